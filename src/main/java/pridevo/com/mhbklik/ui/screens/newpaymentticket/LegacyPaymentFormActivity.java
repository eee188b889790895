package pridevo.com.mhbklik.ui.screens.newpaymentticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

import com.pridevo.hbklik.R;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.data.models.transactiondetails.LMBDoPayment;
import pridevo.com.mhbklik.ui.base.LegacyBaseActivity;
import pridevo.com.mhbklik.ui.screens.generalotp.GeneralOtpActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.managers.AccountsManager;

/**
 * The legacy payment order form ("uplatnica"): the user's account, the recipient's account and
 * name, amount, purpose and the model/reference numbers; subclasses send it. When the bank asks
 * for a one-time code the OTP screen finishes the action. Built in code: no layout of these screens
 * is in the resources.
 */
public abstract class LegacyPaymentFormActivity extends LegacyBaseActivity {

    private final List<LMBAccount> accounts = new ArrayList<>();
    private Spinner accountSpinner;
    protected EditText titleInput;
    private EditText recipientAccountInput;
    private EditText amountInput;
    private EditText purposeInput;
    private EditText creditModelInput;
    private EditText creditNumberInput;
    private EditText debitModelInput;
    private EditText debitNumberInput;
    private AppCompatButton sendButton;

    /** The label of the title field (recipient name or template name). */
    protected abstract int titleLabel();

    protected abstract int sendLabel();

    /** The request for the filled-in transaction. */
    protected abstract Single send(LMBTransaction transaction);

    /** The OTP flow that completes the request. */
    protected abstract Constants.OTPActivityType otpType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = paddedColumn();
        accountSpinner = new Spinner(this);
        List<String> labels = new ArrayList<>();
        List all = AccountsManager.getInstance().getAccounts();
        if (all != null) {
            for (Object a : all) {
                if (a instanceof LMBAccount) {
                    accounts.add((LMBAccount) a);
                    labels.add(((LMBAccount) a).getNumber());
                }
            }
        }
        accountSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
        form.addView(accountSpinner);
        titleInput = field(form, getString(titleLabel()), InputType.TYPE_CLASS_TEXT);
        recipientAccountInput = field(form, getString(R.string.recipients_account), InputType.TYPE_CLASS_NUMBER);
        amountInput = field(form, getString(R.string.payment_amount), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        purposeInput = field(form, getString(R.string.payment_purpose_ex), InputType.TYPE_CLASS_TEXT);
        creditModelInput = field(form, getString(R.string.model_and_approval_number), InputType.TYPE_CLASS_NUMBER);
        creditNumberInput = field(form, "", InputType.TYPE_CLASS_TEXT);
        debitModelInput = field(form, getString(R.string.model_and_debit_number), InputType.TYPE_CLASS_NUMBER);
        debitNumberInput = field(form, "", InputType.TYPE_CLASS_TEXT);
        sendButton = new AppCompatButton(this);
        sendButton.setText(sendLabel());
        sendButton.setOnClickListener(v -> submit());
        form.addView(sendButton);
        setScrollContent(form);
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    @SuppressWarnings("unchecked")
    private void submit() {
        int position = accountSpinner.getSelectedItemPosition();
        if (position < 0 || position >= accounts.size() || text(recipientAccountInput).isEmpty() || text(amountInput).isEmpty()) return;
        LMBPayment payment = new LMBPayment(accounts.get(position).getNumber(), text(creditModelInput), text(creditNumberInput),
                text(debitModelInput), text(debitNumberInput), "", text(purposeInput), text(titleInput), text(recipientAccountInput));
        LMBTransaction transaction = new LMBTransaction(payment, "0", text(amountInput));
        sendButton.setEnabled(false);
        disposables.add(((Single<LMBDoPayment>) send(transaction)).subscribe(
                response -> {
                    sendButton.setEnabled(true);
                    LMBDoPayment.Data data = response.getData();
                    if (data != null && Boolean.TRUE.equals(data.getOtpRequired())) {
                        Intent intent = new Intent(this, GeneralOtpActivity.class).putExtra("otpActivityType", otpType());
                        if (data.getTanAddress() != null) intent.putExtra("tanAddress", data.getTanAddress());
                        startActivity(intent);
                    }
                    finish();
                },
                e -> {
                    sendButton.setEnabled(true);
                    showError(e);
                }));
    }
}
