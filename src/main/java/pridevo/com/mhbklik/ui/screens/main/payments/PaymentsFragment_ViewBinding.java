/*
 * Fills the three RecyclerView fields of a PaymentsFragment from an inflated layout and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType with the field name as its
 * description; a missing id or a view of another class makes the lookup fail instead of leaving
 * the field null.
 */
package pridevo.com.mhbklik.ui.screens.main.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class PaymentsFragment_ViewBinding implements Unbinder {
    private PaymentsFragment target;

    public PaymentsFragment_ViewBinding(PaymentsFragment target, View source) {
        this.target = target;

        target.definedPaymentsRV = Utils.findRequiredViewAsType(source, R.id.fragment_payments_defined_payments_recycler_view, "field 'definedPaymentsRV'", RecyclerView.class);
        target.myTemplatesRV = Utils.findRequiredViewAsType(source, R.id.fragment_payments_my_templates_recycler_view, "field 'myTemplatesRV'", RecyclerView.class);
        target.otherPaymentsRV = Utils.findRequiredViewAsType(source, R.id.fragment_payments_other_payments_recycler_view, "field 'otherPaymentsRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PaymentsFragment target = this.target;
        // unbind works only once per binding, because target is set to null here and a second call
        // throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.definedPaymentsRV = null;
        target.myTemplatesRV = null;
        target.otherPaymentsRV = null;
    }
}
