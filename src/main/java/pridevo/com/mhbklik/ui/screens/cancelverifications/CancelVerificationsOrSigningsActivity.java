/*
 * Lists payment orders that are open for cancellation of either a verification or a signing,
 * chosen by the "paymentOrderType" intent extra, and opens TransactionDetailsActivity for a tapped
 * order. setupViews reads the type and sets the title before the presenter loads orders of that
 * type. showOrders refills the list and shows an empty-state text when nothing came back. When the
 * details screen returns RESULT_OK for request code 4, the orders load again. onDestroy clears the
 * presenter's subscriptions.
 */
package pridevo.com.mhbklik.ui.screens.cancelverifications;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.ui.adapters.cancelverifications.PaymentOrderAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.ui.screens.transactiondetails.TransactionDetailsActivity;
import pridevo.com.mhbklik.util.Constants;

public class CancelVerificationsOrSigningsActivity extends BaseActivity implements CancelVerificationsOrSigningsContract.View, PaymentOrderAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_button) ImageView toolbarButton;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.manage_reservations_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.activity_manage_reservations_circleloading) LMBCircleLoading circleLoader;
    @BindView(R.id.activity_manage_reservations_circleloading_holder) RelativeLayout circleLoaderHolder;
    @BindView(R.id.activity_manage_reservations_no_payments) TextView noValidationsTV;

    PaymentOrderAdapter adapter;
    CancelVerificationsOrSigningsPresenterImpl presenter;

    /**
     * setupViews overwrites this default with the intent extra. If the extra is absent the value
     * becomes null: the title keeps the verification text, and onItemClick takes the signing
     * branch.
     */
    PaymentOrder.PaymentOrderType orderType = PaymentOrder.PaymentOrderType.CANCEL_VERIFICATION;
    List orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_reservations);

        ButterKnife.bind(this);

        // setupViews must run first, because it sets the orderType that loadOrders receives.
        setupViews();
        presenter.attachView(this);

        presenter.loadOrders(orderType);
    }

    @Override
    public void showError(ErrorGeneralDT error) {
        if ("401".equals(error.getCode())) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // The raw error code is the dialog title, and the first sub-error, if there is one, is
            // the message.
            standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
            standardDialog.show();
        }
    }

    @Override public void showOrders(List payments) {
        circleLoader.hideWithScale(circleLoaderHolder);

        // For an empty result only the signing type replaces the layout's text; the verification
        // type keeps it.
        if (payments.isEmpty()) {
            if (orderType == PaymentOrder.PaymentOrderType.CANCEL_PAYMENT_SIGNING) {
                noValidationsTV.setText(R.string.no_signings_for_cancellation);
            }

            noValidationsTV.setVisibility(View.VISIBLE);
        }

        // The adapter was built over this list, so it is refilled in place before the notify call.
        orders.clear();
        orders.addAll(payments);
        adapter.notifyDataSetChanged();
    }

    /**
     * On confirm it dismisses the dialog and loads orders of the current type again.
     */
    LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
        @Override public void onCancel() { standardDialog.dismiss(); }
        @Override public void onConfirm() {
            standardDialog.dismiss();
            presenter.loadOrders(orderType);
        }
    };

    /**
     * The binding class connects this handler to toolbar_click_area.
     */
    @OnClick public void onViewClicked() {
        finish();
    }

    private void setupViews() {
        // This is the default title; it changes only for CANCEL_PAYMENT_SIGNING.
        Integer toolbarTitleId = R.string.cancel_verification;

        orderType = (PaymentOrder.PaymentOrderType) getIntent().getSerializableExtra("paymentOrderType");

        if (orderType == PaymentOrder.PaymentOrderType.CANCEL_PAYMENT_SIGNING) {
            toolbarTitleId = R.string.cancel_signing;
        }

        setupToolbarWithIcon(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, toolbarTitleId, R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, true);

        // The holder stays visible until showOrders hides it with a scale animation.
        circleLoaderHolder.setVisibility(View.VISIBLE);

        adapter = new PaymentOrderAdapter(this, orders, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override public void onItemClick(int position) {
        Intent intent = new Intent(this, TransactionDetailsActivity.class);

        // Any type other than CANCEL_VERIFICATION opens the details screen in signing mode.
        if (orderType == PaymentOrder.PaymentOrderType.CANCEL_VERIFICATION) {
            intent.putExtra("transactionDetailsType", Constants.TransactionDetailsActivityType.CANCEL_VERIFICATION);
        } else {
            intent.putExtra("transactionDetailsType", Constants.TransactionDetailsActivityType.CANCEL_SIGNING);
        }

        // The raw list is cast to Parcelable, so a non-Parcelable element throws here.
        intent.putExtra("managePaymentOrder", (Parcelable) orders.get(position));
        // Request code 4 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 4);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves the list as it is.
        if(requestCode == 4 && resultCode == RESULT_OK) {
            presenter.loadOrders(orderType);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is injected from outside, so it is checked before the subscriptions are
        // cleared.
        if (presenter != null) {
            presenter.clearDisposables();
        }

        super.onDestroy();
    }
}
