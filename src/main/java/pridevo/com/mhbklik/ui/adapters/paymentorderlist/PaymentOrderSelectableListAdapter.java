/*
 * Lists payment orders as checkable rows and tracks which ones the user has selected. Each input
 * LMBPaymentOrder is wrapped, unselected, in an LMBPaymentOrderSelectable by both the constructor
 * and replaceItems. The selection lives in the adapter's own list, and onBindViewHolder reads it
 * back into the checkbox, so it survives row recycling. A row tap flips the flag, updates the
 * checkbox and reports the item; getSelectedItems collects the flagged wrappers.
 */
package pridevo.com.mhbklik.ui.adapters.paymentorderlist;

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

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrderSelectable;
import pridevo.com.mhbklik.util.Utils;

public class PaymentOrderSelectableListAdapter
        extends RecyclerView.Adapter<PaymentOrderSelectableListAdapter.ViewHolder> {

    /**
     * Holds only wrappers, never the caller's list, so later changes to the caller's list are not
     * seen until replaceItems is called.
     */
    private List items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public PaymentOrderSelectableListAdapter(Context context,
            List items,
            OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;

        // Every element must be an LMBPaymentOrder, or the constructor throws ClassCastException.
        for (Object _item : items) {
            LMBPaymentOrder item = (LMBPaymentOrder) _item;

            this.items.add(new LMBPaymentOrderSelectable(item, false));
        }
    }

    /**
     * Returns a new list in display order, empty when nothing is selected. Its elements are the
     * same wrappers the adapter holds, so toggling a row later also changes them.
     */
    public List getSelectedItems() {
        List selectedItems = new ArrayList<LMBPaymentOrderSelectable>();

        for (Object _item : items) {
            LMBPaymentOrderSelectable item = (LMBPaymentOrderSelectable) _item;
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    @Override
    public void onBindViewHolder(PaymentOrderSelectableListAdapter.ViewHolder holder, int position) {
        LMBPaymentOrderSelectable item = (LMBPaymentOrderSelectable) items.get(position);
        holder.titleTV.setText(item.getBillingUser());
        holder.purposeTV.setText(item.getPaymentPurpose());
        holder.dateTV.setText(Utils.convertDateFormat(context, "yyyy-MM-dd", "dd MMM yyyy", item.getCurrencyDate()));
        // Fills the placeholder string resource with the formatted amount first and the currency
        // second.
        holder.amountTV.setText(context.getResources().getString(R.string.amount_currency_placeholder,
                Utils.formatAmount(item.getAmount()),
                item.getCurrency()));
        // Needed on every bind, because a recycled holder's checkbox still shows the previous
        // row's state.
        holder.checkBox.setChecked(item.isSelected());
        holder.bindClickListener(item, listener);
    }

    @Override
    public PaymentOrderSelectableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View paymentOrderScheduleView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_order_verification, parent, false);

        ButterKnife.bind(this, paymentOrderScheduleView);

        return new PaymentOrderSelectableListAdapter.ViewHolder(paymentOrderScheduleView);
    }

    public void replaceItems(List newItems) {
        // Drops all selections: the new orders arrive unselected, and notifyDataSetChanged redraws
        // every row.
        items.clear();

        for (Object _item : newItems) {
            LMBPaymentOrder item = (LMBPaymentOrder) _item;

            this.items.add(new LMBPaymentOrderSelectable(item, false));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {

        void onItemSelected(LMBPaymentOrderSelectable item, int listPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_payment_order_verification_checkbox)
        CheckBox checkBox;
        @BindView(R.id.item_payment_order_verification_title)
        TextView titleTV;
        @BindView(R.id.item_payment_order_verification_purpose)
        TextView purposeTV;
        @BindView(R.id.item_payment_order_verification_date)
        TextView dateTV;
        @BindView(R.id.item_payment_order_verification_amount)
        TextView amountTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void toggleSelection(LMBPaymentOrderSelectable item, OnItemClickListener listener, View view) {
            // The checkbox is set from the model rather than toggled by itself, so the view and
            // the flag stay in step. The reported position is NO_POSITION (-1) if the row is being
            // removed.
            item.setSelected(!item.isSelected());
            checkBox.setChecked(item.isSelected());
            listener.onItemSelected(item, getBindingAdapterPosition());
        }

        public void bindClickListener(LMBPaymentOrderSelectable item, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> toggleSelection(item, listener, view));
        }
    }
}
