/*
 * Binds LMBRoundedView's three tab buttons and its container from an inflated hierarchy, and
 * routes each button's click to onViewClicked. The constructor fails at once if any id is missing
 * or has the wrong type. unbind may run only once; it clears the target's fields and the click
 * listeners it set.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBRoundedView_ViewBinding implements Unbinder {
  private LMBRoundedView target;

  /**
   * The button views are kept so that unbind can still detach their click listeners after the
   * target's fields have been nulled.
   */
  private View btn1View;

  private View btn2View;

  private View btn3View;

  public LMBRoundedView_ViewBinding(final LMBRoundedView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lmb_tabbar_btn1, "field 'lmbTabbarBtn1' and method 'onViewClicked'");
    target.lmbTabbarBtn1 = Utils.castView(view, R.id.lmb_tabbar_btn1, "field 'lmbTabbarBtn1'", Button.class);
    btn1View = view;
    // The debouncing listener ignores further clicks until a posted runnable re-enables them, so a
    // rapid double tap reports only one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lmb_tabbar_btn2, "field 'lmbTabbarBtn2' and method 'onViewClicked'");
    target.lmbTabbarBtn2 = Utils.castView(view, R.id.lmb_tabbar_btn2, "field 'lmbTabbarBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lmb_tabbar_btn3, "field 'lmbTabbarBtn3' and method 'onViewClicked'");
    target.lmbTabbarBtn3 = Utils.castView(view, R.id.lmb_tabbar_btn3, "field 'lmbTabbarBtn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabbarContainer = Utils.findRequiredViewAsType(source, R.id.lmb_tabbar_container, "field 'tabbarContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LMBRoundedView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lmbTabbarBtn1 = null;
    target.lmbTabbarBtn2 = null;
    target.lmbTabbarBtn3 = null;
    target.tabbarContainer = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
  }
}
