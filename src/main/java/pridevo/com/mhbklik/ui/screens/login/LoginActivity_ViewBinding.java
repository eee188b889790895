/*
 * Binds the login screen's views from a source view hierarchy into fields of a LoginActivity, and
 * wires four debounced click handlers to its methods; unbind reverses both. The constructor looks
 * up each view by resource id with ButterKnife's Utils, which throws if a required view is missing
 * or has the wrong type, naming the field or method in the message. Views that get a click
 * listener are also kept in this class's own fields, so unbind can detach the listeners later.
 * unbind works once; a second call throws because target is cleared first.
 */
package pridevo.com.mhbklik.ui.screens.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks that the bindings were already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each of the four View fields keeps a view that received a click listener so unbind can detach
   * it; two of them back no field on the target.
   */
  private View viewCheckBoxLabel;

  private View viewLoginProblem;

  private View viewUserInstructions;

  private View viewActivateAccount;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.llTopPlaceholder = Utils.findRequiredViewAsType(source, R.id.main_activity_ll_top_placeholder, "field 'llTopPlaceholder'", LinearLayout.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", EditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'textPassword'", EditText.class);
    target.checkBoxRemember = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBoxRemember'", CheckBox.class);
    // The label is fetched as a plain View because it serves both a field and a click method;
    // castView then checks that it is a TextView, and the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.check_box_label, "field 'checkBoxLabelRemember' and method 'onCheckBoxLabelClicked'");
    target.checkBoxLabelRemember = Utils.castView(view, R.id.check_box_label, "field 'checkBoxLabelRemember'", TextView.class);
    viewCheckBoxLabel = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the pending one, so a double tap calls onCheckBoxLabelClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxLabelClicked();
      }
    });
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", LMBProgressLoadingButton.class);
    target.rlContentHolder = Utils.findRequiredViewAsType(source, R.id.main_activity_rl_content_holder, "field 'rlContentHolder'", RelativeLayout.class);
    target.svWholeContent = Utils.findRequiredViewAsType(source, R.id.sv_whole_content, "field 'svWholeContent'", ScrollView.class);
    target.contentRL = Utils.findRequiredViewAsType(source, R.id.activity_login_screen_rl, "field 'contentRL'", RelativeLayout.class);
    target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.activity_login_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
    target.circleLoader = Utils.findRequiredViewAsType(source, R.id.activity_login_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
    view = Utils.findRequiredView(source, R.id.user_instructions, "field 'userInstructions' and method 'onUserInstructionsClicked'");
    target.userInstructions = Utils.castView(view, R.id.user_instructions, "field 'userInstructions'", Button.class);
    viewUserInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInstructionsClicked();
      }
    });
    // The problem and activate-account views are bound only for clicks and have no target field,
    // so only the listener fields here hold them.
    view = Utils.findRequiredView(source, R.id.activity_login_problem, "method 'onActivityLoginProblemClicked'");
    viewLoginProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityLoginProblemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_activate_account, "method 'onActivityLoginActivateAccountClicked'");
    viewActivateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityLoginActivateAccountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeated unbind fail
    // fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopPlaceholder = null;
    target.textAccount = null;
    target.textPassword = null;
    target.checkBoxRemember = null;
    target.checkBoxLabelRemember = null;
    target.buttonLogin = null;
    target.rlContentHolder = null;
    target.svWholeContent = null;
    target.contentRL = null;
    target.circleLoaderHolder = null;
    target.circleLoader = null;
    target.userInstructions = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    viewCheckBoxLabel.setOnClickListener(null);
    viewCheckBoxLabel = null;
    viewUserInstructions.setOnClickListener(null);
    viewUserInstructions = null;
    viewLoginProblem.setOnClickListener(null);
    viewLoginProblem = null;
    viewActivateAccount.setOnClickListener(null);
    viewActivateAccount = null;
  }
}
