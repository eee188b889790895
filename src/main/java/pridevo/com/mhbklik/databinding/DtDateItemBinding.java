package pridevo.com.mhbklik.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class DtDateItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText DateEditText;

  @NonNull
  public final TextView DateTitleText;

  @NonNull
  public final ConstraintLayout dtDateItemConstraint;

  private DtDateItemBinding(@NonNull CardView rootView, @NonNull EditText DateEditText,
      @NonNull TextView DateTitleText, @NonNull ConstraintLayout dtDateItemConstraint) {
    this.rootView = rootView;
    this.DateEditText = DateEditText;
    this.DateTitleText = DateTitleText;
    this.dtDateItemConstraint = dtDateItemConstraint;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a CardView that contains all three ids. A root of another type
   * passes the lookups and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static DtDateItemBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      EditText DateEditText = ViewBindings.findChildViewById(rootView, id = R.id.DateEditText);
      if (DateEditText == null) {
        break missingId;
      }

      // This is reached only when the edit field was found. If this lookup fails, id already
      // points at DateTitleText, so the error names it with a name of the form
      // package:id/DateTitleText.
      TextView DateTitleText = ViewBindings.findChildViewById(rootView, id = R.id.DateTitleText);
      if (DateTitleText == null) {
        break missingId;
      }

      ConstraintLayout dtDateItemConstraint = ViewBindings.findChildViewById(rootView, id = R.id.dt_date_item_constraint);
      if (dtDateItemConstraint == null) {
        break missingId;
      }

      return new DtDateItemBinding((CardView) rootView, DateEditText, DateTitleText,
          dtDateItemConstraint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
