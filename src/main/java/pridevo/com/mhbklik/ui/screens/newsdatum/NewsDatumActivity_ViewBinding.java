/*
 * Connects NewsDatumActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the matching activity field, and wires the toolbar click area to onViewClicked.
 * unbind reverses this by nulling the fields and removing the listener, and it may run only once
 * per instance.
 */
package pridevo.com.mhbklik.ui.screens.newsdatum;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class NewsDatumActivity_ViewBinding implements Unbinder {
  private NewsDatumActivity target;

  /**
   * Kept so that unbind can detach the click listener installed in the constructor.
   */
  private View toolbarClickArea;

  public NewsDatumActivity_ViewBinding(final NewsDatumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has a different type.
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentWV = Utils.findRequiredViewAsType(source, R.id.activity_news_datum_content_wv, "field 'contentWV'", WebView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.activity_news_datum_text_date, "field 'dateTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.activity_news_datum_text_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onViewClicked'");
    toolbarClickArea = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDatumActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.contentWV = null;
    target.dateTV = null;
    target.titleTV = null;

    toolbarClickArea.setOnClickListener(null);
    toolbarClickArea = null;
  }
}
