/*
 * Lists payment orders for management. Each row shows the billing user, purpose, date and amount,
 * with edit and delete buttons. Rows are created in code as LMBManagePaymentOrderItem views
 * instead of being inflated, and each holder keeps its row to notify it before either listener
 * call. onBindViewHolder formats fields with the adapter's context, which onCreateViewHolder
 * replaces with the parent's context. Each button forwards the order and its position at click
 * time to the listener.
 */
package pridevo.com.mhbklik.ui.adapters.managepaymentorderlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.ui.custom.LMBManagePaymentOrderItem;
import pridevo.com.mhbklik.util.Utils;

public class ManagePaymentOrderListAdapter extends RecyclerView.Adapter<ManagePaymentOrderListAdapter.ViewHolder>
{

    private Context context;
    /**
     * Raw list: every element must be an LMBPaymentOrder, since onBindViewHolder casts it.
     */
    private List orders;
    private OnItemClickListener listener;

    public ManagePaymentOrderListAdapter(Context context, List orders, OnItemClickListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(@NonNull ManagePaymentOrderListAdapter.ViewHolder holder, int position)
    {

        LMBPaymentOrder order = (LMBPaymentOrder) orders.get(position);

        holder.paymentOrderTitle.setText(order.getBillingUser());
        holder.paymentOrderPurpose.setText(order.getPaymentPurpose());
        // The currency date is read in the pattern yyyy-MM-dd and shown as day, short month name
        // and year (dd MMM yyyy).
        holder.paymentOrderDate.setText(Utils.convertDateFormat(context, "yyyy-MM-dd", "dd MMM yyyy", order.getCurrencyDate()));
        // The formatted amount and the currency code fill the placeholders of a string resource.
        // That resource sets their order and spacing.
        holder.paymentOrderAmount.setText(context.getResources().getString(R.string.amount_currency_placeholder,
                Utils.formatAmount(order.getAmount()), order.getCurrency()));

        holder.bind(order, listener);

    }

    @NonNull
    @Override
    public ManagePaymentOrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        // Replaces the constructor's context with the parent's. onBindViewHolder then uses it for
        // resources and date formatting.
        context = viewGroup.getContext();

        // The row is built in code with a null attribute set, so its own constructor must create
        // the child views with the ids the holder binds. Otherwise binding throws.
        LMBManagePaymentOrderItem itemView = new LMBManagePaymentOrderItem(context, null);

        // Bind:
        ButterKnife.bind(this, itemView);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    public interface OnItemClickListener
    {
        void onEditClick(LMBPaymentOrder paymentOrder, int itemPosition);

        void onDeleteClick(LMBPaymentOrder paymentOrder, int itemPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        LMBManagePaymentOrderItem item;

        @BindView(R.id.item_payment_order_verification_title)
        TextView  paymentOrderTitle;

        @BindView(R.id.item_payment_order_verification_purpose)
        TextView  paymentOrderPurpose;

        @BindView(R.id.item_payment_order_verification_date)
        TextView paymentOrderDate;

        @BindView(R.id.item_payment_order_verification_amount)
        TextView paymentOrderAmount;

        @BindView(R.id.item_payment_order_manage_edit_button)
        RelativeLayout editButton;

        @BindView(R.id.item_payment_order_manage_delete_button)
        RelativeLayout deleteButton;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // The cast requires every item view to be an LMBManagePaymentOrderItem, which
            // onCreateViewHolder always supplies.
            item = (LMBManagePaymentOrderItem) itemView;

            // Bind:
            ButterKnife.bind(this, itemView);
        }


        private void handleEdit(OnItemClickListener listener, LMBPaymentOrder paymentOrder, View view)
        {
            // The row's own handler runs first, so any change it makes is already applied when the
            // listener reacts to the edit.
            item.onItemPaymentOrderVerificationRLClicked();

            listener.onEditClick(paymentOrder, getAdapterPosition());
        }

        private void handleDelete(OnItemClickListener listener, LMBPaymentOrder paymentOrder, View view)
        {
            // Same order as for edit: the row is notified before the listener receives the delete.
            item.onItemPaymentOrderVerificationRLClicked();

            listener.onDeleteClick(paymentOrder, getAdapterPosition());
        }


        public void bind(LMBPaymentOrder paymentOrder, OnItemClickListener listener)
        {
            // Both buttons are rewired on each bind so a recycled row reports the order it now
            // shows. The position is read only when a button is tapped.
            editButton.setOnClickListener(view -> handleEdit(listener, paymentOrder, view));
            deleteButton.setOnClickListener(view -> handleDelete(listener, paymentOrder, view));
        }

    }

}
