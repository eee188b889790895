package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import com.pridevo.hbklik.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.textfield.TextInputLayout;

import pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput.PaymentDomesticInputAmountBillActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview.PaymentDomesticPreviewActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern.PaymentDomesticServicePatternActivity;
import pridevo.com.mhbklik.ui.screens.foreignpaymentoverview.ForeignPaymentOverviewActivity;
import pridevo.com.mhbklik.ui.screens.newforeignpaymentamounandbill.PaymentForeignInputAmountBillActivity;
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.PaymentApproveInsertOTPActivity;
import pridevo.com.mhbklik.ui.screens.paymentforeign.PaymentNewForeignActivity;
import pridevo.com.mhbklik.ui.screens.paymentreceiver.PaymentsChooseReceiverActivity;

/** Foreign payments, bills to predefined payees and payment templates (issue 9: J18, J21, J22). */
public class ForeignBillTemplateJobsTest extends JobTest {
    static final String FOREIGN = "510-0000000054321-89";
    static final String DOMESTIC = "510-0000000012345-67";

    /**
     * J21: New payment → a payee group from the bank (water) → its operator → the user's number → amount from the
     * domestic account → preview → pay → SMS code → the bank has paid the operator's account.
     */
    @Test
    public void j21_billToPredefinedPayee() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        see(main, DOMESTIC);
        double before = bank.balance(DOMESTIC, "EUR")[0];
        click(main.findViewById(R.id.activity_main_new_payment_btn));
        Activity receiver = next(PaymentsChooseReceiverActivity.class);
        see(receiver, "Voda");
        clickText(receiver, "Voda");
        Activity bill = next(PaymentDomesticServicePatternActivity.class);
        click(((TextInputLayout) bill.findViewById(R.id.include_choose_operator)).getEditText());
        clickInDialog("Voda");
        TextInputLayout number = bill.findViewById(R.id.include_choose_second_include);
        assertEquals("Broj korisnika", String.valueOf(number.getHint()));
        type(number.getEditText(), "778899");
        click(bill.findViewById(R.id.fragment_payments_internal_single_transaction_next_btn));

        Activity amount = next(PaymentDomesticInputAmountBillActivity.class);
        see(amount, DOMESTIC);
        clickText(amount, DOMESTIC);
        type(amount.findViewById(R.id.lmb_standard_edittext_dt), "2550");
        click(amount.findViewById(R.id.payment_internal_pattern_input_next_btn));

        Activity preview = next(PaymentDomesticPreviewActivity.class);
        see(preview, "510-0000000030303-03");
        click(preview.findViewById(R.id.activity_payment_fees_payment_preview_pay_btn));
        Activity otp = next(PaymentApproveInsertOTPActivity.class);
        typePin(otp, bank.lastSmsCode("marko"));
        click(otp.findViewById(R.id.next));
        finished(otp);
        returnResult(preview, otp);
        assertTrue(preview.isFinishing());

        Map<String, Object> paid = bank.records("marko", "payments").get(0);
        assertEquals("PAID", paid.get("status"));
        assertEquals("510-0000000030303-03", paid.get("destinationAccountNumber"));
        assertEquals("778899", paid.get("creditNumber"));
        // 25.50 and the bank's fee for a normal domestic order (0.50).
        assertEquals(before - 26, bank.balance(DOMESTIC, "EUR")[0], 0.001);
    }

    // ---- helpers ----

    /** waitForText that, when the text does not come, tells what the screen shows instead. */
    void see(Activity a, String text) throws Exception {
        try {
            waitForText(a, text);
        } catch (AssertionError e) {
            StringBuilder b = new StringBuilder();
            texts(a.getWindow().getDecorView(), b);
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) texts(d.getWindow().getDecorView(), b.append(" || dialog: "));
            throw new AssertionError(e.getMessage() + "; shown: " + b);
        }
    }

    static void texts(View v, StringBuilder b) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) b.append('[').append(((TextView) v).getText()).append("] ");
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), b);
        }
    }

    /** Waits (up to 10 s) until the screen has closed itself, as after the bank's answer. */
    static void finished(Activity a) throws Exception {
        for (int t = 0; t < 100 && !a.isFinishing(); t++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(a.getClass().getSimpleName() + " still open", a.isFinishing());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the row that shows the text in the dialog (bottom sheet) on top. */
    static void clickInDialog(String text) {
        for (int t = 0; t < 50; t++) {
            idle();
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (!d.isShowing()) continue;
                View v = findText(d.getWindow().getDecorView(), text);
                while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
                if (v != null) {
                    v.performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("\"" + text + "\" not in a dialog");
    }
}
