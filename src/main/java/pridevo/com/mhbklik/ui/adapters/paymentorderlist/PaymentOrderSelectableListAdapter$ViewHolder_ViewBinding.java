/*
 * Assigns the checkbox and four text views of a PaymentOrderSelectableListAdapter row holder from
 * the row's views by id. Each view must exist and have the expected type, or construction fails
 * with a message naming the field. unbind clears all five fields and marks the binding as used, so
 * calling it twice throws IllegalStateException.
 */
package pridevo.com.mhbklik.ui.adapters.paymentorderlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class PaymentOrderSelectableListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PaymentOrderSelectableListAdapter.ViewHolder target;

    public PaymentOrderSelectableListAdapter$ViewHolder_ViewBinding(PaymentOrderSelectableListAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_checkbox, "field 'checkBox'", CheckBox.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_title, "field 'titleTV'", TextView.class);
        target.purposeTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_purpose, "field 'purposeTV'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_date, "field 'dateTV'", TextView.class);
        target.amountTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_amount, "field 'amountTV'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentOrderSelectableListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what lets the guard above reject a second unbind.
        this.target = null;

        target.checkBox = null;
        target.titleTV = null;
        target.purposeTV = null;
        target.dateTV = null;
        target.amountTV = null;
    }
}
