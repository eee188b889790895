/*
 * Binds the confirm button, pin entry and label of OTPActivity to their layout views by id,
 * throwing if any is missing or has a different type. unbind nulls those three fields and throws
 * if called a second time. No click listeners are wired here, so unbind has nothing else to
 * release.
 */
package pridevo.com.mhbklik.ui.screens.otp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;

public class OTPActivity_ViewBinding implements Unbinder {
	private OTPActivity target;

	public OTPActivity_ViewBinding(OTPActivity target, View source) {
		this.target = target;

		target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'buttonConfirm'", LMBProgressLoadingButton.class);
		target.textPinEntry = Utils.findRequiredViewAsType(source, R.id.text_pin_entry, "field 'textPinEntry'", PinEntryEditText.class);
		target.insertDigitsLabel = Utils.findRequiredViewAsType(source, R.id.text_insert, "field 'insertDigitsLabel'", TextView.class);
	}

	@Override
	public void unbind() {
		OTPActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.buttonConfirm = null;
		target.textPinEntry = null;
		target.insertDigitsLabel = null;
	}
}
