/*
 * Shows reservations in a RecyclerView, one row per record, each with a title, a date and an
 * amount. The flag showManageReservations picks the source list. When it is false, rows come from
 * reservations as LMBReservations.LMBReservation records. When it is true, rows come from
 * manageReservations as LMBManageReservation records. getItemCount and onBindViewHolder both read
 * the flag, so the row count and the bound records come from the same list. Every bound row passes
 * clicks to the listener given at construction, as a position.
 */
package pridevo.com.mhbklik.ui.adapters.accountdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.accountdetails.LMBReservations;
import pridevo.com.mhbklik.data.models.managereservations.LMBManageReservation;
import pridevo.com.mhbklik.util.Utils;

public class AccountReservationsAdapter extends RecyclerView.Adapter<AccountReservationsAdapter.ViewHolder> {

    private Context context;

    /**
     * The list is raw, and onBindViewHolder casts each element it reads, so an element of the
     * wrong type throws ClassCastException at bind time.
     */
    private List reservations;

    private List manageReservations;

    /**
     * Selects which list both getItemCount and onBindViewHolder read. The constructor sets it to
     * false.
     */
    private boolean showManageReservations;

    private OnItemClickListener listener;

    public AccountReservationsAdapter(Context context, List reservations, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.reservations = reservations;
        listener = onItemClickListener;
        showManageReservations = false;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!showManageReservations) {
            LMBReservations.LMBReservation pdRecord = (LMBReservations.LMBReservation) reservations.get(position);
            holder.paymentDetailsTitle.setText(pdRecord.getDescription());

            // Utils.convertDateFormat receives one pattern with a time of day and one without,
            // plus the record's date text.
            holder.paymentDetailsDate.setText(Utils.convertDateFormat(context, "dd MMM yyyy, HH:mm", "dd MMM yyyy", pdRecord.getDate()));

            // The placeholder string is filled with two arguments: the formatted billing amount
            // and the record's own currency.
            holder.paymentDetailsAmount.setText(context.getResources().getString(R.string.amount_currency_placeholder, Utils.formatAmount(pdRecord.getBillingAmount()), pdRecord.getCurrency()));

        } else {
            LMBManageReservation reservation = (LMBManageReservation) manageReservations.get(position);
            holder.paymentDetailsTitle.setText(reservation.getBillingUser());

            // Same conversion idea as the other branch, but this pattern set starts from an
            // ISO-style date with no time.
            holder.paymentDetailsDate.setText(Utils.convertDateFormat(context, "yyyy-MM-dd", "dd MMM yyyy", reservation.getCurrencyDate()));

            // The euro placeholder takes only the formatted amount, so no currency field of the
            // record is read here.
            holder.paymentDetailsAmount.setText(context.getResources().getString(R.string.amount_in_euros_placeholder, Utils.formatAmount(reservation.getAmount())));
        }

        // The click listener is attached again on every bind, because a recycled holder may now
        // show a different row.
        holder.bindClickListener(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.standard_item_payment_details, viewGroup, false);
        // The holder's view fields are filled by the ButterKnife.bind call inside the ViewHolder
        // constructor.
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Must count the same list that onBindViewHolder indexes. If the flag is true while
        // manageReservations is null, this call throws.
        return (showManageReservations ? manageReservations.size() : reservations.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.standard_item_payment_details_title)
        TextView paymentDetailsTitle;

        @BindView(R.id.standard_item_payment_details_date)
        TextView paymentDetailsDate;

        @BindView(R.id.standard_item_payment_details_amount)
        TextView paymentDetailsAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the position returned by getBindingAdapterPosition() at click time rather than one captured at bind
         * time.
         */
        private void dispatchItemClick(OnItemClickListener listener, View view) {
            // If the holder is no longer bound to an item, getBindingAdapterPosition returns
            // RecyclerView.NO_POSITION (-1), and that value reaches the listener unchanged.
            listener.onItemClick(getBindingAdapterPosition());
        }

        public void bindClickListener(OnItemClickListener listener) {
            itemView.setOnClickListener(view -> dispatchItemClick(listener, view));
        }

    }

    /**
     * Receives only the adapter position of the clicked row, not the record itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
