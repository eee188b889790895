/*
 * Hosts a three-mode loan calculator. The tab bar picks which value is solved for: annuity, credit
 * amount or months of repayment. resetFieldsForTab relabels the two upper fields to the other two
 * values. The calculate button sends those fields, the interest field, the chosen interest type's
 * key and the current tab to CreditCalculatorPresenterImpl. The presenter answers through
 * showResultDialog or showError, and setLoading drives the button spinner. selectedTab is the
 * state that the tab handler and both calculate paths share, and pending requests are cleared on
 * tab change and on destroy, so replies for an old mode or a closed screen are dropped.
 */
package pridevo.com.mhbklik.ui.screens.creditcalculator;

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

/**
 * Credit Calculator
 */
public class CreditCalculatorActivity extends BaseActivity implements
        CreditCalculatorContract.View,
        LMBRoundedView.LMBTabbarSwitchedListener,
        OnItemClickListener,
        View.OnClickListener {
    /**
     * Assigned from outside by CreditCalculatorActivity_MembersInjector.injectPresenter; onCreate
     * and onClick use it without a null check.
     */
    CreditCalculatorPresenterImpl presenter;
    @BindView(R.id.toolbar_button) ImageView toolbarButton;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.activity_creditcalculator_tab_bar) LMBRoundedView creditCalculatorTabBar;
    @BindView(R.id.activity_credit_calculator_credit_amount_etl) LMBStandardEditTextWithLabel firstEtl;
    @BindView(R.id.activity_credit_calculator_months_number_etl) LMBStandardEditTextWithLabel secondEtl;
    @BindView(R.id.activity_credit_calculator_interest_type_etl) LMBStandardEditTextWithLabel interestTypeEtlSpinner;
    @BindView(R.id.activity_credit_calculator_interest_etl) LMBStandardEditTextWithLabel interestEtl;
    @BindView(R.id.activity_credit_calculator_calculate_button) LMBProgressLoadingButton calculateButton;
    @BindView(R.id.activity_credit_calculator_scrollview) ScrollView scrollView;

    /**
     * The mode currently shown; initViews sets it to FIRST_BUTTON, and only onTabSelected changes
     * it, after the fields have been reset.
     */
    LMBRoundedView.TabButton selectedTab;

    /**
     * Labels listed in the interest type picker, from Utils.getLabelList; when calculating, the
     * label on display is mapped back to its key with Utils.findKeyByLabel.
     */
    List interestTypes = new ArrayList<>();
    View interestTypeView;

    StringsDialogAdapter interestTypeAdapter;
    DialogPlus interestTypeDialog;

    /**
     * The result dialog, separate from the inherited standardDialog that showError and
     * calculateDialogAction use.
     */
    LMBStandardDialog dialog;

    /**
     * Callbacks for the inherited standardDialog; both actions dismiss it first, and cancel does
     * nothing else.
     */
    LMBStandardDialogAction calculateDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        // repeats the calculation with the current field values
        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            presenter.calculate(
                    firstEtl.getEditTextValue(),
                    secondEtl.getEditTextValue(),
                    interestEtl.getEditTextValue(),
                    Utils.findKeyByLabel(interestTypeEtlSpinner.getTVText(), CreditCalculatorActivity.this),
                    selectedTab
            );
        }
    };

    /**
     * Arguments are string resource ids resolved here. Only secondEtl changes its input type and
     * hint; firstEtl keeps its input type in every mode, because it holds an amount in each one.
     */
    private void setEtlLabels(Integer etlFirstLabel,
                              Integer etlSecondLabel,
                              Integer editTextHint,
                              Integer secondEtlInputType) {
        firstEtl.setEdittextLabel(getResources().getString(etlFirstLabel));
        secondEtl.setEdittextLabel(getResources().getString(etlSecondLabel));
        secondEtl.setInputTypeOfEditText(secondEtlInputType);
        secondEtl.setEditTextHint(getResources().getString(editTextHint));
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. The defaults match
     * FIRST_BUTTON: months as whole-number input and interest as decimal input.
     */
    private void initViews() {
        setupToolbarWithIcon(toolbar, android.R.color.white, toolbarTitle,
                R.string.credit_calculator, R.color.colorHeaderPrimary, toolbarButton,
                R.drawable.icn_back, true);

        // set default tab selection
        selectedTab = LMBRoundedView.TabButton.FIRST_BUTTON;
        creditCalculatorTabBar.setOnTabbarItemSwitchedListener(this);
        calculateButton.getButton().setOnClickListener(this);

        // initialize alert dialog
        dialog = new LMBStandardDialog(CreditCalculatorActivity.this);
        dialog.setCancelable(true);

        // initialize interest type spinner
        interestTypes = Utils.getLabelList(CreditCalculatorActivity.this);
        interestTypeEtlSpinner.showDropdownTextView();
        // Shows the first label as the default choice; this throws if Utils.getLabelList returns
        // an empty list.
        interestTypeEtlSpinner.setTextView((String)interestTypes.get(0));
        interestTypeView = createHeaderView(CreditCalculatorActivity.this,
                R.string.interest_type);
        interestTypeAdapter = new StringsDialogAdapter(this, interestTypes);
        // Builds the picker with a header titled by the interest_type string and passes this
        // activity, which implements OnItemClickListener.
        interestTypeDialog = createDialogPlus(interestTypeAdapter, interestTypeView,
                CreditCalculatorActivity.this);

        // initialize amount input mode on specific fields
        firstEtl.enableAmountMode();
        interestEtl.enableAmountMode();

        // set default input types
        secondEtl.setInputTypeOfEditText(InputType.TYPE_CLASS_NUMBER);
        interestEtl.setInputTypeOfEditText(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // listen for layout changes of the scroll view
        scrollView.addOnLayoutChangeListener(this);
    }

    /**
     * Clears all three inputs and switches the two upper fields to the mode's labels and input
     * rules. Amount mode is turned off on both fields before the values are blanked. secondEtl
     * gets it back only in THIRD_BUTTON, where it holds a monthly annuity in euros rather than a
     * month count. The interest field keeps its settings and loses only its value.
     */
    private void resetFieldsForTab(LMBRoundedView.TabButton tab) {
        firstEtl.disableAmountMode();
        secondEtl.disableAmountMode();
        firstEtl.setEditTextValue("");
        secondEtl.setEditTextValue("");
        interestEtl.setEditTextValue("");
        // Enabled again after disableAmountMode, which undoes the earlier activation.
        firstEtl.enableAmountMode();
        // FIRST_BUTTON solves for the annuity from amount and months, SECOND_BUTTON for the credit
        // amount from annuity and months, and THIRD_BUTTON for the months from amount and annuity;
        // the button text names the result.
        switch (tab) {
            case FIRST_BUTTON:
                setEtlLabels(
                        R.string.credit_amount,
                        R.string.months_repayment,
                        R.string.zero,
                        InputType.TYPE_CLASS_NUMBER
                );
                calculateButton.getButton().setText(R.string.calculate_annuity);
                break;
            case SECOND_BUTTON:
                setEtlLabels(
                        R.string.monthly_annuity,
                        R.string.months_repayment,
                        R.string.zero,
                        InputType.TYPE_CLASS_NUMBER
                );
                calculateButton.getButton().setText(R.string.calculate_credit_amount);
                break;
            case THIRD_BUTTON:
                setEtlLabels(
                        R.string.credit_amount,
                        R.string.monthly_annuity,
                        R.string.zero_euro,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                );
                secondEtl.enableAmountMode();
                calculateButton.getButton().setText(R.string.calculate_months_repayment);
                break;
        }
    }

    /**
     * Tab bar callback; reselecting the current tab does nothing, so the values already typed
     * stay.
     */
    @Override
    public void onTabSelected(LMBRoundedView.TabButton selectedButton) {
        if (selectedTab != selectedButton) {
            switch (selectedButton) {
                case FIRST_BUTTON:
                    resetFieldsForTab(LMBRoundedView.TabButton.FIRST_BUTTON);
                    break;
                case SECOND_BUTTON:
                    resetFieldsForTab(LMBRoundedView.TabButton.SECOND_BUTTON);
                    break;
                case THIRD_BUTTON:
                    resetFieldsForTab(LMBRoundedView.TabButton.THIRD_BUTTON);
                    break;
            }
            selectedTab = selectedButton;
            // Cancels any request still running for the old mode, so its answer cannot open a
            // result dialog under the new mode's labels.
            if (presenter != null) {
                presenter.dispose();
            }
        }
    }

    /**
     * Called by the presenter on success. It stops the button spinner first, then shows the
     * resolved resultLabel as the title and resultValue as the message. The confirm text is the
     * empty string resource and the cancel text reads cancel.
     */
    @Override
    public void showResultDialog(Integer resultLabel, String resultValue) {
        setLoading(false);
        dialog.setTitleAndMessage(
                getResources().getString(resultLabel), resultValue
        );
        dialog.setButtonVisibility(false, true);
        dialog.setConfirmAndCancelText(
                getResources().getString(R.string.empty),
                getResources().getString(R.string.cancel)
        );
        dialog.refresh();
        dialog.show();
    }

    /**
     * Picker selection: puts the chosen label into the interest type field and closes the picker.
     * Negative positions are ignored, which leaves the choice unchanged.
     */
    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        if (position >= 0) {
            interestTypeEtlSpinner.setTextView((String)interestTypes.get(position));
            interestTypeDialog.dismiss();
        }
    }

    /**
     * A code of "401" makes WelcomeActivity the root of a new task, which clears the back stack,
     * and then closes this screen. Any other code, including null, goes to the standard dialog
     * with the code as the title and the first sub-error's message as the text, or null when there
     * are no sub-errors.
     */
    @Override
    public void showError(ErrorGeneralDT error) {
        if ("401".equals(error.getCode())) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            standardDialog.setTitleAndMessage(error.getCode(),
                    error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(
                    null, false,
                    getString(R.string.ok), false
            );
            standardDialog.show();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        calculateButton.setLoading(isLoading);
    }

    /**
     * Every touch goes to the inherited trackTouch before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackTouch(ev);

        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.activity_credit_calculator_interest_type_etl)
    public void onActivityCreditCalculatorInterestTypeClicked() {
        interestTypeDialog.show();
    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked() {
        finish();
    }

    /**
     * Handler for the calculate button, registered in initViews. All values are read at click
     * time: both upper fields, the interest field, the key of the interest type label on display,
     * and the current mode. The presenter ignores the click if any of the first three values is
     * empty.
     */
    @Override
    public void onClick(View v) {
        presenter.calculate(
                firstEtl.getEditTextValue(),
                secondEtl.getEditTextValue(),
                interestEtl.getEditTextValue(),
                Utils.findKeyByLabel(interestTypeEtlSpinner.getTVText(), this),
                selectedTab
        );
    }

    /**
     * Order matters: ButterKnife.bind fills the view fields that initViews uses, and the presenter
     * receives its view and context afterwards, because its callbacks depend on both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_calculator);
        ButterKnife.bind(this);
        initViews();
        presenter.attachView(this);
        presenter.setContext(this);
    }

    /**
     * Drops pending subscriptions before the activity goes away, so late replies do not call into
     * a destroyed view.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
