/*
 * Connects LanguageActivity's views to its fields and its toolbar click area to
 * onToolbarClickAreaClicked, and undoes both in unbind. The constructor needs the layout already
 * set, because each lookup is required and fails when the id is absent. unbind may be called only
 * once.
 */
package pridevo.com.mhbklik.ui.screens.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View toolbarClickArea;

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_language_languages, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
    toolbarClickArea = view;
    // The debouncing listener ignores taps that follow too quickly, so rapid repeated taps on the
    // back area reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClickAreaClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    this.target = null;

    target.toolbarButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference back to the activity.
    toolbarClickArea.setOnClickListener(null);
    toolbarClickArea = null;
  }
}
