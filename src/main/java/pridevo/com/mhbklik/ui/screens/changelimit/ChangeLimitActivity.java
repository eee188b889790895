/*
 * Shows the limits that can be chosen for a bank card passed in the launching intent, asks the
 * user to confirm a picked limit, and returns that limit's name as the activity result once the
 * change succeeds. onCreate binds the views, reads the card in setupViews, attaches itself to the
 * presenter and then asks it to load limits. The presenter answers through showLimits, showError
 * and onChangeSuccess. The presenter field must already be set when onCreate runs, since it is
 * used there without a null check.
 */
package pridevo.com.mhbklik.ui.screens.changelimit;

import android.app.Activity;
import android.content.Intent;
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

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.changelimit.LMBLimits;
import pridevo.com.mhbklik.data.models.main.cards.LMBBankCard;
import pridevo.com.mhbklik.ui.adapters.changelimit.LimitAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;

public class ChangeLimitActivity extends BaseActivity implements ChangeLimitContract.View,LimitAdapter.OnItemClickListener {

    /**
     * Set in onItemClick and read later by the confirm action and by onChangeSuccess, so it holds
     * the limit the user last tapped.
     */
    LMBLimits.LMBLimit selectedLimit;
    /**
     * Filled from the "bankCard" extra in setupViews; stays null when the intent has no extras,
     * and then no limits are loaded.
     */
    LMBBankCard bankCard;


    ChangeLimitPresenterImpl presenter;

    @BindView(R.id.activity_accounts_order_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.activity_accounts_order_save_button)
    Button saveButton;
    @BindView(R.id.activity_accounts_order_rearrange_label)
    TextView rearrangeLabel;
    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The same list instance is handed to the adapter, so showLimits refills it in place instead
     * of replacing it, keeping the adapter on current data.
     */
    List<LMBLimits.LMBLimit> limits = new ArrayList<>();
    LimitAdapter adapter;

    LMBStandardDialogAction confirmChangeAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            // Sends the card id with the selected limit's value; the outcome arrives later through
            // onChangeSuccess or showError.
            presenter.changeLimit(bankCard.getId(), selectedLimit.getLimit());
            standardDialog.dismiss();
        }
    };

    LMBStandardDialogAction dismissAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_order);
        ButterKnife.bind(this);

        setupViews();
        // setupViews runs first because it reads bankCard, which the load call below needs.
        presenter.attachView(this);

        if (bankCard != null)
            presenter.loadLimits(bankCard.getId(), bankCard.getIin(), bankCard.getMbuKartStatBaseId());
    }

    private void setupViews(){
        this.setupToolbarWithIcon(toolbar, android.R.color.transparent
                , toolbarTitle, R.string.limits
                , R.color.colorHeaderPrimary
                , toolbarButton, R.drawable.icn_back, true);
        rearrangeLabel.setText(R.string.choose_limit);
        saveButton.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            bankCard = extras.getParcelable("bankCard");
        }

        adapter = new LimitAdapter(this, limits, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter's subscriptions stops pending requests from calling back into
        // this destroyed activity.
        if (presenter != null) {
            presenter.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void showError(ErrorGeneralDT message) {
        // An error code of "401" sends the user to WelcomeActivity with a cleared task stack
        // instead of showing a dialog.
        if ("401".equals(message.getCode())){
            Intent intent = new Intent(ChangeLimitActivity.this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else {
            // The message comes from the first sub-error only; with no sub-errors the dialog gets
            // a null message.
            standardDialog.setTitleAndMessage(message.getCode(), message.getSubErrors() != null && !message.getSubErrors().isEmpty() ? message.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
            standardDialog.setAction(dismissAction);
            standardDialog.show();
        }
    }


    @Override
    public void onItemClick(int position) {
        // The position indexes the same list the adapter displays.
        selectedLimit = limits.get(position);
        standardDialog.setTitleAndMessage(getResources().getString(R.string.limit_change_title), getResources().getString(R.string.limit_change_message));
        standardDialog.setButtonVisibility(true, true);
        standardDialog.setConfirmAndCancelText(getResources().getString(R.string.confirm), getResources().getString(R.string.cancel));
        standardDialog.setAction(confirmChangeAction);
        standardDialog.show();
    }

    @Override
    public void showLimits(List<LMBLimits.LMBLimit> limits) {
        this.limits.clear();
        this.limits.addAll(limits);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChangeSuccess() {
        Intent glintIntent = new Intent();
        // The result carries the limit's original name, not the limit value sent with the change
        // request.
        glintIntent.putExtra("bankCardLimit", selectedLimit.getOriginalName());
        setResult(Activity.RESULT_OK, glintIntent);
        finish();
    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked() {
        finish();
    }
}
