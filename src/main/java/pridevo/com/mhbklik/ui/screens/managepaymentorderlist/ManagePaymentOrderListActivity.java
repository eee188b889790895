package pridevo.com.mhbklik.ui.screens.managepaymentorderlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevo.hbklik.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.data.repositories.paymentorderlist.PaymentOrderListRepositoryImpl;
import pridevo.com.mhbklik.ui.adapters.managepaymentorderlist.ManagePaymentOrderListAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.screens.transactiondetails.TransactionDetailsActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.Utils;

/**
 * Legacy list of the user's payment orders that can still be changed: "edit" sends the order to the
 * bank again as it stands ({@code submitOrder}), "delete" opens its details to cancel it. Built in
 * code: no layout of this screen is in the resources.
 */
public class ManagePaymentOrderListActivity extends BaseActivity implements ManagePaymentOrderListAdapter.OnItemClickListener {

    private static final int DETAILS_REQUEST = 6;

    @Inject
    PaymentOrderListRepositoryImpl repository;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView list;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setContentView(root);
        load();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (repository == null) return;
        disposables.add(((Observable<List>) repository.loadOrders(PaymentOrder.PaymentOrderType.MANAGE_PAYMENT_ORDER)).subscribe(
                orders -> {
                    List items = orders != null ? orders : new ArrayList();
                    list.setAdapter(new ManagePaymentOrderListAdapter(this, items, this));
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                },
                e -> showError(new DTNetworkErrorManager(e).getErrorType())));
    }

    @Override
    public void onEditClick(LMBPaymentOrder paymentOrder, int itemPosition) {
        disposables.add(repository.submitOrder(paymentOrder).subscribe(
                this::load,
                e -> showError(new DTNetworkErrorManager(e).getErrorType())));
    }

    @Override
    public void onDeleteClick(LMBPaymentOrder paymentOrder, int itemPosition) {
        startActivityForResult(new Intent(this, TransactionDetailsActivity.class)
                .putExtra("transactionDetailsType", Constants.TransactionDetailsActivityType.CANCEL_PAYMENT_ORDER)
                .putExtra("managePaymentOrder", paymentOrder), DETAILS_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAILS_REQUEST && resultCode == RESULT_OK) load();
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
