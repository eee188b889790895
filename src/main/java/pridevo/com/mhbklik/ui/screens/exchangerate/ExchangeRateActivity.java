/*
 * A screen that lists exchange rates in a vertical RecyclerView and shows a loading indicator
 * until the first result arrives. In onCreate it binds views, builds the adapter over a list it
 * owns, attaches itself to the presenter, and then starts the load. The presenter calls back
 * showExchangeRates, which refills that same list in place, or showError, which either restarts
 * the app at WelcomeActivity on a "401" code or shows the shared standard dialog. onDestroy asks
 * the presenter to dispose its pending requests.
 */
package pridevo.com.mhbklik.ui.screens.exchangerate;

import android.content.Intent;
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

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.adapters.exchangerate.ExchangeRateAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;

public class ExchangeRateActivity extends BaseActivity implements ExchangeRateContract.View, ExchangeRateAdapter.OnItemClickListener {

    /**
     * Set through ExchangeRateActivity_MembersInjector. onCreate uses it without a null check, so
     * it must be assigned before onCreate runs.
     */
    ExchangeRateContract.Presenter presenter;

    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_exchangerate_currency)
    RecyclerView recyclerView;
    @BindView(R.id.activity_inbox_content_circleloading)
    LMBCircleLoading circleLoader;
    @BindView(R.id.activity_exchangerate_circleloading_holder)
    RelativeLayout circleLoaderHolder;

    ExchangeRateAdapter adapter;
    /**
     * Refilled in place and never reassigned, so the instance passed to the adapter in setupViews
     * stays the one that changes.
     */
    List rates = new ArrayList<>();

    /**
     * Confirm closes the dialog and retries the whole rate load, while cancel only closes it.
     */
    LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            presenter.loadExchangeRates();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rate);
        // Binding has to come first, because setupViews reads the bound views.
        ButterKnife.bind(this);
        setupViews();
        // Attaching before loading means the presenter already has a view when its callbacks fire.
        presenter.attachView(this);
        presenter.loadExchangeRates();
    }

    private void setupViews() {
        setupToolbarWithIcon(
                toolbar,
                android.R.color.white,
                toolbarTitle,
                R.string.exchange_rate,
                R.color.colorHeaderPrimary,
                toolbarButton,
                R.drawable.icn_back,
                true
        );
        // The loader starts out visible and is hidden again in showExchangeRates.
        circleLoaderHolder.setVisibility(View.VISIBLE);
        adapter = new ExchangeRateAdapter(this, rates, this);
        // The list's size does not depend on its contents, so item changes do not force the
        // RecyclerView to re-measure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.toolbar_click_area}) public void onViewClicked() {
        finish();
    }

    /**
     * Disposing here stops any pending request from calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showExchangeRates(List rates) {
        // Replaces the whole list on each result and then refreshes every row.
        circleLoader.hideWithScale(circleLoaderHolder);
        this.rates.clear();
        this.rates.addAll(rates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(ErrorGeneralDT error) {
        // The code is compared as a string, and the string comes first, so a null code falls
        // through to the dialog. CLEAR_TASK together with NEW_TASK empties the back stack before
        // WelcomeActivity opens.
        if ("401".equals(error.getCode())) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // Only the first sub-error's message is shown; none if the list is empty.
            standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null );
            // The dialog title is the raw error code.
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
            standardDialog.show();
        }
    }

    /**
     * Row taps are ignored.
     */
    @Override
    public void onItemClick(int position) {

    }
}
