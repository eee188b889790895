package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class FragmentLanguageChoiceBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout changeLanguage;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentLanguageChoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout changeLanguage, @NonNull ImageView flag,
      @NonNull TextView language, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.changeLanguage = changeLanguage;
    this.flag = flag;
    this.language = language;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters during inflation. The view joins parent through
   * addView, and only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentLanguageChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageChoiceBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // The change_language layout is looked up first, so its absence is reported ahead of any
      // later missing child.
      ConstraintLayout changeLanguage = ViewBindings.findChildViewById(rootView, id = R.id.change_language);
      if (changeLanguage == null) {
        break missingId;
      }

      ImageView flag = ViewBindings.findChildViewById(rootView, id = R.id.flag);
      if (flag == null) {
        break missingId;
      }

      TextView language = ViewBindings.findChildViewById(rootView, id = R.id.language);
      if (language == null) {
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, id = R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other root type fails here with
      // ClassCastException, after all five lookups have succeeded.
      return new FragmentLanguageChoiceBinding((CoordinatorLayout) rootView, changeLanguage, flag,
          language, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
