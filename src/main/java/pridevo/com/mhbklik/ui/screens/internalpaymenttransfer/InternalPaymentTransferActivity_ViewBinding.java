/*
 * Looks up the activity's views in a source view and sends clicks on the two account spinners and
 * the toolbar click area to the activity's handler methods. The constructor finds each required
 * view by id, casts it to the field's type and stores it on the activity. It also keeps the three
 * clickable views here so their listeners can be removed later. Each click listener is a
 * DebouncingOnClickListener, which filters out repeated quick clicks. unbind clears the activity's
 * view fields and detaches the listeners, and a second call throws.
 */
package pridevo.com.mhbklik.ui.screens.internalpaymenttransfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardEditTextWithLabel;
import pridevo.com.mhbklik.ui.custom.LMBStandardSpinnerPaymentTemplate;

public class InternalPaymentTransferActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private InternalPaymentTransferActivity target;

    /**
     * This field and the next two keep the clickable views so unbind can remove their listeners
     * without looking them up again.
     */
    private View accountFromView;

    private View accountToView;

    private View toolbarClickView;

    public InternalPaymentTransferActivity_ViewBinding(InternalPaymentTransferActivity target, View source) {
        this.target = target;

        View view;
        // The string names the field for the exception thrown when the id is missing or the view
        // has another type.
        target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The spinner needs both a field and a click handler, so the view is found once, then cast
        // for the field and also given the listener.
        view = Utils.findRequiredView(source, R.id.activity_internal_payment_transfer_user_bank_account_spinner, "field 'accountFromSpinner' and method 'onActivityInternalPaymentTransferUserBankAccountSpinnerClicked'");
        target.accountFromSpinner = Utils.castView(view, R.id.activity_internal_payment_transfer_user_bank_account_spinner, "field 'accountFromSpinner'", LMBStandardSpinnerPaymentTemplate.class);
        accountFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onActivityInternalPaymentTransferUserBankAccountSpinnerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_internal_payment_transfer_user_receiver_bank_account_spinner, "field 'accountToSpinner' and method 'onActivityInternalPaymentTransferUserReceiverBankAccountSpinnerClicked'");
        target.accountToSpinner = Utils.castView(view, R.id.activity_internal_payment_transfer_user_receiver_bank_account_spinner, "field 'accountToSpinner'", LMBStandardSpinnerPaymentTemplate.class);
        accountToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onActivityInternalPaymentTransferUserReceiverBankAccountSpinnerClicked();
            }
        });
        target.amountEtl = Utils.findRequiredViewAsType(source, R.id.activity_internal_payment_transfer_amount_etl, "field 'amountEtl'", LMBStandardEditTextWithLabel.class);
        target.payButton = Utils.findRequiredViewAsType(source, R.id.activity_internal_payment_transfer_pay_button, "field 'payButton'", LMBProgressLoadingButton.class);
        // The toolbar click area has a click handler but no field, so its view is kept only in
        // toolbarClickView.
        view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
        toolbarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onToolbarClickAreaClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InternalPaymentTransferActivity target = this.target;
        // A null target means unbind already ran and the stored views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarButton = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.accountFromSpinner = null;
        target.accountToSpinner = null;
        target.amountEtl = null;
        target.payButton = null;

        // The anonymous listeners capture the activity passed to the constructor, so removing them
        // drops that reference from the views.
        accountFromView.setOnClickListener(null);
        accountFromView = null;
        accountToView.setOnClickListener(null);
        accountToView = null;
        toolbarClickView.setOnClickListener(null);
        toolbarClickView = null;
    }
}
