package pridevo.com.mhbklik.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.data.errors.LMBNetworkErrorManager;

/**
 * General purpose custom dialog with a title, a message, an icon, confirm and cancel buttons
 * and a progress bar.
 */
public class LMBStandardDialog extends Dialog implements DialogInterface.OnShowListener {

    Context context;

    // Dialog's UI
    @BindView(R.id.dialog_no_wifi_two_amount_text)
    TextView dialogTitle;
    @BindView(R.id.dialog_no_wifi_two_subtitle_text)
    TextView dialogMessage;
    @BindView(R.id.dialog_no_wifi_two_button)
    TextView dialogConfirmButton;
    @BindView(R.id.dialog_no_wifi_second_button)
    TextView dialogCancelButton;
    @BindView(R.id.dialog_no_wifi_two_main_icon)
    ImageView icon;
    @BindView(R.id.dialogProgressBar)
    ProgressBar dialogProgressBar;

    // Dialog's UI content
    private String titleText;
    private String messageText;
    private String cancelButtonText;
    private String confirmButtonText;
    private String customConfirmText;
    private String errorTitleText;
    private String errorDetail;
    private Integer errorCode;
    private Drawable iconDrawable;
    private Boolean iconVisible = false;
    private Boolean cancelButtonShown = false;

    // Flags
    private boolean dismissible = true;
    /**
     * While true, refreshes leave the title and message as they are. Every content setter clears
     * it.
     */
    private boolean contentPrepared = true;
    private boolean titleHidden = false;
    private boolean confirmButtonEnabled = true;
    private boolean cancelButtonEnabled = true;
    private boolean emphasizedText = false;
    /**
     * Set by the setters. onShow reapplies the state only when this is set, then clears it.
     * onCreate always applies the state.
     */
    private boolean needsRefresh = false;

    // Dialog's listeners and listener object
    private LMBStandardDialogAction action;

    public LMBStandardDialog(Context context) {
        super(context);
        this.context = context;

        // Registered on itself so that changes made between shows are applied when the dialog
        // appears.
        this.setOnShowListener(this);

        // Until setAction is called, confirm dismisses the dialog and cancel does nothing.
        initDefaultAction();
    }

    private void bindClickListeners() {

        // The action is read at click time, so calling setAction after the views are set up still
        // takes effect.
        dialogConfirmButton.setOnClickListener(v -> {
            onConfirmClicked(v);
        });
        dialogCancelButton.setOnClickListener(v -> {
            onCancelClicked(v);
        });
    }

    private void applyViewState() {

        // showTitleAndMessage sets the texts and makes the views visible again after
        // hideTitleAndMessage has set them to GONE.
        if (!contentPrepared) {
            // Show the title and message or hide both
            if (!titleHidden) {
                showTitleAndMessage();
            }
            else {
                hideTitleAndMessage();
            }
        }


        // Set button texts
        applyButtonTexts();

        // Apply icon and icon visibility
        if (iconDrawable != null) {
            // A null drawable keeps whatever icon the layout provides.
            icon.setImageDrawable(iconDrawable);
        }

        if (iconVisible) {
            icon.setVisibility(View.VISIBLE);
        }
        else {
            icon.setVisibility(View.GONE);
        }

        // Apply custom confirm text
        if (customConfirmText != null) {
            // This runs after applyButtonTexts, so the custom text overrides confirmButtonText.
            dialogConfirmButton.setText(customConfirmText);
        }

        // Apply cancel button visibility
        if (cancelButtonShown) {
            // This runs after applyButtonTexts, so it overrides cancelButtonEnabled. Because it
            // defaults to false, the cancel button stays hidden unless setIconAndConfirm,
            // setButtonVisibility or setErrorType asks for it. A null here would throw on unboxing.
            dialogCancelButton.setVisibility(View.VISIBLE);
        }
        else {
            dialogCancelButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // Set titles, message, icon and buttons
        applyViewState();

        // Turning emphasis off later does not restore the earlier sizes, typefaces or colours.
        if (emphasizedText) {
            applyEmphasizedStyle();
        }

        // Each refresh replaces the previous click listeners instead of adding new ones.
        bindClickListeners();
    }


    /**
     * The text sizes are in sp, the unit TextView.setTextSize uses.
     */
    private void applyEmphasizedStyle() {

        // Title font and colour
        dialogTitle.setTextSize(16);
        dialogTitle.setTypeface(null, Typeface.NORMAL);
        dialogTitle.setTextColor(context.getResources().getColor(R.color.colorLabelPrimary));

        // Message content font and colour
        dialogMessage.setTextSize(30);
        dialogMessage.setTypeface(null, Typeface.BOLD);
        dialogMessage.setTextColor(context.getResources().getColor(R.color.colorHeaderPrimary));
    }

    /**
     * Grey background while disabled. enableConfirmButton restores the gradient background.
     */
    private void disableConfirmButton() {
        dialogConfirmButton.setEnabled(false);
        dialogConfirmButton.setClickable(false);
        dialogConfirmButton.setBackgroundResource(R.drawable.dt_new_document_button_grey);
    }

    private void enableConfirmButton() {
        dialogConfirmButton.setEnabled(true);
        dialogConfirmButton.setClickable(true);
        dialogConfirmButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient);
    }

    private void onConfirmClicked(View view) {

        this.action.onConfirm();
    }

    private void onCancelClicked(View view) {
        this.action.onCancel();
    }

    /**
     * Sets the positive and negative buttons' texts and also sets their visibility status depending
     * on the dialog's properties
     */
    private void applyButtonTexts() {
        dialogConfirmButton.setText(confirmButtonText);
        dialogCancelButton.setText(cancelButtonText);

        if (!confirmButtonEnabled) {
            dialogConfirmButton.setVisibility(View.GONE);
        }
        else {
            dialogConfirmButton.setVisibility(View.VISIBLE);
        }

        if (!cancelButtonEnabled) {
            dialogCancelButton.setVisibility(View.GONE);
        }
        else {
            dialogCancelButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideTitleAndMessage() {
        dialogTitle.setVisibility(View.GONE);
        dialogMessage.setVisibility(View.GONE);
    }

    private void showTitleAndMessage() {
        dialogTitle.setText(titleText);
        dialogMessage.setText(messageText);
        dialogTitle.setVisibility(View.VISIBLE);
        dialogMessage.setVisibility(View.VISIBLE);
    }

    public void setErrorType(LMBNetworkErrorManager.LMBErrorTypes errorType) {

        // The confirm and cancel buttons are hidden when the error type gives them an empty text.
        confirmButtonEnabled = !errorType.getConfirmBtn(context).isEmpty();
        cancelButtonShown = !errorType.getCancelBtn(context).isEmpty();
        this.titleText = errorType.getErrorTitle(context);
        this.messageText = errorType.getMsg(context);
        this.confirmButtonText = errorType.getConfirmBtn(context);
        this.cancelButtonText = errorType.getCancelBtn(context);

        titleHidden = false;
        contentPrepared = false;
        dismissible = false;
        needsRefresh = true;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // On the first show onCreate has already applied the state, so this applies it a second
        // time. Each step sets a value rather than adding one, so the result is the same.
        if (needsRefresh) {
            initViews();
            needsRefresh = false;
        }
    }

    /// Sets the main amount text size and font style to highlight the main ammount
    public void setEmphasizedText(boolean shouldBeEmphasized) {
        this.emphasizedText = shouldBeEmphasized;
    }

    public void initDefaultAction() {
        this.action = new LMBStandardDialogAction() {
            @Override
            public void onConfirm() {
                LMBStandardDialog.this.dismiss();
            }

            @Override
            public void onCancel() {
                // no op
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.fragment_dialog_no_wifi_connection);

        // The dialog's views exist only after this point, so view-touching methods such as
        // startProgressAnimation must be called after the dialog is created.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        // Full width with wrapped height. The transparent background replaces the default dialog
        // frame so the layout's own shape shows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(android.R.color.transparent)));

        // Applies any state that was set before the first show.
        initViews();
    }

    /**
     * Always returns null.
     *
     * @return statusText
     */
    public String getStatusText() {
        return null;
    }

    /**
     * Sets the action methods (could be positve confirm and negative confirm actions) to the current object
     *
     * @param action Action object
     */
    public void setAction(LMBStandardDialogAction action) {
        this.action = action;
    }

    /**
     * Applies the texts, icon and buttons set since the dialog was shown to its views.
     */
    public void refresh() {
        applyViewState();
    }

    /**
     * Sets custom strings to the confirm and cancel buttons. Also sets the Dismissible status to FALSE and marks
     * the view to be refreshed for showing positive and negative buttons.
     *
     * @param confirmText  String
     * @param dismissText String
     */
    public void setConfirmAndCancelText(String confirmText, String dismissText) {
        this.confirmButtonText = confirmText;
        this.cancelButtonText = dismissText;

        dismissible = false;
        needsRefresh = true;
    }

    /**
     * Displays the dialog unless the owning activity is finishing, to prevent crashing
     */
    @Override
    public void show() {

        // The context must be an Activity, or this cast throws ClassCastException.
        if (((Activity) context).isFinishing()) {
            return;
        }
        else {
            super.show();
        }
    }

    /**
     * Bottom progress bar's start method
     */
    public void startProgressAnimation() {

        // The confirm button stays disabled while the bar fills from 0 to 100 over 3000 ms, about
        // 33 per second. It is enabled again when the animation ends.
        disableConfirmButton();

        // "progress" is resolved to ProgressBar.setProgress by name.
        ObjectAnimator animation = ObjectAnimator.ofInt(dialogProgressBar, "progress", 0, 100);
        animation.setDuration(3000);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onCountdownFinished(LMBStandardDialog.this);
            }
        });
        animation.start();
    }

    /**
     * Sets a custom icon, its visibility, a custom confirm button text and the cancel button visibility
     *
     * @param icon          Drawable
     * @param shouldShow    Boolean
     * @param confirmButtonText String
     * @param showCancelButton  Boolean
     */
    public void setIconAndConfirm(Drawable icon, Boolean shouldShow, String confirmButtonText, Boolean showCancelButton) {
        this.iconDrawable = icon;
        this.iconVisible = shouldShow;
        this.customConfirmText = confirmButtonText;

        contentPrepared = false;
        needsRefresh = true;

        this.cancelButtonShown = showCancelButton;
    }

    /**
     * Hides the title and message on the next refresh.
     */
    public void setErrorInfo(Integer code, String errorTitleText, String errorDetail) {
        this.errorCode = code;
        this.errorTitleText = errorTitleText;
        this.errorDetail = errorDetail;

        titleHidden = true;
        contentPrepared = false;
        needsRefresh = true;
    }

    public void setTitleAndMessage(String title, String message) {
        this.titleText = title;
        this.messageText = message;

        titleHidden = false;
        contentPrepared = false;
        needsRefresh = true;
    }

    /**
     * contentPrepared is left unchanged, so the title and message are not reapplied.
     */
    public void setButtonVisibility(boolean shouldShowConfirm, boolean shouldShowDismiss) {
        this.confirmButtonEnabled = shouldShowConfirm;
        this.cancelButtonEnabled = shouldShowDismiss;
        this.cancelButtonShown = shouldShowDismiss;

        needsRefresh = true;
    }

    /**
     * On Countdown finished we enable the positive button again to make it accessible
     *
     * @param dialog LMBStandardDialog
     */
    static void onCountdownFinished(LMBStandardDialog dialog) {
        dialog.enableConfirmButton();
    }
}
