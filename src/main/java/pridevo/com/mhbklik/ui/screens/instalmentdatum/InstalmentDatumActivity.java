/*
 * Shows one instalment plan: a pie chart of paid versus unpaid amounts, the total, paid and unpaid
 * sums, and a list of instalments from which the user picks how far to pay. The plan arrives as
 * the "installment" parcelable extra, and setupViews reads it and fills instalmentDatums, the list
 * given to the adapter. Clicking an unpaid row moves the adapter's checked position, and the
 * adapter decides whether the pay button is active. Confirming the dialog sends every unpaid
 * instalment up to the checked position to the presenter. On success a full-screen dialog opens,
 * and its confirm button returns RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.instalmentdatum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalment;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentDatum;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentsDetails;
import pridevo.com.mhbklik.ui.adapters.installmentdatum.InstallmentDatumAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.AccountsManager;

public class InstalmentDatumActivity extends BaseActivity implements InstalmentDatumContract.View, InstallmentDatumAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.activity_installment_datum_pie_chart) PieChart pieChart;
    @BindView(R.id.toolbar_button) ImageView toolbarButton;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_installment_datum_title) TextView titleTV;
    @BindView(R.id.activity_installment_datum_total) TextView installmentDatumTotalTV;
    @BindView(R.id.activity_installment_datum_payed) TextView installmentDatumPayedTV;
    @BindView(R.id.activity_installment_datum_unpayed) TextView installmentDatumUnpaidTV;
    @BindView(R.id.activity_installment_datum_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.activity_installment_datum_button) LMBProgressLoadingButton payInstallmentsButton;
    /**
     * Not bound by annotation: setupViews looks it up from fullScreenDialog.
     */
    Button confirmButton;


    @Inject
    InstalmentDatumContract.Presenter presenter;

    //DATA
    LMBInstalment instalment;
    List<LMBInstalmentDatum> instalmentDatums = new ArrayList<>();

    /**
     * These are resource ids, not colour values, and setColors(colors, this) resolves them. By
     * entry order the paid slice gets the first colour and the unpaid slice the second.
     */
    int colors[] = {
            R.color.colorHBBlue,
            R.color.colorHBOrange,
    };

    InstallmentDatumAdapter adapter;
    /**
     * Holder of the row clicked most recently. It is only read inside onItemClick.
     */
    InstallmentDatumAdapter.ViewHolder checkedViewHolder;

    /**
     * Draws two slices, paid then unpaid, each sized by its share of the sum. For example, 300
     * paid and 700 unpaid fill 30% and 70% of the ring. Labels, legend, description and values are
     * all hidden, so the chart is only a coloured ring around a transparent hole of 73% of the
     * radius.
     */
    private void setupPieChart(float payedAmount, float unpayedAmount) {
        pieChart.setVisibility(View.VISIBLE);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(73f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleRadius(0f);

        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(payedAmount, "PLACENO"));
        pieEntries.add(new PieEntry(unpayedAmount, "DUG"));
        // The duration is in milliseconds.
        pieChart.animateY(2000, Easing.EasingOption.EaseInOutCubic);

        PieDataSet dataSet = new PieDataSet(pieEntries, getString(R.string.rates));
        dataSet.setSliceSpace(0f);
        dataSet.setDrawValues(false);
        dataSet.setColors(colors, this);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        pieChart.setData(data);
    }

    private void setupViews() {

        setupToolbarWithIcon(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.installment_details, R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, Boolean.TRUE);

        showSuccessDialog();
        // The confirm button is taken from fullScreenDialog right after showSuccessDialog. Its
        // clicks go to onClick, which finishes the activity with RESULT_OK.
        confirmButton = fullScreenDialog.findViewById(R.id.standard_dialog_success_confirm_button);
        confirmButton.setOnClickListener(this);


        // The pay button starts inactive, with a grey tint and no clicks, until onItemClick
        // re-evaluates it.
        setPayButtonEnabled(Boolean.FALSE);
        payInstallmentsButton.getButton().setOnClickListener(this);

        // The screen requires the "installment" extra, because showInstalment below dereferences
        // instalment at once.
        if (getIntent().getExtras() != null) {
            instalment = getIntent().getExtras().getParcelable("installment");
        }


        // showInstalment refills instalmentDatums in place, so the list object given to the
        // adapter here stays the same one.
        adapter = new InstallmentDatumAdapter(this, instalmentDatums, this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        showInstalment(instalment);
    }


    /**
     * Shows the button as active with an orange tint and clickable, or inactive with the underline
     * grey and not clickable. The view's enabled state is not changed.
     */
    private void setPayButtonEnabled(Boolean flag) {
        if (flag) {
            Utils.setTintedBackground(this,payInstallmentsButton.getButton(),R.drawable.rounded_view,R.color.colorHBOrange);
        }else {
            Utils.setTintedBackground(this,payInstallmentsButton.getButton(),R.drawable.rounded_view,R.color.colorEditTextUnderline);
        }
        payInstallmentsButton.getButton().setClickable(flag);
    }

    @Override
    public void showError(ErrorGeneralDT error) {

        // A "401" code goes back to WelcomeActivity, clearing the task so this screen can't be
        // returned to. Any other code shows the first sub-error's message, or none if there is none.
        if ("401".equals(error.getCode())) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(null, Boolean.FALSE, getString(R.string.ok), Boolean.FALSE);
            standardDialog.initDefaultAction();
            standardDialog.show();
        }
    }


    @Override
    public void onItemClick(int position) {

        if (!instalmentDatums.get(position).getPaid()) {
            checkedViewHolder = (InstallmentDatumAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (checkedViewHolder.installmentCheckbox.isChecked()) {
                adapter.setCheckedPosition(position - 1);
            } else {
                adapter.setCheckedPosition(position);
            }
            adapter.notifyDataSetChanged();
            setPayButtonEnabled(adapter.isAlreadyPaidBelowChecked());
        }

    }

    @Override
    public void showSuccess() {
        // Sets the shared AccountsManager change flag before opening the dialog whose confirm
        // button returns RESULT_OK.
        AccountsManager.getInstance().setHasChanges(true);
        fullScreenDialog.show();
    }

    /**
     * Takes effect only after confirmPayment sets it on standardDialog. Cancel only closes the
     * dialog.
     */
    LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            // Collects the unpaid instalments at indices 0 through the checked position. For
            // example, a checked position of 2 with index 1 already paid sends indices 0 and 2. A
            // checked position of -1 collects nothing, and an empty result makes no request.
            List<LMBInstalmentDatum> datums = new ArrayList();
            int checkedItem = adapter.getCheckedPosition();
            for (int i = 0; i < instalmentDatums.size(); i++) {
                if (i <= checkedItem && !instalmentDatums.get(i).getPaid()) {
                    datums.add(instalmentDatums.get(i));
                }
            }
            if (!datums.isEmpty()) {
                presenter.payInstalments(new LMBInstalmentsDetails(datums));
            }
        }
    };

    public void confirmPayment() {

        // The wording differs when the last row is checked, because every remaining unpaid
        // instalment is then included.
        if (adapter.getCheckedPosition() != instalmentDatums.size() - 1) {
            standardDialog.setTitleAndMessage(getResources().getString(R.string.confirm_payment_title), getResources().getString(R.string.confirm_payment_message));
        } else {
            standardDialog.setTitleAndMessage(getResources().getString(R.string.confirm_payment_title), getResources().getString(R.string.confirm_payment_all_instalments));
        }
        standardDialog.setButtonVisibility(true, true);
        standardDialog.setConfirmAndCancelText(getResources().getString(R.string.confirm), getResources().getString(R.string.cancel));
        standardDialog.setAction(dialogAction);
        standardDialog.show();
    }

    /**
     * Fills the headers and the chart from instalment, then replaces the list contents. The unpaid
     * amount is a string read with Float.parseFloat, so it must be a plain decimal such as
     * "700.50", or it throws NumberFormatException. The paid amount is a number read with
     * floatValue.
     */
    public void showInstalment(LMBInstalment instalment) {
        titleTV.setText(instalment.getLocation());
        setupPieChart(instalment.getPaidAmount().floatValue(), Float.parseFloat(instalment.getUnpaidAmount()));
        installmentDatumTotalTV.setText(getResources().getString(R.string.amount_in_euros_placeholder, Utils.formatAmount(instalment.getTotalAmount())));
        installmentDatumPayedTV.setText(getResources().getString(R.string.amount_in_euros_placeholder, Utils.formatAmount(instalment.getPaidAmount().toString())));
        installmentDatumUnpaidTV.setText(getResources().getString(R.string.amount_in_euros_placeholder, Utils.formatAmount(instalment.getUnpaidAmount())));
        // Cleared before addAll so that repeated calls replace the rows instead of appending to
        // them.
        instalmentDatums.clear();
        instalmentDatums.addAll(instalment.getInstalments().getData());
        adapter.notifyDataSetChanged();
    }


    /**
     * Mirrors the presenter's request state on the pay button's progress display.
     */
    @Override public void onLoadingStateChanged(Boolean isLoading) {
        payInstallmentsButton.setLoading(isLoading);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installment_datum);
        ButterKnife.bind(this);

        setupViews();

        // The view is attached only after setupViews, so nothing in setup may reach the presenter.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Disposing here stops a pending payment result from reaching this activity after it
            // is destroyed.
            presenter.clearDisposables();
        }
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_click_area})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // There are two click sources. The pay button's inner button opens the confirmation
        // dialog, and the success dialog's confirm button returns RESULT_OK with an empty intent.
        switch (v.getId()) {
            case R.id.lmb_progress_loading_button_btn: {
                confirmPayment();
                break;
            }
            case R.id.standard_dialog_success_confirm_button: {
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            }
        }
    }

    /**
     * Also bound to the toolbar click area: the binding calls onViewClicked and then this method
     * on the same click.
     */
    @OnClick(R.id.toolbar_click_area)
    public void onToolbarButtonClicked() {
        finish();
    }

}
