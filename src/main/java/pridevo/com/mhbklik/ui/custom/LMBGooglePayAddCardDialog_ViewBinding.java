/*
 * Binding for LMBGooglePayAddCardDialog. The constructor looks up the add-to-Google-Pay button by
 * id as a RelativeLayout. That lookup throws if the view is absent or has another type.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBGooglePayAddCardDialog_ViewBinding implements Unbinder {
    public LMBGooglePayAddCardDialog_ViewBinding(LMBGooglePayAddCardDialog target, View source) {
        RelativeLayout addToGooglePayBttn = Utils.findRequiredViewAsType(source, R.id.lmb_google_pay_add_card_dialog_google_pay_button, "field 'addToGooglePayBttn'", RelativeLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
