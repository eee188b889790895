/*
 * Shows the transactions screen for one credit or savings account. It reads the account from the
 * launching intent, fills the header and toolbar title, and sets up a vertical list whose adapter
 * comes from PaymentDetailsAdapterManager over the transactions list. Paging state (pageSize,
 * page, allLoaded, loadRequested) decides when a further load may start as the list reaches its
 * end. The presenter is assigned from outside, and onCreate gives it this activity as its view.
 */
package pridevo.com.mhbklik.ui.screens.savingsorcredittransactions;

import android.os.Bundle;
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

import pridevo.com.mhbklik.data.models.main.credits.LMBCredit;
import pridevo.com.mhbklik.data.models.main.savings.LMBSaving;
import pridevo.com.mhbklik.ui.adapters.accountdetails.AccountDetailsAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.managers.PaymentDetailsAdapterManager;

public class SavingsOrCreditTransactionsActivity extends BaseActivity implements SavingsOrCreditTransactionsContract.View, AccountDetailsAdapter.OnItemClickListener, AccountDetailsAdapter.OnBottomReachedListener {

	@BindView(R.id.activity_savings_or_credit_transactions_account_label)
	TextView savingsOrCreditLabelTV;
	@BindView(R.id.activity_savings_or_credit_transactions_account_number)
	TextView savingsOrCreditNumberTV;
	@BindView(R.id.activity_savings_or_credit_transactions_rv)
	RecyclerView transactionsRV;
	@BindView(R.id.activity_savings_or_credit_transactions_circleloading)
	LMBCircleLoading circleLoader;
	@BindView(R.id.activity_savings_or_credit_transactions_circleloading_holder)
	RelativeLayout circleLoaderHolder;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_button)
	ImageView toolbarButton;

	LMBSaving savings;
	LMBCredit credit;
	boolean isCredit = false;
	List transactions = new ArrayList<>();
	PaymentDetailsAdapterManager paymentManager;
	int pageSize = 20, page = 0;
	/**
	 * onBottomReached starts a load only while both flags are false, and it sets loadRequested
	 * before anything else, so repeated bottom callbacks while a load is pending do not ask again.
	 */
	boolean allLoaded = false, loadRequested = false;

	SavingsOrCreditTransactionsPresenterImpl presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_savings_or_credit_transactions);

		// Binding must come before initViews, which reads the bound views.
		ButterKnife.bind(this);

		initViews();

		// The presenter field is set only by
		// SavingsOrCreditTransactionsActivity_MembersInjector.injectPresenter, so that call must
		// have run before this line.
		presenter.attachView(this);
		// Marks a load as requested at start-up, so onBottomReached will not start another one on
		// top of it.
		markLoadRequested();
	}

	private void showAccountInfo(String name, String number) {

		savingsOrCreditLabelTV.setText(name);
		savingsOrCreditNumberTV.setText(number);
	}

	private void initViews() {

		setupToolbarWithIcon(toolbar, R.color.colorWhite, toolbarTitle, R.string.account_details, R.color.colorHeaderPrimary,
				toolbarButton, R.drawable.icn_back, true);

		circleLoader.setVisibility(View.VISIBLE);

		Bundle extras = getIntent().getExtras();
		// With no extras the screen keeps the generic account-details title, and the list gets no
		// adapter or layout manager.
		if(extras == null) return;

		// The credit key is checked first, so when both extras are present the screen shows the
		// credit. A credit uses its type as the label, while savings use the customer.
		if(extras.containsKey("credit")) {
			toolbarTitle.setText(R.string.credits_details);
			credit = getIntent().getParcelableExtra("credit");
			showAccountInfo(credit.getType(), credit.getAccountNumber());
			isCredit = true;
		} else if (extras.containsKey("savings")) {
			toolbarTitle.setText(R.string.savings_details);
			savings = getIntent().getParcelableExtra("savings");
			showAccountInfo(savings.getCustomer(), savings.getAccountNumber());
			isCredit = false;
		}


		paymentManager = new PaymentDetailsAdapterManager(this, Constants.AccountBankCardType.ACCOUNT,
				transactions, this, this);

		transactionsRV.setHasFixedSize(true);
		transactionsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		transactionsRV.setAdapter(paymentManager.getAdapter());
	}

	@OnClick(R.id.toolbar_click_area)
	public void onViewClicked() {
		finish();
	}

	private void markLoadRequested() {
		loadRequested = true;
	}

	@Override
	public void onItemClick(int position) {

	}

	@Override
	public void onBottomReached(int position) {
		if(!allLoaded && !loadRequested) {
			markLoadRequested();
			circleLoader.showWithScale(circleLoaderHolder);
		}
	}

	/**
	 * Handles the standard dialog's buttons: both dismiss the dialog, and confirming also shows
	 * the loader holder.
	 */
	LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
		@Override
		public void onCancel() {
			standardDialog.dismiss();
		}

		@Override
		public void onConfirm() {
			standardDialog.dismiss();
			circleLoaderHolder.setVisibility(View.VISIBLE);

		}
	};
}
