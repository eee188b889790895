/*
 * Binds twelve view fields of ModifyTemplateBottomSheetFragment: an exit icon, a ViewPager2 with
 * its TabLayout, and nine TextInputLayouts for the receiver, payment and template fields. Every
 * lookup is optional, so a view missing from the source layout leaves its field null instead of
 * throwing, and the fragment must check these fields before use. unbind clears all twelve once and
 * throws on a second call. No click listeners are attached, so unbind has none to detach.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

public final class ModifyTemplateBottomSheetFragment_ViewBinding implements Unbinder {
  private ModifyTemplateBottomSheetFragment target;

  public ModifyTemplateBottomSheetFragment_ViewBinding(ModifyTemplateBottomSheetFragment target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null for an absent id, but still throws if a view with that
    // id is present and has another type.
    target.modifyTemplateExitIcon = Utils.findOptionalViewAsType(source, R.id.modify_template_x_icon, "field 'modifyTemplateExitIcon'", ImageView.class);
    // The pager and its tab layout are looked up separately, so either one can be null without the
    // other.
    target.fromViewPager = Utils.findOptionalViewAsType(source, R.id.fragment_modify_template_bottom_sheet_from_viewpager, "field 'fromViewPager'", ViewPager2.class);
    target.fromTabLayout = Utils.findOptionalViewAsType(source, R.id.fragment_modify_template_bottom_sheet__from_tab_layout, "field 'fromTabLayout'", TabLayout.class);
    // The nine TextInputLayout lookups follow the same rule: a missing id leaves that field null.
    target.modifyTemplateReceiverName = Utils.findOptionalViewAsType(source, R.id.include_modify_template_name_receiver, "field 'modifyTemplateReceiverName'", TextInputLayout.class);
    target.modifyTemplateReceiverAccount = Utils.findOptionalViewAsType(source, R.id.include_modify_template_account_receiver, "field 'modifyTemplateReceiverAccount'", TextInputLayout.class);
    target.modifyTemplatePaymentDescription = Utils.findOptionalViewAsType(source, R.id.include_modify_template_payment_description, "field 'modifyTemplatePaymentDescription'", TextInputLayout.class);
    target.modifyTemplatePaymentPurpose = Utils.findOptionalViewAsType(source, R.id.include_modify_template_payment_purpose, "field 'modifyTemplatePaymentPurpose'", TextInputLayout.class);
    target.modifyTemplateModelOne = Utils.findOptionalViewAsType(source, R.id.include_modify_template_model_one, "field 'modifyTemplateModelOne'", TextInputLayout.class);
    target.modifyTemplateReferenceNumber = Utils.findOptionalViewAsType(source, R.id.include_modify_template_reference_number, "field 'modifyTemplateReferenceNumber'", TextInputLayout.class);
    target.modifyTemplateModelTwo = Utils.findOptionalViewAsType(source, R.id.include_modify_template_model_two, "field 'modifyTemplateModelTwo'", TextInputLayout.class);
    target.modifyTemplateReferenceNumberTwo = Utils.findOptionalViewAsType(source, R.id.include_modify_template_reference_number_two, "field 'modifyTemplateReferenceNumberTwo'", TextInputLayout.class);
    target.modifyTemplateNameOfTemplate = Utils.findOptionalViewAsType(source, R.id.include_modify_template_name_of_template, "field 'modifyTemplateNameOfTemplate'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ModifyTemplateBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.modifyTemplateExitIcon = null;
    target.fromViewPager = null;
    target.fromTabLayout = null;
    target.modifyTemplateReceiverName = null;
    target.modifyTemplateReceiverAccount = null;
    target.modifyTemplatePaymentDescription = null;
    target.modifyTemplatePaymentPurpose = null;
    target.modifyTemplateModelOne = null;
    target.modifyTemplateReferenceNumber = null;
    target.modifyTemplateModelTwo = null;
    target.modifyTemplateReferenceNumberTwo = null;
    target.modifyTemplateNameOfTemplate = null;
  }
}
