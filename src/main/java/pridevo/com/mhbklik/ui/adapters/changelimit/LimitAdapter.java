/*
 * Lists limits in a RecyclerView, reusing the accounts-order row layout. Each row shows getLimit()
 * as its title and getName() in the account line, hides the amount view, and reports clicks to the
 * listener as a row index. Views are bound by the ViewHolder at creation and refilled on every
 * bind.
 */
package pridevo.com.mhbklik.ui.adapters.changelimit;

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

import pridevo.com.mhbklik.data.models.changelimit.LMBLimits;

public class LimitAdapter extends RecyclerView.Adapter<LimitAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list whose elements are cast to LMBLimits.LMBLimit in onBindViewHolder.
     */
    private List limits;
    private OnItemClickListener itemClickListener;

    public LimitAdapter(Context context, List limits, OnItemClickListener itemClickListener) {
        this.context = context;
        this.limits = limits;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        LMBLimits.LMBLimit limit = (LMBLimits.LMBLimit) limits.get(position);

        holder.title.setText(limit.getLimit());

        // Line spacing is 1.2 times the font height plus 1 pixel, which gives a name that wraps
        // onto several lines extra room.
        holder.account.setLineSpacing(1.0f, 1.2f);
        holder.account.setText(limit.getName());
        // The layout's amount view is hidden on every bind, so only the title and the name are
        // visible.
        holder.amount.setVisibility(View.GONE);

        // The click listener is replaced on each bind rather than set once at creation.
        holder.bindClickListener(itemClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accounts_order, parent, false);
        ButterKnife.bind(this, itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return limits.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_accounts_order_title)
        TextView title;
        @BindView(R.id.item_accounts_order_account)
        TextView account;
        @BindView(R.id.item_accounts_order_amount)
        TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The view argument is unused; the index is the position at click time, or NO_POSITION
         * (-1) if the row is not currently bound.
         */
        private void onItemClicked(OnItemClickListener listener, View view) {listener.onItemClick(getAdapterPosition());}

        public void bindClickListener(OnItemClickListener listener) {
            this.itemView.setOnClickListener(view -> onItemClicked(listener, view));
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int index);
    }
}
