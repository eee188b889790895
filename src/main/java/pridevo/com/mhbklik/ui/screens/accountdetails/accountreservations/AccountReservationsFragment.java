/*
 * Shows an account's reservations in a vertical list, with a circular loader while they load and a
 * retry dialog on failure. Once the host activity exists, setupViews wires the adapter to the
 * shared reservations list and takes the dialog from the host. Then the injected presenter is
 * attached and asked to load, and it answers through showReservations or showError. The host must
 * be AccountDetailsActivity, because the account id and dialog are read by casting getActivity().
 * Pending loads are cleared and view bindings released when the view is destroyed.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountreservations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.adapters.accountdetails.AccountReservationsAdapter;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.accountdetails.AccountDetailsActivity;

public class AccountReservationsFragment extends Fragment implements AccountReservationsContract.View, AccountReservationsAdapter.OnItemClickListener {

    @BindView(R.id.fragment_account_reservations_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_account_reservations_circleloading)
    LMBCircleLoading circleLoader;
    @BindView(R.id.fragment_account_reservations_circleloading_holder)
    RelativeLayout circleLoaderHolder;
    @BindView(R.id.fragment_account_reservations_no_reservations)
    TextView noReservationsTV;
    AccountReservationsAdapter adapter;
    /**
     * The adapter gets this same list instance, so showReservations refills it in place instead of
     * replacing it; the adapter only redraws after notifyDataSetChanged.
     */
    List reservations = new ArrayList<>();
    LMBStandardDialog standardDialog;
    LMBStandardDialogAction loginRedirectAction;
    String accountId;
    //ButterKnife
    Unbinder unbinder;
    //Dagger
    @Inject
    AccountReservationsPresenterImpl presenter;

    public AccountReservationsFragment(){

    }

    //Custom methods
    private void setupViews(){
        // The cast throws ClassCastException if the fragment sits in any other activity; the id
        // stored here is the one retryAction reloads with.
        accountId = ((AccountDetailsActivity)getActivity()).getAccountId();
        circleLoader.setVisibility(View.VISIBLE);
        adapter = new AccountReservationsAdapter(getActivity(), reservations, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //dialog
        standardDialog = ((AccountDetailsActivity)getActivity()).standardDialog;
        loginRedirectAction = ((AccountDetailsActivity)getActivity()).loginRedirectAction;
    }
    //action
    LMBStandardDialogAction retryAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            presenter.loadReservations(accountId);
            circleLoader.showWithScale(circleLoaderHolder);
        }
    };
    @Override
    public void showError(ErrorGeneralDT errorType) {
        circleLoader.hideWithScale(circleLoaderHolder);
        // Reads only the first sub-error; an empty sub-error list shows the dialog without it.
        standardDialog.setTitleAndMessage(errorType.getCode(), errorType.getSubErrors() != null && !errorType.getSubErrors().isEmpty() ? errorType.getSubErrors().get(0).getMessage() : null);
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
        // Confirming reloads the reservations.
        standardDialog.setAction(retryAction);
        standardDialog.show();
    }
    //Adapter Listener
    @Override
    public void onItemClick(int position) {

    }
    //Base
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        // Without an injected presenter, the views are set up and the loader stays visible, but no
        // load starts.
        if (presenter == null) {
            return;
        }
        // The view must be attached before loading, since the presenter's callbacks call methods
        // on the stored view.
        presenter.attachView(this);
        presenter.loadReservations(((AccountDetailsActivity)getActivity()).getAccountId());
    }
    //Main methods
    @Override
    public void showReservations(List reservationsList) {
        circleLoader.hideWithScale(circleLoaderHolder);
        // On an empty result only the placeholder text is shown, and the rows already in the list
        // stay as they were; a null list would throw here.
        if(reservationsList.isEmpty()) {
            noReservationsTV.setVisibility(View.VISIBLE);
        }else{
            // Clearing and then adding keeps the adapter's list reference, so 3 old rows and 5 new
            // items leave exactly 5 rows after the notify.
            reservations.clear();
            reservations.addAll(reservationsList);
            adapter.notifyDataSetChanged();
        }
    }
    //LifeCycle
    @Override
    public void onCreate(Bundle savedInstState){
        super.onCreate(savedInstState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstState) {
        View view = inflater.inflate(R.layout.fragment_account_reservations, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing disposables stops a pending load from calling back after the views are gone;
        // the null check matches the one in onActivityCreated.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, so this must run once
        // per created view.
        unbinder.unbind();
    }
}
