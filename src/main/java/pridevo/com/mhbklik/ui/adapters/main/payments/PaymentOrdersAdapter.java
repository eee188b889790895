/*
 * Shows payment orders as icon-and-title rows in a RecyclerView and reports taps to a listener
 * supplied by the caller. onCreateViewHolder inflates the row layout and wraps it in a holder.
 * onBindViewHolder fills that holder from the order at the position, then wires the row's click. A
 * click passes the tapped position and the order's type to the listener. The adapter keeps the
 * caller's list reference, so it reads whatever that list holds at bind time.
 */
package pridevo.com.mhbklik.ui.adapters.main.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;

public class PaymentOrdersAdapter extends RecyclerView.Adapter<PaymentOrdersAdapter.ViewHolder>
{

    private Context context;
    /**
     * Raw list: every element must be a PaymentOrder, because onBindViewHolder casts it and the
     * cast throws ClassCastException otherwise.
     */
    private List     orders;

    private OnItemClickListener listener;

    public PaymentOrdersAdapter(Context context, List orders, OnItemClickListener listener)
    {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        PaymentOrder paymentOrder = (PaymentOrder) orders.get(position);

        // The title is an Integer string-resource id that is unboxed into the resource overload of
        // setText. A null title throws on unboxing.
        holder.paymentOrderTitle.setText(paymentOrder.getPaymentTitle().intValue());

        holder.paymentOrderIcon.setImageResource(paymentOrder.getPaymentIcon());

        // Reattached on every bind because a recycled row still carries the click handler of the
        // order it showed before.
        holder.bind(paymentOrder, listener);

    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_payment_order, viewGroup, false);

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
        void onPaymentOrderClick(int itemPosition, PaymentOrder.PaymentOrderType paymentOrderType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.item_payment_order_icon)
        ImageView paymentOrderIcon;

        @BindView(R.id.item_payment_order_title)
        TextView  paymentOrderTitle;


        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        private void dispatchClick(OnItemClickListener listener, PaymentOrder paymentOrder, View view)
        {
            // The position is read when the click happens, not captured at bind time, so it
            // reflects moves since binding. RecyclerView returns NO_POSITION (-1) while an adapter
            // update is pending.
            listener.onPaymentOrderClick(getAdapterPosition(), paymentOrder.getmPaymentOrderType());
        }


        public void bind(PaymentOrder paymentOrder, OnItemClickListener listener)
        {
            itemView.setOnClickListener(view -> dispatchClick(listener, paymentOrder, view));
        }

    }

}
