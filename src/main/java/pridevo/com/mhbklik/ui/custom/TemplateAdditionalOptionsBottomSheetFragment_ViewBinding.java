/*
 * Binds two rows of a template options bottom sheet, template settings and template delete, into a
 * TemplateAdditionalOptionsBottomSheetFragment, and releases them in unbind.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class TemplateAdditionalOptionsBottomSheetFragment_ViewBinding implements Unbinder {
  private TemplateAdditionalOptionsBottomSheetFragment target;

  public TemplateAdditionalOptionsBottomSheetFragment_ViewBinding(
      TemplateAdditionalOptionsBottomSheetFragment target, View view) {
    this.target = target;

    // Both rows are ConstraintLayout containers. A missing id gives a null field, so the fragment
    // must check each one before using it.
    target.templateSettings = Utils.findOptionalViewAsType(view, R.id.additional_option_template_settings, "field 'templateSettings'", ConstraintLayout.class);
    target.templateDelete = Utils.findOptionalViewAsType(view, R.id.additional_option_template_delete, "field 'templateDelete'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TemplateAdditionalOptionsBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears both rows so the old view tree is no longer referenced from the fragment.
    target.templateSettings = null;
    target.templateDelete = null;
  }
}
