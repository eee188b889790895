/*
 * Abstract Dialog base whose subclasses must implement onShow and supply all content.
 */
package pridevo.com.mhbklik.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class LMBGooglePayAddCardDialog extends Dialog implements DialogInterface.OnShowListener {
    protected LMBGooglePayAddCardDialog(Context context) {
        super(context);
    }
}
