/*
 * Binds the icon and title views of a tools menu row into a ToolsAdapter.ViewHolder. Each view is
 * looked up by id and must be of the expected ImageView or TextView type; unbind clears both views
 * and the stored target.
 */
package pridevo.com.mhbklik.ui.adapters.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class ToolsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ToolsAdapter.ViewHolder target;

    public ToolsAdapter$ViewHolder_ViewBinding(ToolsAdapter.ViewHolder target, View source) {
        this.target = target;
        target.menuItemIcon = Utils.findRequiredViewAsType(source, R.id.menu_item_icon, "field 'menuItemIcon'", ImageView.class);
        target.menuItemTitle = Utils.findRequiredViewAsType(source, R.id.menu_item_title, "field 'menuItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolsAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.menuItemIcon = null;
            target.menuItemTitle = null;
        }
    }
}
