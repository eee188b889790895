/*
 * Builds card views for the user's credits and shows a loading spinner while they load.
 * onCreateView inflates the layout and binds views with ButterKnife. onActivityCreated then
 * creates the pager adapter and takes the dialog from the hosting MainActivity. onResume attaches
 * this view to the injected presenter and requests credits. The presenter calls back either
 * showCredits, which wraps each CreditDT in an LMBCardCredit and refreshes the adapter, or
 * showError, which fills and shows the shared dialog. Tapping a card opens the transactions screen
 * for that credit.
 */
package pridevo.com.mhbklik.ui.screens.main.credits;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.CreditDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.adapters.main.LMBCardPagerAdapter;
import pridevo.com.mhbklik.ui.adapters.main.cards.LMBCardCredit;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.ui.screens.savingsorcredittransactions.SavingsOrCreditTransactionsActivity;
import pridevo.com.mhbklik.util.Utils;

public class CreditsFragment extends Fragment implements CreditsContract.View, LMBCardCredit.OnCardClick {

    /**
     * Injection
     */
    CreditsPresenterImpl presenter;

    /**
     * ButterKnife
     */
    @BindView(R.id.fragment_standard_main_circleloading)
    LMBCircleLoading circleLoader;
    @BindView(R.id.fragment_standard_main_circleloading_holder)
    RelativeLayout circleLoaderHolder;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Instance variables
     */
    private List cards = new ArrayList();
    /**
     * Created in setupViews over the cards list. addCards calls notifyDataSetChanged on it after
     * refilling that list.
     */
    private LMBCardPagerAdapter cardPagerAdapter;
    /**
     * Taken from MainActivity in setupViews, so this dialog is shared with the host activity
     * rather than owned by the fragment.
     */
    LMBStandardDialog dialog;
    LMBStandardDialogAction dialogAction;

    /**
     * Fragment lifecylce
     */
    boolean lowDensity = false;

    /**
     * setupViews runs here, after onCreateView has bound the views, because it paints the gradient
     * onto circleLoaderHolder.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standard_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter's subscriptions are cleared before the views are unbound, so no callback
        // can reach views that unbind sets to null.
        if (presenter != null) presenter.dispose();
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Fragment setup
     */

    private void setupViews() {
        // A density below 2 (for example 1.5) sets lowDensity, which every LMBCardCredit receives.
        // Once set, it stays true for this fragment instance.
        if (getResources().getDisplayMetrics().density < 2) lowDensity = true;
        Utils.setGradientBackground(circleLoaderHolder, ResourcesCompat.getColor(getResources(), R.color.colorCreditsGradientStart, null), ResourcesCompat.getColor(getResources(), R.color.colorCreditsGradientEnd, null));
        // The adapter receives the same cards list that addCards later refills.
        cardPagerAdapter = new LMBCardPagerAdapter(getActivity(), cards);
        // getActivity() is cast to MainActivity, so hosting this fragment elsewhere throws
        // ClassCastException.
        this.dialog = ((MainActivity) getActivity()).standardDialog;
        this.dialogAction = ((MainActivity) getActivity()).loginRedirectAction;
    }

    private void addCards(List cardList) {
        // Clearing first makes each showCredits call replace the previous cards. For example, two
        // loads of 3 credits leave 3 cards, not 6.
        if (!cards.isEmpty()) {
            cards.clear();
        }
        for (int i = 0; i < cardList.size(); i++) {
            // Each element is cast to CreditDT, so a list holding any other type throws
            // ClassCastException here.
            cards.add(new LMBCardCredit((CreditDT) cardList.get(i), this, lowDensity));
        }
        cardPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no presenter has been injected, returning early skips both the spinner and the
        // load.
        if (presenter == null) {
            return;
        }

        // The spinner is shown before the request starts; showCredits and showError both hide it
        // again.
        circleLoader.showWithScale(circleLoaderHolder);
        // The view is attached before loadCredits so the callbacks have a view to report to.
        presenter.attachView(this);
        presenter.loadCredits();
    }

    /**
     * Mvp callbacks
     */
    @Override
    public void showCredits(List credits) {
        circleLoader.hideWithScale(circleLoaderHolder);
        addCards(credits);
    }


    @Override
    public void showError(ErrorGeneralDT error) {
        circleLoader.hideWithScale(circleLoaderHolder);
        // The title is the error code. The message is the first sub-error's message, or null when
        // there are none; with two sub-errors, only the first one's message is shown.
        this.dialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
        this.dialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
        this.dialog.show();
    }

    /**
     * Dialog callback
     */

    LMBStandardDialogAction dialogActionListener = new LMBStandardDialogAction() {
        @Override
        public void onConfirm() {
            dialog.dismiss();
        }

        @Override
        public void onCancel() {
            // Cancel acts as a retry: it reloads the credits, closes the dialog and makes the
            // spinner visible again.
            presenter.loadCredits();
            dialog.dismiss();
            circleLoader.setVisibility(View.VISIBLE);
        }
    };

    /**
     * OnCardClick
     */


    @Override
    public void onCreditClick(CreditDT credit) {
        Intent intent = new Intent(getActivity(), SavingsOrCreditTransactionsActivity.class);
        // The credit is stored under the key "credit", so the target activity must read it with
        // that same key. putExtra accepts it only as a Parcelable or Serializable.
        intent.putExtra("credit", credit);
        startActivity(intent);
    }
}
