/*
 * Shows exchange rates in a RecyclerView, one row per rate with the currency code, unit, middle
 * rate and an icon. The icon is found at bind time by turning the currency code into a drawable
 * resource name, so a currency gets an icon by having a drawable with that lower-cased name. Row
 * clicks go to the listener as a row index.
 */
package pridevo.com.mhbklik.ui.adapters.exchangerate;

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

import pridevo.com.mhbklik.data.models.exchangerate.ExchangeRate;

public class ExchangeRateAdapter extends RecyclerView.Adapter<ExchangeRateAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list whose elements are cast to ExchangeRate on bind.
     */
    private List rates;
    private OnItemClickListener itemClickListener;

    public ExchangeRateAdapter(Context context, List rates, OnItemClickListener itemClickListener) {
        this.context = context;
        this.rates = rates;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ExchangeRate rate = (ExchangeRate) this.rates.get(position);

        holder.currencyName.setText(rate.getCurrency());
        holder.currencyAmount.setText(rate.getUnit());
        holder.currencyValue.setText(rate.getMiddle());

        // Currency icons are drawables named after the lower-case currency code
        Integer drawableId = this.context.getResources().getIdentifier(rate.getCurrency().toLowerCase(), "drawable", this.context.getPackageName());
        // getIdentifier returns 0 when no drawable exists. The icon is then cleared, so a recycled
        // row shows no icon.
        if (drawableId != 0) {
            // For example, the code EUR looks up a drawable named eur; a code with no such
            // drawable falls through to the else branch.
            holder.currencyIcon.setImageResource(drawableId);
        } else {
            holder.currencyIcon.setImageDrawable(null);
        }

        // The click listener is set again on each bind, replacing any listener on the reused row.
        holder.bindClickListener(this.itemClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency_rate, parent, false);
        ButterKnife.bind(this, itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_currency_icon)
        ImageView currencyIcon;
        @BindView(R.id.item_currency_name)
        TextView currencyName;
        @BindView(R.id.item_currency_amount)
        TextView currencyAmount;
        @BindView(R.id.item_currency_rate)
        TextView currencyValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The view argument is unused; the index is the row's position when clicked, or
         * NO_POSITION (-1) if the row is detached or awaiting layout.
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
