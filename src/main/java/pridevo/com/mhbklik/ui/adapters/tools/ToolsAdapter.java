/*
 * Feeds a list of Tool entries to a RecyclerView as menu rows with a title and an icon. Taps are
 * reported by adapter position to the OnItemClickListener given at construction. Rows are created
 * from one layout; on each bind the holder's views are filled and a new click handler replaces the
 * row's previous one.
 */
package pridevo.com.mhbklik.ui.adapters.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.tools.Tool;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list whose elements onBindViewHolder casts to Tool.
     */
    private List tools;
    private OnItemClickListener listener;

    public ToolsAdapter(Context context, List tools, OnItemClickListener listener) {
        this.context = context;
        this.tools = tools;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.menuItemTitle.setText(((Tool) tools.get(position)).getTitle());
        holder.menuItemIcon.setImageResource(((Tool) tools.get(position)).getIcon());
        holder.bindClickListener(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.standard_menu_item, parent, false);
        ButterKnife.bind(this, view);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_item_icon)
        ImageView menuItemIcon;
        @BindView(R.id.menu_item_title)
        TextView menuItemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindClickListener(final OnItemClickListener listener) {
            itemView.setOnClickListener(v -> handleItemClick(listener, v));
        }

        private void handleItemClick(final OnItemClickListener listener, View view) {
            // Reads the position at click time rather than bind time, so the reported position
            // reflects moves made after binding; it is RecyclerView.NO_POSITION (-1) when the
            // holder is not currently bound to a position.
            listener.onItemClick(getBindingAdapterPosition());
        }
    }

    public interface OnItemClickListener {

        /**
         * Receives the adapter position of the tapped row.
         */
        void onItemClick(int position);
    }
}
