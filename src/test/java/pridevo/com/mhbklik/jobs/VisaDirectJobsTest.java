package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevo.hbklik.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp;
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectInputCardPaymentActivity;
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectSuccessActivity;
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectVisaPaymentSuccessfulActivity;
import pridevo.com.mhbklik.ui.screens.visadirect.connectedcard.VisaDirectConnectedCardActivity;
import pridevo.com.mhbklik.ui.screens.visadirect.editcard.VisaDirectConnectEditCardActivity;
import pridevo.com.mhbklik.ui.screens.visadirect.enteramount.VisaDirectEnterAmountActivity;
import pridevo.com.mhbklik.ui.screens.visadirect.paymentoverview.VisaDirectPaymentOverviewActivity;

/** Visa Direct (issue 10: J25). */
public class VisaDirectJobsTest extends JobTest {

    /**
     * J25: nothing in the app opens Visa Direct (the new payment's receiver list has no Visa Direct entry), so the test
     * opens its first screen from the dashboard with the alias the receiver list's Visa Direct branch passes. The
     * settings move marko's phone number alias from his Mastercard to his Visa card; then he pays 50 EUR to a card
     * in Serbia from that Visa card's account.
     */
    @Test
    public void j25_visaDirect() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        main.startActivity(new Intent(main, VisaDirectConnectedCardActivity.class)
                .putExtra("visaDirectUserAliasResp", new VisaDirectUserAliasResp("", "VISA RELAX - INO RATE", "", "", "", "")));
        Activity connected = next(VisaDirectConnectedCardActivity.class);

        click(connected.findViewById(R.id.activity_visa_direct_connected_card_toolbar_right_btn));
        click(dialogFragment((FragmentActivity) connected).requireView().findViewById(R.id.include_visa_plus_bottom_sheet_change_card));
        Activity edit = next(VisaDirectConnectEditCardActivity.class);
        waitForText(edit, "4111 11** **** 1111");
        RecyclerView cards = edit.findViewById(R.id.cardRecyclerView);
        click(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_visa)); // Visa Debit, the first
        assertTrue(edit.findViewById(R.id.visa_plus_connect_card_btn).isEnabled());
        click(edit.findViewById(R.id.visa_plus_connect_card_btn));
        Activity success = next(VisaDirectSuccessActivity.class);
        waitForText(success, "+38267000001");
        click(success.findViewById(R.id.okBtn));
        returnResult(edit, success);
        returnResult(connected, edit);
        waitForText(connected, "4111 11** **** 1111");
        assertArrayEquals(new String[]{"+38267000001", "Visa Debit", "4111 11** **** 1111"}, bank.visaDirectAlias("marko"));

        click(connected.findViewById(R.id.visaCardPayment));
        Activity input = next(VisaDirectInputCardPaymentActivity.class);
        type(field(input, R.id.first_include_visa_direct_input), "4000123412341234");
        type(field(input, R.id.second_include_visa_direct_input), "Petar Petrovic");
        click(field(input, R.id.third_include_visa_direct_input));
        clickInDialog("Srbija");
        click(input.findViewById(R.id.nextBtn));
        Activity amount = next(VisaDirectEnterAmountActivity.class);
        waitForText(amount, "4111 11** **** 1111");
        type(amount.findViewById(R.id.permanent_account_new_classic_account_and_bill_amount).findViewById(R.id.lmb_standard_edittext_dt), "50.00");
        click(amount.findViewById(R.id.permanent_account_new_classic_amount_and_bill_next_btn));
        Activity overview = next(VisaDirectPaymentOverviewActivity.class);
        waitForText(overview, "Petar Petrovic");
        waitForText(overview, "Srbija");
        click(overview.findViewById(R.id.activity_payment_fees_payment_preview_pay_btn));
        Activity paid = next(VisaDirectVisaPaymentSuccessfulActivity.class);
        waitForText(paid, "50.00");
        assertEquals(2450.75 - 50, bank.balance("510-0000000012345-67", "EUR")[0], 0.001);
    }

    static EditText field(Activity a, int include) {
        return a.findViewById(include).findViewById(R.id.input_edit_text);
    }

    /** Taps the row of a shown dialog (bottom sheet) that shows the text. */
    static void clickInDialog(String text) {
        for (int t = 0; t < 50; t++) {
            idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                View v = findText(d.getWindow().getDecorView(), text);
                while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
                if (v != null) { v.performClick(); idle(); return; }
            }
        }
        throw new AssertionError("\"" + text + "\" not in a dialog");
    }
}
