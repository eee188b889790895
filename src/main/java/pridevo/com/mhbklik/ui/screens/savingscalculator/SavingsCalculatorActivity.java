/*
 * Shows a savings calculator form with amount, number of months, interest rate and an interest
 * type picked from a dialog list. onCreate binds the views, sets up the fields and dialogs in
 * setupViews, then attaches itself and its context to the injected presenter, so the presenter
 * must be set before onCreate runs. Tapping calculate reads the raw field texts, maps the shown
 * interest type label back to its key, and passes all four to the presenter. The presenter answers
 * through showResult, which stops the button's loading state and opens the result dialog, or
 * through showError, which restarts at the welcome screen on a 401 code and otherwise shows the
 * first sub-error.
 */
package pridevo.com.mhbklik.ui.screens.savingscalculator;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.adapters.paymenttemplate.StringsDialogAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBRoundedView;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.custom.LMBStandardEditTextWithLabel;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.util.Utils;

public class SavingsCalculatorActivity
    extends BaseActivity
    implements SavingsCalculatorContract.View, OnItemClickListener, View.OnClickListener {

    /**
     * Header shown above the interest type list inside interestTypeDialog.
     */
    View interestTypeView;
    StringsDialogAdapter interestTypeAdapter;
    DialogPlus interestTypeDialog;

    LMBStandardDialog resultDialog;

    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_creditcalculator_tab_bar)
    LMBRoundedView creditCalculatorTabBar;
    @BindView(R.id.activity_credit_calculator_credit_amount_etl)
    LMBStandardEditTextWithLabel savingsAmountEtl;
    @BindView(R.id.activity_credit_calculator_months_number_etl)
    LMBStandardEditTextWithLabel numberOfMonthsEtl;
    @BindView(R.id.activity_credit_calculator_interest_type_etl)
    LMBStandardEditTextWithLabel interestTypeEtlSpinner;
    @BindView(R.id.activity_credit_calculator_interest_etl)
    LMBStandardEditTextWithLabel interestEtl;
    @BindView(R.id.activity_credit_calculator_calculate_button)
    LMBProgressLoadingButton calculateButton;
    @BindView(R.id.activity_credit_calculator_scrollview)
    ScrollView scrollView;
    @BindView(R.id.activity_credit_calculator_info_tv)
    TextView informationTV;

    /**
     * Set by the injector before onCreate; onCreate and the click handlers use it without a null
     * check, while onDestroy does check for null.
     */
    SavingsCalculatorPresenterImpl presenter;

    /**
     * Starts empty and is replaced in setupViews; the same list goes to the interest type adapter,
     * so a position from onItemClick indexes into it.
     */
    List<String> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_calculator);
        ButterKnife.bind(this);

        setupViews();

        // attachView and setContext must both come before any calculate call, because the
        // presenter uses the view at once and the context when a result arrives.
        presenter.attachView(this);
        presenter.setContext(this);
    }

    private void setupViews()
    {
        setupToolbarWithIcon(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.savings_calculator, R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, true);
        creditCalculatorTabBar.setVisibility(View.GONE);
        // The listener goes on the inner button of the loading button, so calculate taps arrive in
        // onClick below.
        calculateButton.getButton().setOnClickListener(this);
        labels = Utils.getLabelList(this);
        interestTypeEtlSpinner.showDropdownTextView();
        // Preselects the first label, so Utils.getLabelList must return at least one entry or
        // get(0) throws.
        interestTypeEtlSpinner.setTextView(labels.get(0));
        interestTypeView = createHeaderView(this, R.string.interest_type);
        interestTypeAdapter = new StringsDialogAdapter(this, labels);
        interestTypeDialog = createDialogPlus(interestTypeAdapter, interestTypeView, this);
        savingsAmountEtl.setEdittextLabel(getResources().getString(R.string.savings_amount));
        numberOfMonthsEtl.setEdittextLabel(getResources().getString(R.string.deadline));
        interestEtl.setEdittextLabel(getResources().getString(R.string.interest_rate));
        informationTV.setText(R.string.information_about_savings_calc);
        calculateButton.getButton().setText(R.string.calculate);
        savingsAmountEtl.enableAmountMode();
        interestEtl.enableAmountMode();
        // Number class with no flags accepts digits only, without sign or decimal point.
        numberOfMonthsEtl.setInputTypeOfEditText(InputType.TYPE_CLASS_NUMBER);
        // The input type here replaces any type set by enableAmountMode above for this
        // field.
        interestEtl.setInputTypeOfEditText(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);

        resultDialog = new LMBStandardDialog(this);
        resultDialog.setCanceledOnTouchOutside(true);
        // The activity itself is registered to receive layout changes of the scroll view.
        scrollView.addOnLayoutChangeListener(this);
    }

    @Override
    public void showResult(String result)
    {
        // Loading is switched off first so the button stops showing progress behind the dialog.
        setLoading(false);
        resultDialog.setTitleAndMessage(getResources().getString(R.string.result), result);
        resultDialog.setButtonVisibility(false, true);
        resultDialog.setConfirmAndCancelText(getResources().getString(R.string.empty), getResources().getString(R.string.cancel));
        // refresh runs after every setter and before show.
        resultDialog.refresh();
        resultDialog.show();
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position)
    {
        // Negative positions are ignored, leaving the current label and the open dialog as they
        // are.
        if(position >= 0)
        {
            interestTypeEtlSpinner.setTextView(labels.get(position));
            interestTypeDialog.dismiss();
        }
    }

    @Override
    public void showError(ErrorGeneralDT error)
    {
        // An unauthorized response sends the user back to the welcome screen
        if ("401".equals(error.getCode()))
        {
            Intent i = new Intent(this, WelcomeActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back cannot
            // return to this screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
        else
        {
            // Only the first sub-error message is shown; none if the list of sub-errors is empty.
            standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(null, Boolean.FALSE, getString(R.string.ok), Boolean.FALSE);
            standardDialog.show();
        }
    }

    @Override
    public void setLoading(boolean loading)
    {
        calculateButton.setLoading(loading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Every touch goes to trackTouch before normal dispatch, and the result of super is
        // returned unchanged.
        trackTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked()
    {
        finish();
    }

    @OnClick(R.id.activity_credit_calculator_interest_type_etl)
    public void onActivityCreditCalculatorInterestTypeEtlClicked() {
        interestTypeDialog.show();
    }

    LMBStandardDialogAction resultDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            presenter.calculate(savingsAmountEtl.getEditTextValue(), numberOfMonthsEtl.getEditTextValue(), interestEtl.getEditTextValue(), Utils.findKeyByLabel(interestTypeEtlSpinner.getTVText(), SavingsCalculatorActivity.this));
        }
    };

    @Override
    public void onClick(View v) {
        // Field texts go to the presenter raw, and it skips the request when amount, months or
        // interest is empty. The interest type is sent as the key found for the label on screen,
        // so that label must be one Utils.findKeyByLabel knows.
        presenter.calculate(savingsAmountEtl.getEditTextValue(), numberOfMonthsEtl.getEditTextValue(), interestEtl.getEditTextValue(), Utils.findKeyByLabel(interestTypeEtlSpinner.getTVText(), this));
    }

    @Override
    protected void onDestroy()
    {
        if (presenter != null)
        {
            // Clears the presenter's subscriptions so a response that arrives after destruction is
            // not delivered to this activity.
            presenter.dispose();
        }
        super.onDestroy();
    }
}
