package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class FragmentAuthorizeTransactionConfirmDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentAuthorizeTransactionConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Attaching after inflation, rather than through inflate's attach flag, keeps root as the
   * dialog's own FrameLayout, which bind then casts. If attachToParent is true and parent is null,
   * addView throws NullPointerException.
   */
  @NonNull
  public static FragmentAuthorizeTransactionConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_authorize_transaction_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizeTransactionConfirmDialogBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    // The buttons are checked before the texts. If negative_button is absent, the message reports
    // it even when other children are also missing.
    missingId: {
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id = R.id.negative_button);
      if (negativeButton == null) {
        break missingId;
      }

      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id = R.id.positive_button);
      if (positiveButton == null) {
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

      return new FragmentAuthorizeTransactionConfirmDialogBinding((FrameLayout) rootView,
          negativeButton, positiveButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
