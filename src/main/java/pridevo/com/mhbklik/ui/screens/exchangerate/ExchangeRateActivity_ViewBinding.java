/*
 * Connects ExchangeRateActivity's annotated fields to views found under a source view and wires
 * the toolbar tap area to onViewClicked through a debounced listener. unbind reverses this by
 * clearing the fields and removing the listener. It can run only once, because the held target is
 * nulled on the first call and a second call throws.
 */
package pridevo.com.mhbklik.ui.screens.exchangerate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;

public class ExchangeRateActivity_ViewBinding implements Unbinder {
  private ExchangeRateActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View toolbarClickArea;

  public ExchangeRateActivity_ViewBinding(final ExchangeRateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the quoted text names the
    // field in the error message.
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_exchangerate_currency, "field 'recyclerView'", RecyclerView.class);
    target.circleLoader = Utils.findRequiredViewAsType(source, R.id.activity_inbox_content_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
    target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.activity_exchangerate_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onViewClicked'");
    toolbarClickArea = view;
    // The debouncing listener drops rapid repeat taps, so one burst finishes the activity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds the views after unbinding.
   */
  @Override
  public void unbind() {
    ExchangeRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.circleLoader = null;
    target.circleLoaderHolder = null;

    toolbarClickArea.setOnClickListener(null);
    toolbarClickArea = null;
  }
}
