/*
 * Lists accounts so the user can reorder them by dragging. Each row shows an LMBAccount's name,
 * number and balance formatted with its currency. When a row's layout is touched, dragListener is
 * asked to start dragging that holder. onItemMove then reorders the items list in place and tells
 * the RecyclerView about the move.
 */
package pridevo.com.mhbklik.ui.adapters.accountsorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.Collections;
import java.util.List;

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.util.Utils;

public class AccountsOrderAdapter extends RecyclerView.Adapter<AccountsOrderAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the same list object the caller passed in. onItemMove reorders it in place, so the
     * caller's list shows the new order as well.
     */
    private List items;
    private final LayoutInflater inflater;
    private final AccountOrderAdapterListener.OnStartDragListener dragListener;


    public AccountsOrderAdapter(Context context, List items, AccountOrderAdapterListener.OnStartDragListener dragListener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.dragListener = dragListener;
    }

    @Override
    public AccountsOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_accounts_order, parent, false);
        ButterKnife.bind(this, view);
        return new AccountsOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountsOrderAdapter.ViewHolder holder, int position) {
        LMBAccount item = (LMBAccount) items.get(position);
        holder.title.setText(item.getName());
        holder.account.setText(item.getNumber());
        holder.amount.setText(Utils.formatAmountWithCurrency(context, item.getCurrentAmount(), item.getCurrency()));

        // Dragging starts as soon as the item is touched
        holder.itemLayout.setOnTouchListener((v, event) -> {
            // This runs for every motion event passed to the listener, not only when the finger is
            // lifted.
            v.performClick();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                dragListener.onStartDrag(holder);
            // Returning false leaves the event unconsumed, so the layout's own touch handling
            // still runs.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Moves one item by a chain of adjacent swaps, which shifts the items in between by one place.
     * For example, a move from 1 to 3 on [A,B,C,D] swaps 1 and 2, then 2 and 3, giving [A,C,D,B].
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        // If either position is at or past the end of the list, nothing is moved and no
        // notification is sent.
        if(fromPosition < items.size() && toPosition < items.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
        // Returns true even when the move was skipped.
        return true;
    }

    /**
     * Declared as an inner class, not a static one, so every holder keeps a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_accounts_order_title)
        TextView title;

        @BindView(R.id.item_accounts_order_account)
        TextView account;

        @BindView(R.id.item_accounts_order_amount)
        TextView amount;

        @BindView(R.id.item_accounts_order_layout)
        LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
