/*
 * Wraps an item view whose root is a ConstraintLayout and exposes its one required child, the
 * document container, as a typed field. Callers pass an already inflated view to bind. bind finds
 * the child and fails with a named error if it is absent.
 */
package pridevo.com.mhbklik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class DtChooseDocumentItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dtChooseDocumentContainer;

  private DtChooseDocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dtChooseDocumentContainer) {
    this.rootView = rootView;
    this.dtChooseDocumentContainer = dtChooseDocumentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException after the child is found.
   */
  @NonNull
  public static DtChooseDocumentItemBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      View dtChooseDocumentContainer = ViewBindings.findChildViewById(rootView, id = R.id.dt_choose_document_container);
      if (dtChooseDocumentContainer == null) {
        break missingId;
      }

      return new DtChooseDocumentItemBinding((ConstraintLayout) rootView,
          dtChooseDocumentContainer);
    }
    // Only one lookup runs here, so on this path id always holds R.id.dt_choose_document_container
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
