/*
 * Generated ButterKnife binding for LMBProgressLoadingButton. The constructor looks up the button,
 * the progress bar and the wrapping RelativeLayout by id in the source view and writes them into
 * the target's fields. Any lookup throws if the id is missing or the type differs. unbind nulls
 * all three.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBProgressLoadingButton_ViewBinding implements Unbinder {
  private LMBProgressLoadingButton target;

  public LMBProgressLoadingButton_ViewBinding(LMBProgressLoadingButton target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.lmb_progress_loading_button_btn, "field 'button'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.lmb_progress_loading_button_progress, "field 'progressBar'", ProgressBar.class);
    target.progressLoadingButtonRl = Utils.findRequiredViewAsType(source, R.id.lmb_progress_loading_button_rl, "field 'progressLoadingButtonRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LMBProgressLoadingButton target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.progressBar = null;
    target.progressLoadingButtonRl = null;
  }
}
