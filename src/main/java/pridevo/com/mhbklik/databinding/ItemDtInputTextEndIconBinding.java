package pridevo.com.mhbklik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

public final class ItemDtInputTextEndIconBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText NameInputPlaceholderHintTitleText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView validationTextFieldRequired;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * rootView and textInputLayout receive the same object from bind.
   */
  private ItemDtInputTextEndIconBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText NameInputPlaceholderHintTitleText,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView validationTextFieldRequired,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.NameInputPlaceholderHintTitleText = NameInputPlaceholderHintTitleText;
    this.textInputLayout = textInputLayout;
    this.validationTextFieldRequired = validationTextFieldRequired;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public static ItemDtInputTextEndIconBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      TextInputEditText NameInputPlaceholderHintTitleText = ViewBindings.findChildViewById(rootView, id = R.id.NameInputPlaceholderHintTitleText);
      if (NameInputPlaceholderHintTitleText == null) {
        break missingId;
      }

      // The root itself is this layout, so it is taken by casting rather than by a child lookup.
      // If the root is another type, the cast throws ClassCastException before the remaining
      // lookups run.
      TextInputLayout textInputLayout = (TextInputLayout) rootView;

      TextView validationTextFieldRequired = ViewBindings.findChildViewById(rootView, id = R.id.validationTextFieldRequired);
      if (validationTextFieldRequired == null) {
        break missingId;
      }

      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id = R.id.input_edit_text);
      if (inputEditText == null) {
        break missingId;
      }

      // This inner layout is a separate TextInputLayout found among the root's descendants,
      // distinct from the root held in textInputLayout.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id = R.id.input_layout);
      if (inputLayout == null) {
        break missingId;
      }

      return new ItemDtInputTextEndIconBinding((TextInputLayout) rootView,
          NameInputPlaceholderHintTitleText, textInputLayout, validationTextFieldRequired,
          inputEditText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
