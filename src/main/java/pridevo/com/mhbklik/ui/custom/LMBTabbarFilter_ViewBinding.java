/*
 * Binds LMBTabbarFilter's three filter TextViews from views under the source view. Each one gets a
 * click listener that passes the clicked view to onViewClicked, which picks the tab from the
 * view's id. The three views are kept so that unbind can detach their listeners after clearing the
 * fields.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBTabbarFilter_ViewBinding implements Unbinder {
  private LMBTabbarFilter target;

  private View filter1View;

  private View filter2View;

  private View filter3View;

  public LMBTabbarFilter_ViewBinding(final LMBTabbarFilter target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the message names both the field and the click method the
    // view serves.
    view = Utils.findRequiredView(source, R.id.lmb_tabbar_filter_1, "field 'filter1' and method 'onViewClicked'");
    target.filter1 = Utils.castView(view, R.id.lmb_tabbar_filter_1, "field 'filter1'", TextView.class);
    filter1View = view;
    // Passing v lets the single onViewClicked tell the three views apart by getId, while the
    // debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lmb_tabbar_filter_2, "field 'filter2' and method 'onViewClicked'");
    target.filter2 = Utils.castView(view, R.id.lmb_tabbar_filter_2, "field 'filter2'", TextView.class);
    filter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lmb_tabbar_filter_3, "field 'filter3' and method 'onViewClicked'");
    target.filter3 = Utils.castView(view, R.id.lmb_tabbar_filter_3, "field 'filter3'", TextView.class);
    filter3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LMBTabbarFilter target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter1 = null;
    target.filter2 = null;
    target.filter3 = null;

    // Listeners are removed so that clicks after unbind cannot reach the released target.
    filter1View.setOnClickListener(null);
    filter1View = null;
    filter2View.setOnClickListener(null);
    filter2View = null;
    filter3View.setOnClickListener(null);
    filter3View = null;
  }
}
