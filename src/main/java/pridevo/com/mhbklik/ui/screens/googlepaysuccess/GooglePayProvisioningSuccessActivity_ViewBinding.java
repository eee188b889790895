/*
 * Wires GooglePayProvisioningSuccessActivity's close button. The constructor looks up the view,
 * stores it in closeBtn and routes clicks through a debouncing listener to onViewClicked. unbind
 * reverses this and may be called only once.
 */
package pridevo.com.mhbklik.ui.screens.googlepaysuccess;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class GooglePayProvisioningSuccessActivity_ViewBinding implements Unbinder {
  private GooglePayProvisioningSuccessActivity target;

  private View closeView;

  public GooglePayProvisioningSuccessActivity_ViewBinding(
      final GooglePayProvisioningSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The quoted text names the field
    // and the method in that error message.
    view = Utils.findRequiredView(source, R.id.googlePayProvisioningSuccessCloseBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.googlePayProvisioningSuccessCloseBtn, "field 'closeBtn'", ImageView.class);
    // Kept so unbind can remove the listener after it has cleared the target's own field.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GooglePayProvisioningSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with IllegalStateException.
    this.target = null;

    target.closeBtn = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
