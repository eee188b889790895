/*
 * Shows a list of transactions, either account or card, as rows of the
 * standard_item_payment_details layout in a RecyclerView. The bankCardType passed to the
 * constructor decides how each element of the untyped list is read. onBindViewHolder fills in the
 * title, date and amount, and colours the amount by the income flag. It also wires row taps to
 * OnItemClickListener and calls OnBottomReachedListener whenever the last row is bound.
 */
package pridevo.com.mhbklik.ui.adapters.accountdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.carddetails.LMBCardTransactionsResp;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.Utils;

public class AccountDetailsAdapter extends RecyclerView.Adapter<AccountDetailsAdapter.ViewHolder> {

  private Context context;
  /**
   * Raw list whose elements must match bankCardType: LMBTransaction when it is ACCOUNT, and
   * LMBCardTransactionsResp.LMBCardTransaction for any other value; otherwise the casts in
   * onBindViewHolder throw ClassCastException.
   */
  private List items;

  private Constants.AccountBankCardType bankCardType;

  public AccountDetailsAdapter(Context context, List items,
      Constants.AccountBankCardType bankCardType, AccountDetailsAdapter.OnItemClickListener itemClickListener,
      AccountDetailsAdapter.OnBottomReachedListener bottomReachedListener) {
    this.context = context;
    this.items = items;
    this.bankCardType = bankCardType;
    this.itemClickListener = itemClickListener;
    this.bottomReachedListener = bottomReachedListener;
  }

  /**
   * Must be non-null, because the holder calls it on tap without a null check.
   */
  private OnItemClickListener itemClickListener;
  /**
   * May be null; onBindViewHolder checks it before calling.
   */
  private OnBottomReachedListener bottomReachedListener;

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    String title = "";
    String date = "";
    String amount = "";
    if(bankCardType == Constants.AccountBankCardType.ACCOUNT){
      LMBTransaction item = (LMBTransaction) items.get(position);
      title = item.getDescription();
      date = item.getDate();
      // Account rows format the amount with the transaction's own currency through
      // Utils.formatAmountWithCurrency.
      amount = Utils.formatAmountWithCurrency(context, item.getAmount(), item.getCurrency());
      applyIncomeColor(holder, item.getIncome());
    } else {
      LMBCardTransactionsResp.LMBCardTransaction item = (LMBCardTransactionsResp.LMBCardTransaction) items.get(position);
      title = item.getDescription();
      date = item.getDate();
      // Card rows ignore any currency and insert the formatted amount into the
      // amount_in_euros_placeholder string template.
      amount = context.getResources().getString(R.string.amount_in_euros_placeholder,
          Utils.formatAmount(item.getAmount()));
      applyIncomeColor(holder, item.getIncome());
    }

    // The listener is attached again on every bind, so a recycled holder always dispatches to this
    // adapter's listener; the position is read only when the row is tapped.
    holder.setClickListener(itemClickListener);

    // The shared row layout's count view is shown by AccountInstallmentsAdapter, so this adapter
    // hides it on every bind.
    holder.installmentsCountTV.setVisibility(View.GONE);

    holder.paymentDetailsTitle.setText(title);
    // The input and output patterns are identical, so the date string passes through
    // Utils.convertDateFormat with the same format on both sides.
    holder.paymentDetailsDate.setText(Utils.convertDateFormat(context,
                                      "dd MMM yyyy", "dd MMM yyyy",  date));
    holder.paymentDetailsAmount.setText(amount);


    // Fires every time the last row is bound, including rebinds after scrolling back; with 20
    // items that is position 19, and an empty list never fires.
    if (position == items.size() - 1) {
      if (bottomReachedListener != null) {
        bottomReachedListener.onBottomReached(position);
      }
    }
  }

  /**
   * Compares case-insensitively: "up" sets the amount blue and "down" sets it orange. Any other
   * value leaves the current text colour unchanged, and a null income throws NullPointerException.
   */
  private void applyIncomeColor(ViewHolder holder, String income) {
    if (income.equalsIgnoreCase("up")) {
      holder.paymentDetailsAmount.setTextColor(context.getResources().getColor(R.color.colorHBBlue));
    } else if (income.equalsIgnoreCase("down")) {
      holder.paymentDetailsAmount.setTextColor(context.getResources().getColor(R.color.colorHBOrange));
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.standard_item_payment_details, parent,
                false);

    ButterKnife.bind(this, itemView);

    // The ViewHolder constructor binds its own TextView fields through ButterKnife.
    return new ViewHolder(itemView);
  }

  @Override
  public int getItemCount() {
    // Reads the size of the live list, so the list passed to the constructor must not be null.
    return items.size();
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  public interface OnBottomReachedListener {
    void onBottomReached(int position);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.standard_item_payment_details_title)
    TextView paymentDetailsTitle;
    @BindView(R.id.standard_item_payment_details_date)
    TextView paymentDetailsDate;
    @BindView(R.id.standard_item_payment_details_amount)
    TextView paymentDetailsAmount;
    @BindView(R.id.standard_item_payment_details_count)
    TextView installmentsCountTV;

    public ViewHolder(final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Uses getAdapterPosition at tap time, which can differ from the position bound earlier if the
     * list has changed since.
     */
    private void dispatchClick(OnItemClickListener clickListener, View v) {
      clickListener.onItemClick(getAdapterPosition());
    }

    public void setClickListener(AccountDetailsAdapter.OnItemClickListener clickListener) {
      itemView.setOnClickListener(v -> dispatchClick(clickListener, v));
    }
  }
}
