/*
 * Binds the single name text view of a row into a StringsDialogAdapter.ViewHolder by id and type.
 * unbind nulls that reference and throws IllegalStateException when the bindings were already
 * cleared.
 */
package pridevo.com.mhbklik.ui.adapters.paymenttemplate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class StringsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StringsDialogAdapter.ViewHolder target;

    public StringsDialogAdapter$ViewHolder_ViewBinding(StringsDialogAdapter.ViewHolder target, View source) {
        this.target = target;
        target.stateDialog = Utils.findRequiredViewAsType(source, R.id.item_state_spinner_name, "field 'stateDialog'", TextView.class);
    }

    @Override
    public void unbind() {
        StringsDialogAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the field makes a repeated unbind hit the exception.
            this.target = null;
            target.stateDialog = null;
        }
    }
}
