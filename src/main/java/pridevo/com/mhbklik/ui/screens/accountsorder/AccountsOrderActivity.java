/*
 * Lets the user reorder their accounts by drag and drop and save the new order. initViews copies
 * the accounts from AccountsManager into a local list that the adapter receives, attaches a drag
 * helper built on that adapter, and prepares the success dialog. Saving passes the ids, in the
 * list's current order, to AccountsOrderManager and then shows the dialog. Confirming the dialog
 * returns RESULT_OK to the caller, while the toolbar back area finishes without setting a result.
 */
package pridevo.com.mhbklik.ui.screens.accountsorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.ui.adapters.accountsorder.AccountOrderAdapterListener;
import pridevo.com.mhbklik.ui.adapters.accountsorder.AccountsOrderAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBDragAndDropItemTouchHelperCallback;
import pridevo.com.mhbklik.util.managers.AccountsManager;
import pridevo.com.mhbklik.util.managers.AccountsOrderManager;

public class AccountsOrderActivity extends BaseActivity implements AccountOrderAdapterListener.OnStartDragListener, View.OnClickListener {

    @BindView(R.id.activity_accounts_order_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * This is the list given to the adapter, so saving reads whatever order it holds at that
     * moment.
     */
    List accounts = new ArrayList<>();
    AccountsOrderAdapter adapter;
    ItemTouchHelper itemTouchHelper;
    @Inject
    AccountsOrderManager accountsOrderManager;
    TextView successMessage;
    Button confirmButton;

    //Custom methods
    private void initViews() {
        setupToolbarWithIcon(toolbar, android.R.color.transparent, toolbarTitle, R.string.accounts_order, R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, true);
        // Clearing first makes the list hold exactly the manager's current accounts, with no
        // duplicates.
        accounts.clear();
        accounts.addAll(AccountsManager.getInstance().getAccounts());//get accounts from manager
        //adapter
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AccountsOrderAdapter(this, accounts, this);
        //callback
        ItemTouchHelper.Callback callback = new LMBDragAndDropItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        //dialog
        showSuccessDialog();
        //Dialog views
        successMessage = fullScreenDialog.findViewById(R.id.standard_dialog_success_message);
        confirmButton = fullScreenDialog.findViewById(R.id.standard_dialog_success_confirm_button);
        //set message and click listener
        successMessage.setText(getResources().getString(R.string.changed_accounts_order_successfully));
        // The activity itself is the confirm listener, and its onClick is wired only to this
        // button.
        confirmButton.setOnClickListener(this);
    }

    private List getAccountIds() {
        //Collect account ids in the current list order
        List accountIds = new ArrayList();
        // The unchecked cast throws ClassCastException if the list holds anything but LMBAccount.
        // Accounts A, B, C dragged into C, A, B yield the ids of C, A, B in that order.
        for (LMBAccount account : (List<LMBAccount>) accounts) {
            accountIds.add(account.getId());
        }
        return accountIds;
    }
    //Adapter listener
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @OnClick(R.id.activity_accounts_order_save_button)
    public void onActivityAccountsOrderSaveButtonClicked() {
        // The order is saved before the dialog appears, so it is stored even if the user never
        // confirms.
        accountsOrderManager.saveAccountsOrder(getAccountIds());
        fullScreenDialog.show();
    }
    //Dialog
    @Override
    public void onClick(View v) {
        fullScreenDialog.dismiss();
        // RESULT_OK with an empty intent tells the caller the order changed; no data is attached.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked() {
        // Finishing without setResult gives the caller the default canceled result.
        finish();
    }

    //LIfeCycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, and initViews needs the bound views.
        setContentView(R.layout.activity_accounts_order);
        ButterKnife.bind(this);
        initViews();
    }
}
