/*
 * Binds the credits fragment's loading spinner and its holder layout by id from the inflated view,
 * and sets both fields to null on unbind. Both ids must be present with matching view types, or
 * the constructor throws an exception naming the field.
 */
package pridevo.com.mhbklik.ui.screens.main.credits;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;

public class CreditsFragment_ViewBinding implements Unbinder {
  private CreditsFragment target;

  public CreditsFragment_ViewBinding(CreditsFragment target, View source) {
    this.target = target;

    target.circleLoader = Utils.findRequiredViewAsType(source, R.id.fragment_standard_main_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
    target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.fragment_standard_main_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CreditsFragment target = this.target;
    // A second unbind call throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleLoader = null;
    target.circleLoaderHolder = null;
  }
}
