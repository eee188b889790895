/*
 * Renders payment templates as circular tiles, each with a title and either an icon or letter
 * initials, and can highlight one selected tile. For each position, onBindViewHolder casts the
 * element and calls bindTemplate, which chooses icon or initials. updateState then colours the
 * tile from selectedPosition. Finally the holder's click is rewired to report the template and its
 * current position. selectedPosition is the only state shared across rows, and -1 means no tile is
 * selected.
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

import pridevo.com.mhbklik.data.models.main.payments.LMBPaymentTemplate;

public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.ViewHolder>
{

    private Context context;

    /**
     * Index of the highlighted tile, or -1 for none. With -1, every tile is drawn fully opaque in
     * the highlight colour.
     */
    private int selectedPosition;

    private List items;
    private OnItemClickListener listener;

    public PaymentsAdapter(Context context, List items, OnItemClickListener listener)
    {

        this.context = context;
        this.items = items;
        this.listener = listener;
        selectedPosition = -1;
    }

    public PaymentsAdapter(Context context, List items, int selectedPosition, OnItemClickListener listener)
    {
        this.context           = context;
        this.items             = items;
        this.listener          = listener;
        this.selectedPosition = selectedPosition;
    }

    private void bindTemplate(ViewHolder holder, LMBPaymentTemplate paymentTemplate, int position)
    {
        holder.paymentTitle.setText(paymentTemplate.getTitle());

        // A null or -1 icon id means the template has no drawable, so the tile falls back to
        // initials made from its title. The else-if below is exactly the complement of this test,
        // so one branch always runs.
        if (paymentTemplate.getPaymentIcon() != null && paymentTemplate.getPaymentIcon() != -1)
        {
            holder.paymentIcon.setImageResource(paymentTemplate.getPaymentIcon());

            // Show icon:
            holder.paymentIcon.setVisibility(View.VISIBLE);

            // Hide hint:
            holder.paymentHint.setVisibility(View.GONE);
        }
        else if (paymentTemplate.getPaymentIcon() == null || paymentTemplate.getPaymentIcon() == -1)
        {
            String extractHint = this.initials(paymentTemplate.getTitle());

            // Set then show hint:
            holder.paymentHint.setText(extractHint);
            holder.paymentHint.setVisibility(View.VISIBLE);

            // Hide icon:
            holder.paymentIcon.setVisibility(View.GONE);
        }

        // Update appearance:
        this.updateState(holder, position);

    }

    /**
     * Takes the first character of each space-separated word and skips empty pieces left by
     * repeated spaces. It then uppercases the result. Up to three letters are kept whole, and more
     * are cut to the first two. For example, "gas water power" gives "GWP", while "a b c d" gives
     * "AB".
     */
    private String initials(String title)
    {
        String[] array = title.split(" ");

        StringBuilder builder = new StringBuilder();

        for (String word : array)
        {
            if (word.length() > 0) {
                builder.append(word.charAt(0));
            }
        }

        return (builder.length() > 3)
                ? builder.toString().toUpperCase().substring(0, 2)
                : builder.toString().toUpperCase();
    }

    /**
     * The alpha applies to both the circle and the title. The colour resource is resolved once
     * here and applied as the icon tint and as the hint text colour, so whichever of the two is
     * visible follows the same state.
     */
    private void applyColors(ViewHolder holder, int alpha, Integer color)
    {
        // Apply changes:
        holder.paymentCircleBackground.setImageAlpha(alpha);
        holder.paymentTitle.setAlpha(alpha);
        holder.paymentIcon.setColorFilter(context.getResources().getColor(color));
        holder.paymentHint.setTextColor(context.getResources().getColor(color));
    }

    private void updateState(ViewHolder holder, int position)
    {
        // A tile is dimmed (alpha 0xBC, label colour) only when some tile is selected and it is
        // not this one. Otherwise it gets alpha 0xFF and the orange colour. For example, with
        // selectedPosition 2, tile 2 is orange and tiles 0, 1 and 3 are dimmed.
        if (position != selectedPosition && selectedPosition != -1)
        {
            applyColors(holder, 0xBC, R.color.colorLabelPrimary);
        }
        else
        {
            applyColors(holder, 0xFF, R.color.colorHBOrange);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Raw list: elements must be LMBPaymentTemplate, or this cast throws ClassCastException.
        LMBPaymentTemplate paymentTemplate = (LMBPaymentTemplate) items.get(position);

        // Bind:
        this.bindTemplate(holder, paymentTemplate, position);

        // Make clickable:
        holder.bind(paymentTemplate, listener);

    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_payment, viewGroup, false);

        // Bind:
        ButterKnife.bind(this, itemView);

        return new ViewHolder(itemView);
    }

    /**
     * Stores the new selection without notifying RecyclerView. Tiles already on screen keep their
     * colours until they are rebound.
     */
    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public interface OnItemClickListener
    {
        void onTemplateClick(LMBPaymentTemplate paymentTemplate, int  itemPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.item_payment_circle_background)
        ImageView paymentCircleBackground;

        @BindView(R.id.item_payment_icon)
        ImageView paymentIcon;

        @BindView(R.id.item_payment_hint)
        TextView paymentHint;

        @BindView(R.id.item_payment_title)
        TextView paymentTitle;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void dispatchClick(OnItemClickListener listener, LMBPaymentTemplate paymentTemplate, View view)
        {
            // The position is read at click time, so it follows any moves made after binding. It
            // can be -1 while an update is pending.
            listener.onTemplateClick(paymentTemplate, getAdapterPosition());
        }

        public void bind(LMBPaymentTemplate paymentTemplate, OnItemClickListener listener)
        {
            // Rewired on every bind so a recycled tile reports the template it now shows, not the
            // previous one.
            itemView.setOnClickListener(view -> dispatchClick(listener, paymentTemplate, view));
        }

    }

}
