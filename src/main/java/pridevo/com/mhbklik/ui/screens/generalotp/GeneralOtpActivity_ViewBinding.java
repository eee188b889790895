/*
 * ButterKnife binding for GeneralOtpActivity. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields, then wires the toolbar click area to
 * onToolbarClickAreaClicked. unbind reverses this: it nulls those fields and removes the listener,
 * and it can run only once.
 */
package pridevo.com.mhbklik.ui.screens.generalotp;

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

public class GeneralOtpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private GeneralOtpActivity target;

    /**
     * Kept so unbind can remove the click listener it added.
     */
    private View toolbarClickArea;

    public GeneralOtpActivity_ViewBinding(final GeneralOtpActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing or the view has a different
        // type; the quoted text names the field in that message.
        target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.firstEwl = Utils.findRequiredViewAsType(source, R.id.activity_activate_account_first_ewl, "field 'firstEwl'", LMBStandardEditTextWithLabel.class);
        target.secondEwl = Utils.findRequiredViewAsType(source, R.id.activity_activate_account_second_ewl, "field 'secondEwl'", LMBStandardEditTextWithLabel.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.activity_activate_account_submit_button, "field 'submitButton'", LMBProgressLoadingButton.class);
        view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
        toolbarClickArea = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do
        // not call finish repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClickAreaClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GeneralOtpActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarButton = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.firstEwl = null;
        target.secondEwl = null;
        target.submitButton = null;

        // Removing the listener stops the view from holding a reference back to the activity.
        toolbarClickArea.setOnClickListener(null);
        toolbarClickArea = null;
    }
}
