package pridevo.com.mhbklik.ui.screens.paymentorderlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevo.hbklik.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBIdsPostReq;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrderSelectable;
import pridevo.com.mhbklik.data.repositories.paymentorderlist.PaymentOrderListRepositoryImpl;
import pridevo.com.mhbklik.ui.adapters.paymentorderlist.PaymentOrderSelectableListAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.screens.generalotp.GeneralOtpActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.Utils;

/**
 * Legacy list of payment orders waiting for the user's verification, authorization or signature
 * ("paymentOrderType"): the chosen orders are sent to the bank, which sends a one-time code, and
 * the OTP screen completes the action. Built in code: no layout of this screen is in the resources.
 */
public class PaymentOrderListActivity extends BaseActivity implements PaymentOrderSelectableListAdapter.OnItemClickListener {

    private static final int OTP_REQUEST = 5;

    @Inject
    PaymentOrderListRepositoryImpl repository;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private PaymentOrder.PaymentOrderType type;
    private RecyclerView list;
    private TextView emptyView;
    private AppCompatButton confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = (PaymentOrder.PaymentOrderType) getIntent().getSerializableExtra("paymentOrderType");
        if (type == null) type = PaymentOrder.PaymentOrderType.VERIFICATION_ORDER;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        emptyView = new TextView(this);
        emptyView.setPadding(pad, pad, pad, pad);
        emptyView.setText(R.string.no_transactions);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        confirmButton = new AppCompatButton(this);
        confirmButton.setText(R.string.confirm);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(v -> sendSelected());
        root.addView(confirmButton);
        setContentView(root);
        load();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (repository == null) return;
        selectedIds.clear();
        confirmButton.setEnabled(false);
        disposables.add(((Observable<List>) repository.loadOrders(type)).subscribe(
                orders -> {
                    List items = orders != null ? orders : new ArrayList();
                    list.setAdapter(new PaymentOrderSelectableListAdapter(this, items, this));
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                },
                e -> showError(new DTNetworkErrorManager(e).getErrorType())));
    }

    @Override
    public void onItemSelected(LMBPaymentOrderSelectable item, int listPosition) {
        if (item.isSelected()) selectedIds.add(item.getId());
        else selectedIds.remove(item.getId());
        confirmButton.setEnabled(!selectedIds.isEmpty());
    }

    private void sendSelected() {
        confirmButton.setEnabled(false);
        disposables.add(repository.loadOrdersByIds(new LMBIdsPostReq(new ArrayList<>(selectedIds)), type).subscribe(
                response -> startActivityForResult(new Intent(this, GeneralOtpActivity.class)
                        .putExtra("otpActivityType", otpType()), OTP_REQUEST),
                e -> {
                    confirmButton.setEnabled(true);
                    showError(new DTNetworkErrorManager((Throwable) e).getErrorType());
                }));
    }

    private Constants.OTPActivityType otpType() {
        switch (type) {
            case SIGN_PAYMENT_ORDER:
                return Constants.OTPActivityType.SIGNING_PAYMENT_ORDER;
            case AUTHORIZATION_ORDER:
                return Constants.OTPActivityType.AUTHORIZATION_PAYMENT_ORDER;
            default:
                return Constants.OTPActivityType.VERIFICATION_PAYMENT_ORDER;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OTP_REQUEST) load();
    }

    private void showError(ErrorGeneralDT error) {
        String message = error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null;
        standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, error.getCode()), message);
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
        standardDialog.show();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
