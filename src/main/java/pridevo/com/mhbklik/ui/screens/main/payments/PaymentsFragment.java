/*
 * Shows the payments tab as three horizontal lists: the user's saved templates behind a leading
 * placeholder item, the predefined payment templates, and the payment order actions filtered by
 * user type. When the activity is created, it builds the lists, attaches itself to the presenter
 * and asks for the saved templates, which arrive in showPayments and replace the template list.
 * Template clicks open a template screen for a result with request code 7, and a successful result
 * triggers another load. Order-action clicks start the matching screen. The presenter and user
 * manager are set from outside, and the view fields are bound in onCreateView and released in
 * onDestroyView.
 */
package pridevo.com.mhbklik.ui.screens.main.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.data.models.main.payments.LMBPaymentTemplate;
import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.ui.adapters.main.payments.PaymentOrdersAdapter;
import pridevo.com.mhbklik.ui.adapters.main.payments.PaymentsAdapter;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.cancelverifications.CancelVerificationsOrSigningsActivity;
import pridevo.com.mhbklik.ui.screens.internalpaymenttransfer.InternalPaymentTransferActivity;
import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.ui.screens.managepaymentorderlist.ManagePaymentOrderListActivity;
import pridevo.com.mhbklik.ui.screens.newpaymenttemplate.NewPaymentTemplateActivity;
import pridevo.com.mhbklik.ui.screens.newpaymenttemplatemoreoptions.NewPaymentTemplateMoreOptionsActivity;
import pridevo.com.mhbklik.ui.screens.newpaymentticket.NewPaymentTicketActivity;
import pridevo.com.mhbklik.ui.screens.paymentorderlist.PaymentOrderListActivity;
import pridevo.com.mhbklik.ui.screens.paymenttemplate.PaymentTemplateActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.constants.main.payments.PredefinedPaymentsData;
import pridevo.com.mhbklik.util.managers.UserManager;

public class PaymentsFragment extends Fragment implements
    PaymentsContract.View, PaymentsAdapter.OnItemClickListener, PaymentOrdersAdapter.OnItemClickListener {

    /**
     * Order actions shown in the third list, rebuilt in setupViews from the base orders plus the
     * extra entries for the user's type.
     */
    List paymentOrderTypes = new ArrayList<>();
    /**
     * Backing list of the templates adapter; after setupViews or showPayments, index 0 holds the
     * placeholder item and the saved templates follow it.
     */
    List templateItems = new ArrayList<>();
    /**
     * Saved templates in the order received, without the placeholder, so each index is one lower
     * than the matching adapter position.
     */
    List customPayments = new ArrayList<>();
    /**
     * Predefined templates sent to the template screen when a predefined item is clicked.
     */
    List predefinedPayments = new ArrayList<>();

    PaymentsPresenterImpl presenter;
    UserManager userManager;

    @BindView(R.id.fragment_payments_defined_payments_recycler_view)
    RecyclerView definedPaymentsRV;
    @BindView(R.id.fragment_payments_my_templates_recycler_view)
    RecyclerView myTemplatesRV;
    @BindView(R.id.fragment_payments_other_payments_recycler_view)
    RecyclerView otherPaymentsRV;

    Unbinder unbinder;

    private PaymentsAdapter predefinedPaymentsAdapter;
    private PaymentsAdapter templatesAdapter;
    private PaymentOrdersAdapter paymentOrdersAdapter;

    Intent templateIntent;
    Intent newTemplateIntent;

    LMBPaymentTemplate templatePlaceholder;
    PredefinedPaymentsData predefinedData;

    LMBStandardDialog standardDialog;
    LMBStandardDialogAction dialogAction;

    /**
     * Confirming reloads the saved templates before closing the dialog, while cancelling only
     * closes it.
     */
    LMBStandardDialogAction dialogActionListener = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            presenter.loadPayments();
            standardDialog.dismiss();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupViews runs before the presenter check, so the lists are shown even without an
        // injected presenter; in that case no templates are loaded.
        setupViews();

        if (presenter == null) {
            return;
        }
        presenter.attachView(this);
        presenter.loadPayments();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both template screens are started with request code 7, so an OK result from either one
        // refreshes the saved templates.
        if (requestCode == 7
            && resultCode == FragmentActivity.RESULT_OK
            && presenter != null) {
            presenter.loadPayments();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payments, container, false);
        // Binding fills the three RecyclerView fields that setupViews, called later from
        // onActivityCreated, dereferences.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Clearing the presenter's subscriptions before unbinding stops a pending load from
            // reaching showPayments or showError once the views are gone.
            presenter.dispose();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupViews() {
        // The dialog and redirect action come from the host, so the cast needs the fragment to be
        // attached to a MainActivity.
        standardDialog = ((MainActivity)getActivity()).standardDialog;
        dialogAction = ((MainActivity)getActivity()).loginRedirectAction;

        templatePlaceholder = new LMBPaymentTemplate(getActivity());
        predefinedData = PredefinedPaymentsData.getInstance();

        // The placeholder is added only when the list is empty, so a recreated view does not put a
        // second one in front of templates already loaded.
        if (templateItems.isEmpty()) {
            templateItems.add(templatePlaceholder);
        }

        templatesAdapter = new PaymentsAdapter(getActivity(), templateItems, this);
        myTemplatesRV.setHasFixedSize(true);
        myTemplatesRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        myTemplatesRV.setAdapter(templatesAdapter);

        // This adapter gets its own list from loadTemplates, separate from the predefinedPayments
        // list filled at the end of this method.
        predefinedPaymentsAdapter = new PaymentsAdapter(getActivity(), predefinedData.loadTemplates(getActivity()), this);

        // Clearing before refilling keeps the action list from growing each time the view is set
        // up again.
        paymentOrderTypes.clear();
        paymentOrderTypes.addAll(Constants.paymentOrders);
        // For example, a FIOS user, or a fragment with no user manager, sees only the base orders.
        // Any other type gets three more: authorization, verification and cancel verification.
        // PRO3 gets two more on top of those, sign and cancel signing, for five extras in all.
        if (userManager != null && userManager.getUserType() != Constants.UserType.FIOS) {
            paymentOrderTypes.add(Constants.authorizationOrder);
            paymentOrderTypes.add(Constants.verificationOrder);
            paymentOrderTypes.add(Constants.cancelVerificationOrder);
            if (userManager.getUserType() == Constants.UserType.PRO3) {
                paymentOrderTypes.add(Constants.signPaymentOrder);
                paymentOrderTypes.add(Constants.cancelSigningOrder);
            }
        }
        paymentOrdersAdapter = new PaymentOrdersAdapter(getActivity(), paymentOrderTypes, this);

        definedPaymentsRV.setHasFixedSize(true);
        definedPaymentsRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        definedPaymentsRV.setAdapter(predefinedPaymentsAdapter);

        definedPaymentsRV.setHasFixedSize(true);
        otherPaymentsRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        otherPaymentsRV.setAdapter(paymentOrdersAdapter);

        // Both intents are built once and reused on every click; onTemplateClick clears the old
        // extras before filling them again.
        templateIntent = new Intent(getActivity(), PaymentTemplateActivity.class);
        newTemplateIntent = new Intent(getActivity(), NewPaymentTemplateActivity.class);

        predefinedPayments.clear();
        predefinedPayments.addAll(predefinedData.loadTemplates(getActivity()));
    }

    @Override
    public void showPayments(List payments) {
        customPayments.clear();
        // The list must hold LMBPayment objects, because each element is cast and wrapped as a
        // template.
        for (LMBPayment payment : (List<LMBPayment>) payments) {
            customPayments.add(new LMBPaymentTemplate(payment));
        }

        // Rebuilding from scratch keeps the placeholder at position 0, so adapter position n maps
        // to customPayments index n-1.
        templateItems.clear();
        templateItems.add(templatePlaceholder);
        templateItems.addAll(customPayments);

        templatesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(ErrorGeneralDT error) {
        // The dialog title is the error code, and the message is the first sub-error's text, or
        // null when there are no sub-errors.
        standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
        standardDialog.setIconAndConfirm(
            null, false, getString(R.string.ok), false);
        standardDialog.show();
    }

    @Override
    public void onTemplateClick(LMBPaymentTemplate paymentTemplate, int position) {
        Constants.PaymentTemplate template = paymentTemplate.getPaymentTemplate();

        // A CUSTOM item at position 0 opens the new-template screen; with the placeholder first in
        // the templates list, this is the add-template entry.
        if (template == Constants.PaymentTemplate.CUSTOM && position == 0) {
            startActivityForResult(newTemplateIntent, 7);
            return;
        }

        // The intent is shared across clicks, so the previous click's extras are removed before
        // new ones are put in.
        templateIntent.removeExtra("paymentList");
        templateIntent.removeExtra("paymentTemplateTypeSelected");
        templateIntent.removeExtra("paymentTemplatePositionSelected");

        if (paymentTemplate.getPaymentTemplate() == Constants.PaymentTemplate.CUSTOM) {
            templateIntent.putParcelableArrayListExtra("paymentList", (ArrayList) customPayments);
            // For example, clicking adapter position 3 selects customPayments index 2.
            templateIntent.putExtra("paymentTemplatePositionSelected", position-1); // Subtract the placeholder
        } else {
            templateIntent.putParcelableArrayListExtra("paymentList", (ArrayList) predefinedPayments);
            // Predefined positions are used as they are, because that list has no placeholder in
            // front.
            templateIntent.putExtra("paymentTemplatePositionSelected", position);
        }

        templateIntent.putExtra("paymentTemplateTypeSelected", paymentTemplate.getPaymentTemplate());
        startActivityForResult(templateIntent, 7);
    }

    @Override
    public void onPaymentOrderClick(int position, PaymentOrder.PaymentOrderType type) {
        // A type with no case here does nothing when clicked.
        switch (type) {
            case NEW_ORDER:
                startActivity(new Intent(getActivity(), NewPaymentTicketActivity.class));
                break;
            case NEW_ORDER_2:
                startActivity(new Intent(getActivity(), NewPaymentTemplateMoreOptionsActivity.class));
                break;
            case INTERNAL_TRANSFER:
                startActivity(new Intent(getActivity(), InternalPaymentTransferActivity.class));
                break;
            case CANCEL_VERIFICATION:
                startCancelVerification(PaymentOrder.PaymentOrderType.CANCEL_VERIFICATION);
                break;
            case MANAGE_PAYMENT_ORDER:
                startActivity(new Intent(getActivity(), ManagePaymentOrderListActivity.class));
                break;
            case VERIFICATION_ORDER:
                openPaymentOrderList(PaymentOrder.PaymentOrderType.VERIFICATION_ORDER);
                break;
            case AUTHORIZATION_ORDER:
                openPaymentOrderList(PaymentOrder.PaymentOrderType.AUTHORIZATION_ORDER);
                break;
            case SIGN_PAYMENT_ORDER:
                openPaymentOrderList(PaymentOrder.PaymentOrderType.SIGN_PAYMENT_ORDER);
                break;
            case CANCEL_PAYMENT_SIGNING:
                startCancelVerification(PaymentOrder.PaymentOrderType.CANCEL_PAYMENT_SIGNING);
                break;
        }
    }

    /**
     * The verification, authorization and signing lists share one screen, which tells them apart
     * by the paymentOrderType extra.
     */
    private void openPaymentOrderList(PaymentOrder.PaymentOrderType type) {
        Intent intent = new Intent(getActivity(), PaymentOrderListActivity.class);
        intent.putExtra("paymentOrderType", type);

        startActivity(intent);
    }

    /**
     * Both cancel actions open the same screen, distinguished only by the paymentOrderType extra.
     */
    private void startCancelVerification(PaymentOrder.PaymentOrderType type) {
        Intent intent = new Intent(getActivity(), CancelVerificationsOrSigningsActivity.class);
        intent.putExtra("paymentOrderType", type);

        startActivity(intent);
    }
}
