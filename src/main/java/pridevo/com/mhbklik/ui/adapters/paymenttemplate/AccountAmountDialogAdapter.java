/*
 * Adapts a list of LMBAccount objects to rows for a list-based dialog. Each row shows the account
 * number, followed by the formatted current amount and currency when that amount is not empty.
 * Rows are inflated once and then reused through a ViewHolder kept in the view's tag. setItems
 * replaces the backing list that getCount, getItem and getView read.
 */
package pridevo.com.mhbklik.ui.adapters.paymenttemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.util.Utils;

public class AccountAmountDialogAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements getView casts to LMBAccount; any other element type fails with
     * ClassCastException when its row is displayed.
     */
    private List items;

    public AccountAmountDialogAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the accounts
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account_amount_spinner, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LMBAccount account = (LMBAccount) getItem(position);
        String accountNumber = account.getNumber();

        // getCurrentAmount must be non-null. The currency code follows the formatted amount with
        // no space, inside parentheses after the number.
        if (!account.getCurrentAmount().isEmpty()) {
            accountNumber += " (" + Utils.formatAmount(account.getCurrentAmount()) + account.getCurrency() + ")";
        }

        holder.accountDialog.setText(accountNumber);

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.item_account_amount_spinner_account)
        TextView accountDialog;
        @BindView(R.id.item_account_amount_spinner_amount)
        TextView amountDialog;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
