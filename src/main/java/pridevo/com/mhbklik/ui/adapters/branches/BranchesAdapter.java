/*
 * Shows store branches in a RecyclerView, one row per LMBStore, with its name and address, read
 * from the list passed in. Each bind attaches a click listener to the row. When the row is
 * clicked, the listener reports the holder's current adapter position to the OnItemClickListener
 * given at construction.
 */
package pridevo.com.mhbklik.ui.adapters.branches;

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

import pridevo.com.mhbklik.data.models.map.LMBStore;

public class BranchesAdapter extends RecyclerView.Adapter<BranchesAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is raw, and onBindViewHolder casts each element to LMBStore, so an element of any
     * other type throws at bind time.
     */
    private List stores;
    private OnItemClickListener listener;

    public BranchesAdapter(Context context, List stores, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.stores = stores;
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LMBStore store = (LMBStore) stores.get(position);
        holder.nameTV.setText(store.getName());
        holder.addressTV.setText(store.getAddress());
        // The listener is attached again on every bind, because holders are recycled between rows.
        holder.bindClickListener(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_branches_details, viewGroup, false);
        // The holder's fields are filled by the ButterKnife.bind call in the ViewHolder
        // constructor.
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so a change to the list is shown only after the matching
        // notify call on the adapter.
        return stores.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_branches_details_name)
        TextView nameTV;

        @BindView(R.id.item_branches_details_address)
        TextView addressTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void dispatchItemClick(OnItemClickListener listener, View view) {
            // The position is read at click time. It is RecyclerView.NO_POSITION (-1) if the
            // holder is no longer bound, and that value is passed on unchanged.
            listener.onItemClick(getBindingAdapterPosition());
        }

        public void bindClickListener(OnItemClickListener listener) {
            itemView.setOnClickListener(view -> dispatchItemClick(listener, view));
        }

    }

    /**
     * Receives only the position of the clicked row. The caller looks up the store itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
