/*
 * Shows installment plans in a RecyclerView, using the same standard_item_payment_details row as
 * AccountDetailsAdapter. For each LMBInstalment, onBindViewHolder first counts the paid entries in
 * its instalment data. It then shows the location, the date, the unpaid amount and a paid-of-total
 * line, makes the leftout and count views visible, and attaches the click listener. Row taps
 * report the holder's adapter position to OnItemClickListener.
 */
package pridevo.com.mhbklik.ui.adapters.accountdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalment;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentDatum;
import pridevo.com.mhbklik.util.Utils;

public class AccountInstallmentsAdapter extends RecyclerView.Adapter<AccountInstallmentsAdapter.ViewHolder> {

    private Context context;
    /**
     * Each element's getInstalments().getData() is iterated on every bind, so neither may be null.
     */
    private List<LMBInstalment> items;

    public AccountInstallmentsAdapter(Context context, List<LMBInstalment> items, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Must be non-null, because the holder calls it on tap without a null check.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // setTextSize(float) uses scaled pixels, so the amount text is set to 18sp on every bind.
        holder.installmentsAmount.setTextSize(18.0f);
        LMBInstalment installment = items.get(position);

        int paidInstallments = 0;

        // Example: 12 instalment entries of which 5 report paid give paidInstallments 5. The count
        // is recomputed on each bind and never stored.
        for( LMBInstalmentDatum instalment : installment.getInstalments().getData()){
            if(instalment.getPaid()){
                paidInstallments++;
            }
        }

        holder.installmentsTitle.setText(installment.getLocation());
        holder.installmentsDate.setText(Utils.convertDateFormat(context,
                "dd MMM yyyy", "dd MMM yyyy", installment.getDate()));
        // Shows the unpaid amount, not the plan total, inside the amount_in_euros_placeholder
        // template.
        holder.installmentsAmount.setText(context.getResources().getString(R.string.amount_in_euros_placeholder,
                Utils.formatAmount(installment.getUnpaidAmount())));
        // The template receives the paid count and the plan's instalment count as strings, for
        // example "5" and "12". The total comes from getNumberOfInstalments, not from the size of
        // the data list.
        holder.installmentsPaidCount.setText(context.getResources()
                .getString(R.string.paid_installments_count, paidInstallments + "", installment.getNumberOfInstalments().toString()));

        // Both views are made visible on every bind, so their state never depends on the layout's
        // defaults; AccountDetailsAdapter hides the count view in the same layout.
        holder.installmentsLeftout.setVisibility(View.VISIBLE);
        holder.installmentsPaidCount.setVisibility(View.VISIBLE);

        holder.setClickListener(itemClickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.standard_item_payment_details,
                parent, false);

        ButterKnife.bind(this, itemView);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.standard_item_payment_details_title)
        TextView installmentsTitle;
        @BindView(R.id.standard_item_payment_details_date)
        TextView installmentsDate;
        @BindView(R.id.standard_item_payment_details_leftout)
        TextView installmentsLeftout;
        @BindView(R.id.standard_item_payment_details_amount)
        TextView installmentsAmount;
        @BindView(R.id.standard_item_payment_details_count)
        TextView installmentsPaidCount;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the adapter position when the row is tapped, so it follows any later moves in the
         * list.
         */
        private void dispatchClick(OnItemClickListener clickListener, View v) {
            clickListener.onItemClick(getAdapterPosition());
        }

        public void setClickListener(AccountInstallmentsAdapter.OnItemClickListener clickListener) {
            itemView.setOnClickListener(v -> dispatchClick(clickListener, v));
        }
    }
}
