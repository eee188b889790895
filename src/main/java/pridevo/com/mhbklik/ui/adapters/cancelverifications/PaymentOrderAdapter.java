/*
 * Shows payment orders as RecyclerView rows, each with billing user, payment purpose, currency
 * date and amount. onCreateViewHolder inflates a row, and the ViewHolder binds its views.
 * onBindViewHolder fills those views from the order at that position and attaches the listener
 * given to the constructor. Clicks reach the caller only as a row index.
 */
package pridevo.com.mhbklik.ui.adapters.cancelverifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.util.Utils;

public class PaymentOrderAdapter extends RecyclerView.Adapter<PaymentOrderAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list whose elements are cast to LMBPaymentOrder when bound, so any other element type
     * fails with ClassCastException at bind time.
     */
    private List orders;
    private OnItemClickListener itemClickListener;

    public PaymentOrderAdapter(Context context, List orders, OnItemClickListener itemClickListener) {
        this.context = context;
        this.orders = orders;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LMBPaymentOrder order = (LMBPaymentOrder) this.orders.get(position);

        // The checkbox is hidden on every bind, so rows from this adapter show no selection
        // control.
        holder.checkBox.setVisibility(View.GONE);

        holder.titleTV.setText(order.getBillingUser());
        holder.purposeTV.setText(order.getPaymentPurpose());
        // The currency date is read as year-month-day and shown as day, abbreviated month name and
        // year, using the context for the formatting.
        holder.dateTV.setText(Utils.convertDateFormat(this.context,
                "yyyy-MM-dd", "dd MMM yyyy", order.getCurrencyDate()));
        // The amount text comes from the amount_currency_placeholder string, filled with the
        // formatted amount and then the currency code.
        holder.amountTV.setText(this.context.getResources().getString(R.string.amount_currency_placeholder,
                Utils.formatAmount(order.getAmount()), order.getCurrency()));

        // A new click listener is set on each bind, replacing the one left on a reused row.
        holder.bindClickListener(this.itemClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_order_verification, parent, false);
        ButterKnife.bind(this, itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_payment_order_verification_title)
        TextView titleTV;
        @BindView(R.id.item_payment_order_verification_purpose)
        TextView purposeTV;
        @BindView(R.id.item_payment_order_verification_date)
        TextView dateTV;
        @BindView(R.id.item_payment_order_verification_amount)
        TextView amountTV;
        @BindView(R.id.item_payment_order_verification_checkbox)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onItemClicked(OnItemClickListener listener, View view) {
            // getAdapterPosition reads the position at click time, so the index follows inserts
            // and removals; RecyclerView returns NO_POSITION (-1) while the row is detached or an
            // update is pending.
            listener.onItemClick(getAdapterPosition());
        }

        public void bindClickListener(OnItemClickListener listener) {
            this.itemView.setOnClickListener(view -> onItemClicked(listener, view));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
