/*
 * ItemTouchHelper callback that lets the user reorder accounts by long-pressing a row and dragging
 * it up or down. Each step of a drag is passed to AccountsOrderAdapter.onItemMove with the source
 * and target adapter positions. Swiping is switched off.
 */
package pridevo.com.mhbklik.ui.custom;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import pridevo.com.mhbklik.ui.adapters.accountsorder.AccountsOrderAdapter;

public class LMBDragAndDropItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private AccountsOrderAdapter accountsAdapter;

    public LMBDragAndDropItemTouchHelperCallback(AccountsOrderAdapter accountsAdapter) {
        this.accountsAdapter = accountsAdapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Because this returns false, touch never starts a swipe, and the swipe flags below have
        // no effect through touch.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any row starts the drag, so the rows need no separate drag handle.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Adapter premešta stavku sa pozicije prvog holdera na poziciju drugog
        accountsAdapter.onItemMove(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        // Returning true reports the move as done, so ItemTouchHelper keeps dragging the row from
        // its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int value) {

    }
}
