/*
 * Binds the migration loading screen's two text views under a ScrollView root. inflate creates the
 * tree and calls bind, which returns a holder or throws for the first id it cannot find.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtMtokenMigrationLoadingBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView satellite;

  @NonNull
  public final TextView title;

  /**
   * Only called from bind once both lookups succeed, so neither text field is null.
   */
  private ActivityDtMtokenMigrationLoadingBinding(@NonNull ScrollView rootView,
      @NonNull TextView satellite, @NonNull TextView title) {
    this.rootView = rootView;
    this.satellite = satellite;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenMigrationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenMigrationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here supplies layout params only; attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_migration_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenMigrationLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If satellite is missing, the break leaves id at R.id.satellite and title is never searched.
    missingId: {
      id = R.id.satellite;
      TextView satellite = ViewBindings.findChildViewById(rootView, id);
      if (satellite == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // satellite and title are both TextViews, so passing them in the wrong order would compile
      // yet swap the fields.
      return new ActivityDtMtokenMigrationLoadingBinding((ScrollView) rootView, satellite, title);
    }
    // getResourceName gives the package:id/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
