/*
 * Shows a list of LMBNewsDatum in a RecyclerView, one item_news row per entry with a reformatted
 * date, a title and a short description. Row taps go to OnItemClickListener with the holder's
 * current position. Binding the final row calls OnBottomReachedListener to signal that the end of
 * the list is being bound.
 */
package pridevo.com.mhbklik.ui.adapters.news;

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

import pridevo.com.mhbklik.data.models.news.LMBNewsDatum;
import pridevo.com.mhbklik.util.Utils;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private List items;
    private OnItemClickListener itemClickListener;
    private OnBottomReachedListener bottomReachedListener;
    private Context context;

    public NewsAdapter(Context context,
            List items,
            OnItemClickListener listener,
            OnBottomReachedListener bottomReachedListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = listener;
        this.bottomReachedListener = bottomReachedListener;
    }

    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, int position) {
        LMBNewsDatum item = (LMBNewsDatum) items.get(position);
        // The stored date is read with the pattern yyyy-MM-dd and shown with the pattern dd MMM
        // yyyy.
        holder.dateTV.setText(Utils.convertDateFormat(context, "yyyy-MM-dd", "dd MMM yyyy", item.getDate()));
        holder.titleTV.setText(item.getTitle());
        holder.contentTV.setText(item.getShortDescription());
        // Each bind replaces the row's click listener. The tap reads the position when it happens,
        // not this position, so a moved row reports its current index.
        holder.bindClickListener(itemClickListener);

        // Fires on every bind of the last index, so a rebind or a scroll back to the end calls it
        // again. With a single item, position 0 triggers it; a null listener is skipped.
        if (position == items.size() - 1 && bottomReachedListener != null) {
            bottomReachedListener.onBottomReached(position);
        }
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View schedulePersonView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);

        ButterKnife.bind(this, schedulePersonView);

        return new NewsAdapter.ViewHolder(schedulePersonView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public interface OnBottomReachedListener {

        void onBottomReached(int itemPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_date)
        TextView dateTV;
        @BindView(R.id.text_title)
        TextView titleTV;
        @BindView(R.id.text_content)
        TextView contentTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void notifyItemClicked(OnItemClickListener listener, View view) {
            // getBindingAdapterPosition returns NO_POSITION (-1) while the row is being removed,
            // and that value is passed on unchanged.
            listener.onItemClick(getBindingAdapterPosition());
        }

        public void bindClickListener(OnItemClickListener listener) {
            itemView.setOnClickListener(view -> notifyItemClicked(listener, view));
        }
    }
}
