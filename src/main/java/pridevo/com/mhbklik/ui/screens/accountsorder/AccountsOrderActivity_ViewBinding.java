/*
 * Binds the accounts order screen's toolbar views and list, and wires the toolbar back area and
 * save button to the activity's handlers through debouncing click listeners. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears every bound field
 * and may run only once.
 */
package pridevo.com.mhbklik.ui.screens.accountsorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class AccountsOrderActivity_ViewBinding implements Unbinder {
    private AccountsOrderActivity target;

    private View toolbarClickArea;

    private View saveButton;

    public AccountsOrderActivity_ViewBinding(final AccountsOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the layout lacks the id or the view there has another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_accounts_order_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The quoted text names the handler method, for the failure message if the click area is
        // missing.
        view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
        toolbarClickArea = view;
        // DebouncingOnClickListener debounces repeated clicks, so a quick double tap does not call
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarClickAreaClicked();
            }
        });
        // The save button is only looked up for its click handler and is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.activity_accounts_order_save_button, "method 'onActivityAccountsOrderSaveButtonClicked'");
        saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivityAccountsOrderSaveButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AccountsOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a repeated unbind fails the check above
        // instead of touching cleared views.
        this.target = null;

        target.recyclerView = null;
        target.toolbarButton = null;
        target.toolbarTitle = null;
        target.toolbar = null;

        // Listeners are removed from the views themselves, since each anonymous listener keeps a
        // reference to the activity.
        toolbarClickArea.setOnClickListener(null);
        toolbarClickArea = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
