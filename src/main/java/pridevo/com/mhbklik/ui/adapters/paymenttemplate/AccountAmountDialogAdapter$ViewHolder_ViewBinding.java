/*
 * Binds the two text views of an account-amount row into an AccountAmountDialogAdapter.ViewHolder
 * and later releases them. The constructor looks up each view by id, failing if it is missing or
 * of the wrong type; unbind clears the references and works only once.
 */
package pridevo.com.mhbklik.ui.adapters.paymenttemplate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class AccountAmountDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AccountAmountDialogAdapter.ViewHolder target;

    public AccountAmountDialogAdapter$ViewHolder_ViewBinding(AccountAmountDialogAdapter.ViewHolder target, View source) {
        this.target = target;
        target.accountDialog = Utils.findRequiredViewAsType(source, R.id.item_account_amount_spinner_account, "field 'accountDialog'", TextView.class);
        target.amountDialog = Utils.findRequiredViewAsType(source, R.id.item_account_amount_spinner_amount, "field 'amountDialog'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountAmountDialogAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any second unbind call hit the exception above.
            this.target = null;
            target.accountDialog = null;
            target.amountDialog = null;
        }
    }
}
