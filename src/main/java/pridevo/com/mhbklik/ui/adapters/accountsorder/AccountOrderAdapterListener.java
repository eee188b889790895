package pridevo.com.mhbklik.ui.adapters.accountsorder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the adapter ask its host to begin dragging a given row.
 */
public interface AccountOrderAdapterListener$OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
