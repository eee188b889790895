/*
 * Declares the callback that the account-order adapter uses to ask its owner to start dragging a
 * row.
 */
package pridevo.com.mhbklik.ui.adapters.accountsorder;

import androidx.recyclerview.widget.RecyclerView;

public interface AccountOrderAdapterListener {

    interface OnStartDragListener {

        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
