/*
 * Binds LMBStandardEmptyScreen's image, title, description and button fields to views found under
 * the given source view, and routes button clicks to onViewClicked. The constructor fills the
 * fields and keeps a reference to the button view. unbind reverses this once, clearing the fields
 * and the click listener.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBStandardEmptyScreen_ViewBinding implements Unbinder {
  private LMBStandardEmptyScreen target;

  private View buttonView;

  public LMBStandardEmptyScreen_ViewBinding(final LMBStandardEmptyScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, so the
    // layout must contain all four views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.lmb_standard_empy_screen_image, "field 'imageView'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_empy_screen_title, "field 'titleTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_empy_screen_description, "field 'descriptionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lmb_standard_empy_screen_button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.lmb_standard_empy_screen_button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one that is already being
    // handled, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LMBStandardEmptyScreen target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTV = null;
    target.descriptionTV = null;
    target.button = null;

    // Removing the listener stops the button from calling back into a target that no longer holds
    // its views.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
