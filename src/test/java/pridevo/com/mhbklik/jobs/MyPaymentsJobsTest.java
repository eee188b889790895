package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import pridevo.com.mhbklik.ui.screens.classicpermanentaccountnumberandamount.PermanentAccountNewClassicInputAmountActivity;
import pridevo.com.mhbklik.ui.screens.classicpermanentaccountpaymentoverview.PermanentAccountClassicPaymentOverviewActivity;
import pridevo.com.mhbklik.ui.screens.directnewpermanentaccoutinputamount.PermanentAccountNewDirectInputAmountActivity;
import pridevo.com.mhbklik.ui.screens.mypermanentaccounts.DTMyPermanentAccountActivity;
import pridevo.com.mhbklik.ui.screens.newclassicpermanentaccount.PermanentAccountNewClassicActivity;
import pridevo.com.mhbklik.ui.screens.newdirectpermanentaccountinput.NewDirectPermanentAccountInputActivity;
import pridevo.com.mhbklik.ui.screens.newdirectpermanentsetupperiod.SetUpPeriodNewDirectPermanentAccountActivity;
import pridevo.com.mhbklik.ui.screens.newpermanentautomaticaccount.NewPermanentAutomaticAccountActivity;
import pridevo.com.mhbklik.ui.screens.paymentdirectperiodsuccessful.DirectPaymentSuccessfullyCreatedActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticperiodicsuccessful.PaymentDomesticPeriodicSuccessfulActivity;
import pridevo.com.mhbklik.ui.screens.permanentaccountdirectpaymentoverview.PermanentAccountDirectPaymentOverviewActivity;
import pridevo.com.mhbklik.ui.screens.permanentsingleaccountoverview.SinglePermanentAccountPreviewActivity;
import pridevo.com.mhbklik.ui.screens.setupperiodpermanentaccount.SetUpPeriodPermanentAccountActivity;
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.PaymentApproveInsertOTPActivity;
import pridevo.com.mhbklik.ui.screens.paymentdetails.PaymentDetailsActionActivity;

/** My payments, standing orders and Visa Direct (issue 10: J23, J24, J25). */
public class MyPaymentsJobsTest extends JobTest {

    /**
     * J23: the payments tab lists marko's orders by state; a long press selects the order waiting for verification,
     * the action bar verifies it with the SMS code and it moves to the paid list; the details of the dated order
     * cancel it.
     */
    @Test
    public void j23_myPayments() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        click(main.findViewById(R.id.credits));
        waitForText(main, main.getString(R.string.no_transactions)); // nothing for signing
        tab(main, R.string.payment_type_for_verification);
        waitForText(main, "Vodovod");

        longPress(main, "Vodovod");
        View action = main.findViewById(R.id.my_payments_action_button);
        assertTrue(action.isShown());
        assertEquals(main.getString(R.string.verification_lowercase), ((android.widget.TextView) action).getText().toString());
        click(action);
        Activity otp = next(PaymentApproveInsertOTPActivity.class);
        typePin(otp, bank.lastSmsCode("marko"));
        click(otp.findViewById(R.id.next));
        waitFinished(otp);
        returnResult(main, otp);
        assertEquals("PAID", bank.paymentStatus(MARKO_ID, "Vodovod"));
        tab(main, R.string.payment_type_paid_placeni);
        waitForText(main, "Vodovod");

        // The dated order (pending execution) can be cancelled from its details.
        tab(main, R.string.for_cancelling);
        waitForText(main, "Skola");
        clickText(main, "Skola");
        Activity details = next(PaymentDetailsActionActivity.class);
        waitForText(details, "510-0000000040404-04");
        click(details.findViewById(R.id.actions_button));
        clickDialogText(details.getString(R.string.cancel_it));
        click(((DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("TAG"))
                .requireView().findViewById(R.id.permanent_account_dialog_button_delete_yes));
        waitForText(details, details.getString(R.string.successfuly_deleted_payment_nalog));
        assertEquals("CANCELED", bank.paymentStatus(MARKO_ID, "Skola"));
    }

    void tab(Activity a, int title) throws Exception {
        waitForText(a, a.getString(title));
        clickText(a, a.getString(title));
    }

    /** Clicks the text in the dialog (or bottom sheet) that shows it. */
    void clickDialogText(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) { click(v); return; }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Waits until the screen is finishing (its work with the bank done). */
    static void waitFinished(Activity a) throws Exception {
        for (int t = 0; t < 100 && !a.isFinishing(); t++) { idle(); Thread.sleep(50); }
        assertTrue(a + " still open", a.isFinishing());
    }

    void see(Activity a, String text) throws Exception {
        try {
            waitForText(a, text);
        } catch (AssertionError e) {
            dump(a.getWindow().getDecorView(), "");
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) dump(d.getWindow().getDecorView(), "D ");
            throw e;
        }
    }

    static void dump(View v, String ind) {
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " vis=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    /** A long press on the list row that shows the text. */
    void longPress(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (v != null && !v.isLongClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull(v);
        v.performLongClick();
        idle();
    }
}
