/*
 * Connects thirteen views of a foreign template editing bottom sheet to fields of a
 * ModifyTemplateForeignBottomSheetFragment, and later releases them. The constructor finds each
 * view by resource id under the given root view and stores it in the matching field of the target.
 * unbind nulls those same fields and forgets the target. The calls must pair: bind once after the
 * layout exists, then unbind once when it is torn down, because a second unbind throws.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

/**
 * As an Unbinder, the fragment can keep just this object and release all of its views with one
 * call.
 */
public final class ModifyTemplateForeignBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what marks the bindings
   * as already cleared.
   */
  private ModifyTemplateForeignBottomSheetFragment target;

  public ModifyTemplateForeignBottomSheetFragment_ViewBinding(
      ModifyTemplateForeignBottomSheetFragment target, View view) {
    this.target = target;

    // Optional lookup: if the id is absent under view, the field becomes null rather than failing,
    // so the fragment must null-check it. A view of another class throws, with the quoted field
    // name in the message.
    target.foreignTextAdditionalInfo = Utils.findOptionalViewAsType(view, R.id.include_modify_template_text_additional_info_foreign, "field 'foreignTextAdditionalInfo'", TextView.class);
    target.modifyTemplateExitIcon = Utils.findOptionalViewAsType(view, R.id.modify_template_foreign_exit_icon, "field 'modifyTemplateExitIcon'", ImageView.class);
    target.modifyTemplateForeignReceiverName = Utils.findOptionalViewAsType(view, R.id.include_modify_template_receiver_name_foreign, "field 'modifyTemplateForeignReceiverName'", TextInputLayout.class);
    target.modifyTemplateForeignPaymentDescription = Utils.findOptionalViewAsType(view, R.id.include_modify_template_payment_description_foreign, "field 'modifyTemplateForeignPaymentDescription'", TextInputLayout.class);
    target.modifyTemplateForeignPaymentPurpose = Utils.findOptionalViewAsType(view, R.id.include_modify_template_payment_purpose_foreign, "field 'modifyTemplateForeignPaymentPurpose'", TextInputLayout.class);
    target.modifyTemplateForeignIban = Utils.findOptionalViewAsType(view, R.id.include_modify_template_iban_foreign, "field 'modifyTemplateForeignIban'", TextInputLayout.class);
    target.modifyTemplateForeignSwift = Utils.findOptionalViewAsType(view, R.id.include_modify_template_swift_foreign, "field 'modifyTemplateForeignSwift'", TextInputLayout.class);
    target.modifyTemplateForeignBearsTheCost = Utils.findOptionalViewAsType(view, R.id.include_modify_template_bears_the_cost_foreign, "field 'modifyTemplateForeignBearsTheCost'", TextInputLayout.class);
    target.modifyTemplateForeignCountryOfReceiver = Utils.findOptionalViewAsType(view, R.id.include_modify_template_receiver_country_foreign, "field 'modifyTemplateForeignCountryOfReceiver'", TextInputLayout.class);
    target.modifyTemplateForeignAddressOfReceiver = Utils.findOptionalViewAsType(view, R.id.include_modify_template_receiver_address_foreign, "field 'modifyTemplateForeignAddressOfReceiver'", TextInputLayout.class);
    target.modifyTemplateForeignCityOfReceiver = Utils.findOptionalViewAsType(view, R.id.include_modify_template_receiver_city_foreign, "field 'modifyTemplateForeignCityOfReceiver'", TextInputLayout.class);
    target.modifyTemplateForeignNameOfBankOfReceiver = Utils.findOptionalViewAsType(view, R.id.include_modify_template_receiver_name_of_bank_foreign, "field 'modifyTemplateForeignNameOfBankOfReceiver'", TextInputLayout.class);
    target.modifyTemplateForeignCityAndAddressOfReceiver = Utils.findOptionalViewAsType(view, R.id.include_modify_template_city_and_address_bank_of_receiver_foreign, "field 'modifyTemplateForeignCityAndAddressOfReceiver'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ModifyTemplateForeignBottomSheetFragment target = this.target;
    // Without this guard, a repeat call would hit a NullPointerException on the assignments below
    // instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object stops keeping the fragment reachable and a later
    // unbind trips the guard.
    this.target = null;

    // Every field set in the constructor is nulled here, so the old view tree can be collected
    // while the fragment lives on; the two lists must stay in step.
    target.foreignTextAdditionalInfo = null;
    target.modifyTemplateExitIcon = null;
    target.modifyTemplateForeignReceiverName = null;
    target.modifyTemplateForeignPaymentDescription = null;
    target.modifyTemplateForeignPaymentPurpose = null;
    target.modifyTemplateForeignIban = null;
    target.modifyTemplateForeignSwift = null;
    target.modifyTemplateForeignBearsTheCost = null;
    target.modifyTemplateForeignCountryOfReceiver = null;
    target.modifyTemplateForeignAddressOfReceiver = null;
    target.modifyTemplateForeignCityOfReceiver = null;
    target.modifyTemplateForeignNameOfBankOfReceiver = null;
    target.modifyTemplateForeignCityAndAddressOfReceiver = null;
  }
}
