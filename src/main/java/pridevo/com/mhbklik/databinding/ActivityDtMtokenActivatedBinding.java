/*
 * Binds the mToken-activated layout to typed view references. inflate builds the tree from
 * activity_dt_mtoken_activated and bind looks up four required children in a fixed order: image,
 * next, subtitle, title. The first missing id aborts the work with a NullPointerException that
 * names it, so a returned binding always has all four views. The root is cast to ScrollView.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtMtokenActivatedBinding {
  /**
   * Private root, returned by getRoot and typed to match the cast in bind.
   */
  private final ScrollView rootView;

  public final ImageView image;

  public final AppCompatButton next;

  public final TextView subtitle;

  public final TextView title;

  private ActivityDtMtokenActivatedBinding(ScrollView rootView, ImageView image,
      AppCompatButton next, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.next = next;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityDtMtokenActivatedBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  public static ActivityDtMtokenActivatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, and the attaching happens
    // through addView. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDtMtokenActivatedBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Failed lookups break to the lines after this block; a full set of views returns from inside
    // it.
    missingId: {
      id = R.id.image;
      // Null means rootView has no child with this id.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ScrollView.
      return new ActivityDtMtokenActivatedBinding((ScrollView) rootView, image, next, subtitle,
          title);
    }
    // If title is missing, for instance, image, next and subtitle were already found, id equals
    // R.id.title, and that name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so binding a layout without one of these four views fails at once without a
    // declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
