/*
 * Binds the name text view of a row into a PredefinedTemplateObjectsDialogAdapter.ViewHolder by
 * id, failing if the view is missing or not a TextView; unbind nulls it and throws if called a
 * second time.
 */
package pridevo.com.mhbklik.ui.adapters.paymenttemplate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class PredefinedTemplateObjectsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PredefinedTemplateObjectsDialogAdapter.ViewHolder target;

    public PredefinedTemplateObjectsDialogAdapter$ViewHolder_ViewBinding(PredefinedTemplateObjectsDialogAdapter.ViewHolder target, View source) {
        this.target = target;
        target.nameDialog = Utils.findRequiredViewAsType(source, R.id.item_state_spinner_name, "field 'nameDialog'", TextView.class);
    }

    @Override
    public void unbind() {
        PredefinedTemplateObjectsDialogAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first is what makes a repeated unbind throw.
            this.target = null;
            target.nameDialog = null;
        }
    }
}
