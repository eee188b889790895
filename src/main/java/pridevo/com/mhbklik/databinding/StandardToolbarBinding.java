package pridevo.com.mhbklik.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class StandardToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarButton;

  @NonNull
  public final LinearLayout toolbarClickArea;

  @NonNull
  public final ImageView toolbarRightButton;

  @NonNull
  public final LinearLayout toolbarRightClickArea;

  @NonNull
  public final TextView toolbarRightText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * rootView and toolbar receive the same object from bind.
   */
  private StandardToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarButton, @NonNull LinearLayout toolbarClickArea,
      @NonNull ImageView toolbarRightButton, @NonNull LinearLayout toolbarRightClickArea,
      @NonNull TextView toolbarRightText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarClickArea = toolbarClickArea;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarRightClickArea = toolbarRightClickArea;
    this.toolbarRightText = toolbarRightText;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static StandardToolbarBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a Toolbar fails with
      // ClassCastException before any child is searched. id is still unassigned at this point,
      // which compiles because no break precedes the first lookup's assignment.
      Toolbar toolbar = (Toolbar) rootView;

      ImageView toolbarButton = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_button);
      if (toolbarButton == null) {
        break missingId;
      }

      LinearLayout toolbarClickArea = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_click_area);
      if (toolbarClickArea == null) {
        break missingId;
      }

      ImageView toolbarRightButton = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_right_button);
      if (toolbarRightButton == null) {
        break missingId;
      }

      LinearLayout toolbarRightClickArea = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_right_click_area);
      if (toolbarRightClickArea == null) {
        break missingId;
      }

      TextView toolbarRightText = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_right_text);
      if (toolbarRightText == null) {
        break missingId;
      }

      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new StandardToolbarBinding((Toolbar) rootView, toolbar, toolbarButton, toolbarClickArea,
          toolbarRightButton, toolbarRightClickArea, toolbarRightText, toolbarTitle);
    }
    // For example, when toolbar_title alone is absent, the five earlier lookups pass and id holds
    // R.id.toolbar_title, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
