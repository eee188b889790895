/*
 * Binds ChangeLimitActivity's view fields and its toolbar click handler to views found in a source
 * view, and releases them again on unbind. The constructor looks up each required view by id and
 * assigns it to the matching activity field. The click area gets a debouncing listener that calls
 * onToolbarClickAreaClicked. unbind nulls those fields and removes the listener.
 */
package pridevo.com.mhbklik.ui.screens.changelimit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class ChangeLimitActivity_ViewBinding implements Unbinder {

    private ChangeLimitActivity target;
    /**
     * Kept so unbind can remove the listener it attached.
     */
    private View clickAreaView;

    public ChangeLimitActivity_ViewBinding(ChangeLimitActivity target, View source) {
        this.target = target;
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.activity_accounts_order_save_button, "field 'saveButton'", Button.class);
        target.rearrangeLabel = Utils.findRequiredViewAsType(source, R.id.activity_accounts_order_rearrange_label, "field 'rearrangeLabel'", TextView.class);
        target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.activity_accounts_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
        View view;
        clickAreaView = view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarClickAreaClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeLimitActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.saveButton = null;
        target.rearrangeLabel = null;
        target.toolbarButton = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.recyclerview = null;

        clickAreaView.setOnClickListener(null);
        clickAreaView = null;
    }
}
