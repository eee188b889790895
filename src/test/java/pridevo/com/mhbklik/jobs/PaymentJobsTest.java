/*
 * Drives the payment screens end to end under Robolectric. Each test logs in as the test user and
 * walks screens by clicking and typing. It then checks which screen was started, what text is
 * shown, and the `bank` object's records and balances, which it reads before and after a flow to
 * compare. The step helpers chain screens: `chooseReceiver` feeds `domesticPreview` and
 * `eurToUsd`, each returning the last screen reached. The `clickIn` and `waitFinished` helpers
 * poll the main looper with bounded retries, so a missing screen fails or gives up instead of
 * hanging.
 */
package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pridevo.hbklik.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentValidationResponseDT;
import pridevo.com.mhbklik.ui.custom.CreateDomesticTemplateBottomSheetFragment;
import pridevo.com.mhbklik.ui.screens.domesticpaymentsuccessful.DomesticPaymentSuccessfulActivity;
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.PaymentApproveInsertOTPActivity;
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.internaltransfer.InternalTransferInsertOTPActivity;
import pridevo.com.mhbklik.ui.screens.paymentdetails.PaymentDetailsActionActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomestic.PaymentNewDomesticActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.PaymentDomesticPatternActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput.PaymentDomesticInputAmountBillActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview.PaymentDomesticPreviewActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern.PaymentDomesticServicePatternActivity;
import pridevo.com.mhbklik.ui.screens.paymentforeign.PaymentNewForeignActivity;
import pridevo.com.mhbklik.ui.screens.paymentforeignexchange.PaymentForeignExchangeActivity;
import pridevo.com.mhbklik.ui.screens.paymentforeignexchangeoverview.PaymentForeignExchangeOverviewActivity;
import pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency.PaymentForeignExchangePickCurrencyActivity;
import pridevo.com.mhbklik.ui.screens.paymentforeignexchangesuccessful.PaymentForeignExchangeSuccessfulActivity;
import pridevo.com.mhbklik.ui.screens.paymentinternal.PaymentNewInternalActivity;
import pridevo.com.mhbklik.ui.screens.paymentinternalinputamount.PaymentNewInternalInputAmountActivity;
import pridevo.com.mhbklik.ui.screens.paymentinternaloverview.PaymentNewInternalOverviewActivity;
import pridevo.com.mhbklik.ui.screens.paymentinternalsuccessful.PaymentInternalSuccessfulActivity;
import pridevo.com.mhbklik.ui.screens.paymentreceiver.PaymentsChooseReceiverActivity;
import pridevo.com.mhbklik.ui.screens.paymentupdatedsuccessful.PaymentSuccessfullyUpdatedActivity;

/** Payments (start a payment, domestic payment, own accounts, buy/sell currency). */
public class PaymentJobsTest extends JobTest {
    /**
     * Account numbers as the screens print them. `CURRENT` is the paying account in the domestic
     * flows, `FOREIGN` holds both EUR and USD balances, and `ANA` is the payee's full number,
     * which `domesticPreview` types in short form.
     */
    static final String CURRENT = "510-0000000012345-67", FOREIGN = "510-0000000054321-89", ANA = "510-0000000023456-78";

    /** "New payment" on the dashboard lists templates, predefined payees and payment kinds; each opens its flow. */
    @Test
    public void startPayment() throws Exception {
        // The chooser stays in front for the whole test, because `startedScreen` only reads the
        // started intent and never builds the next activity, so every entry can be tried from the
        // same screen.
        FragmentActivity choose = chooseReceiver();
        waitForText(choose, "Struja");              // marko's template
        waitForText(choose, "Elektroprivreda");     // predefined payee group
        String internal = choose.getString(R.string.new_internal_payment), exchange = choose.getString(R.string.exchange_money);
        waitForText(choose, internal);
        waitForText(choose, exchange);

        // Each click is checked right away, since `startedScreen` takes the intent off the queue;
        // the next assertion then sees only the intent of its own click.
        clickText(choose, internal);
        assertEquals(PaymentNewInternalActivity.class, startedScreen());
        clickText(choose, exchange);
        assertEquals(PaymentForeignExchangeActivity.class, startedScreen());
        clickText(choose, "Struja");
        assertEquals(PaymentDomesticPatternActivity.class, startedScreen());
        clickText(choose, "Elektroprivreda");
        assertEquals(PaymentDomesticServicePatternActivity.class, startedScreen());
        // The new-receiver button opens a domestic-or-foreign dialog fragment, which is looked up
        // again with `dialogFragment` before each of the two clicks.
        click(choose.findViewById(R.id.activity_payment_choose_receiver_new_receiver_button));
        click(dialogFragment(choose).requireView().findViewById(R.id.include_domestic_or_foreign_new_domestic_payment));
        assertEquals(PaymentNewDomesticActivity.class, startedScreen());
        click(dialogFragment(choose).requireView().findViewById(R.id.include_domestic_or_foreign_new_foreign_payment));
        assertEquals(PaymentNewForeignActivity.class, startedScreen());
    }

    /** A new urgent domestic payment to Ana, the name looked up by the bank, fees shown, approved with the SMS code. */
    @Test
    public void domesticPayment() throws Exception {
        // Balances are taken before the flow so the assertions below can check the exact change;
        // index 0 of the returned array is the amount compared.
        double before = bank.balance(CURRENT, "EUR")[0], anaBefore = bank.balance(ANA, "EUR")[0];
        Activity preview = domesticPreview("120.00");
        waitForText(preview, "Ana Anic");
        waitForText(preview, "2.00");               // the urgent payment's fee

        click(preview.findViewById(R.id.activity_payment_fees_payment_preview_pay_btn));
        Activity otp = enterSmsCode("marko");
        Activity done = next(DomesticPaymentSuccessfulActivity.class);
        waitForText(done, done.getString(R.string.successfull_verification));

        // Reads the first payments record the bank keeps for the user, which is expected to be the
        // one just approved.
        Map<String, Object> p = bank.records("marko", "payments").get(0);
        assertEquals("PAID", p.get("status"));
        assertEquals("Ana Anic", p.get("recipientName"));
        assertEquals("URGENT", p.get("paymentUrgency"));
        assertEquals("221", p.get("paymentPurpose"));
        assertEquals(120.0, ((Number) p.get("paymentAmount")).doubleValue(), 0.001);
        // The payer is charged the amount plus the urgent fee and the payee gets only the amount:
        // 120.00 + 2.00 = 122.00 leaves the current account, and 120.00 reaches the payee's
        // account.
        assertEquals(before - 122.0, bank.balance(CURRENT, "EUR")[0], 0.001);
        assertEquals(anaBefore + 120.0, bank.balance(ANA, "EUR")[0], 0.001);
    }

    /** The paid screen's save-as-template sheet is open when the phone is turned: the screen comes back with it, and it closes. */
    @Test
    public void templateSheetTurned() throws Exception {
        Activity preview = domesticPreview("120.00");
        // Waiting for the total makes sure the overview has finished loading before the pay button
        // is pressed.
        waitForText(preview, "122.00");
        click(preview.findViewById(R.id.activity_payment_fees_payment_preview_pay_btn));
        enterSmsCode("marko");
        Activity done = next(DomesticPaymentSuccessfulActivity.class);
        click(done.findViewById(R.id.activity_payment_domestic_successful_save_pattern_btn));

        // Turns the screen with the template sheet open, expects the sheet to come back, then
        // closes it through its exit icon.
        turnAndCloseSheet(done, CreateDomesticTemplateBottomSheetFragment.class, R.id.activity_account_details_exit_icon);
    }

    /** Domestic payment overview: the total to pay is the amount plus the urgent payment's fee. */
    @Test
    public void previewTotalIncludesFee() throws Exception {
        Activity preview = domesticPreview("120.00");
        // 120.00 typed plus the 2.00 urgent fee gives 122.00.
        waitForText(preview, "122.00");
    }

    /** The bank's domestic validation answer without a commission or upload flag crosses a parcel (an intent's extra) as it came. */
    @Test
    public void validationWithoutCommissionCrossesParcel() {
        // The JSON carries only the recipient name, so Gson leaves the commission and upload-flag
        // fields null; the test then checks those nulls survive the parcel.
        DomesticPaymentValidationResponseDT sent = new Gson().fromJson("{\"validatedRecipientName\":\"Ana Anic\"}", DomesticPaymentValidationResponseDT.class);
        Parcel p = Parcel.obtain();
        sent.writeToParcel(p, 0);
        // Writing leaves the parcel's position at the end, so it is rewound before the constructor
        // reads the fields back in the same order.
        p.setDataPosition(0);
        DomesticPaymentValidationResponseDT got = new DomesticPaymentValidationResponseDT(p);
        // The parcel goes back to the pool only after the read, because the object was rebuilt
        // from it.
        p.recycle();
        // Null must stay null after the round trip rather than becoming a zero amount or a false
        // flag.
        assertNull(got.getCommissionAmount());
        assertEquals("Ana Anic", got.getValidatedRecipientName());
        assertNull(got.getDocumentUploadRequired());
    }

    /** Domestic payment refusals: more than is on the account gets the not-enough-money warning; a wrong code is refused; the bank does not pay it. */
    @Test
    public void notEnoughMoneyAndWrongCode() throws Exception {
        double before = bank.balance(CURRENT, "EUR")[0];
        // 9000.00 is more than the current account holds. The cast gives access to
        // `dialogFragment` for the warning.
        FragmentActivity preview = (FragmentActivity) domesticPreview("9000.00");
        click(preview.findViewById(R.id.activity_payment_fees_payment_preview_pay_btn));
        waitForText(preview, "Nema dovoljno sredstava");
        // Confirming the warning dialog lets the payment go ahead to the code screen despite the
        // low balance.
        click(dialogFragment(preview).requireView().findViewById(R.id.permanent_account_dialog_button_delete_yes));

        Activity otp = next(PaymentApproveInsertOTPActivity.class);
        String code = bank.lastSmsCode("marko");
        // Picks a code sure to differ from the real one: if the bank sent 000000, 111111 is typed,
        // otherwise 000000.
        typePin(otp, code.equals("000000") ? "111111" : "000000");
        click(otp.findViewById(R.id.next));
        waitForText(otp, otp.getString(R.string.invalid_otp));
        // The invalid-code dialog is closed so the second `typePin` reaches the code field.
        dismissDialogs();
        typePin(otp, code);
        click(otp.findViewById(R.id.next));
        next(DomesticPaymentSuccessfulActivity.class);

        // After the right code the app shows the success screen, yet the bank marks the order
        // NOT_PAID and the balance stays exactly as before.
        assertEquals("NOT_PAID", bank.records("marko", "payments").get(0).get("status"));
        assertEquals(before, bank.balance(CURRENT, "EUR")[0], 0.001);
    }

    /**
     * Payment edit: the payments tab's "for update" order (waiting for verification) is opened, "change payment" leads
     * through the domestic form, a new amount and the overview's "change"; the bank keeps the new amount.
     */
    @Test
    public void editPaymentEndsOnUpdated() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        Thread.sleep(600); // MainActivity ignores a bottom-bar tap within half a second (wall clock) of its start-up tab
        click(main.findViewById(R.id.credits));
        waitForText(main, main.getString(R.string.no_transactions)); // the tab's first list (nothing for signing) arrived
        waitForText(main, main.getString(R.string.payment_type_for_update));
        clickText(main, main.getString(R.string.payment_type_for_update));
        waitForText(main, "Vodovod");
        clickText(main, "Vodovod");
        FragmentActivity details = (FragmentActivity) next(PaymentDetailsActionActivity.class);
        // The order's recipient account, shown on the details screen, confirms the right order was
        // opened.
        waitForText(details, "510-0000000030303-03");
        click(details.findViewById(R.id.actions_button));
        // The actions button opens a sheet; the change-payment entry is clicked through its
        // nearest clickable parent.
        clickIn(dialogFragment(details).requireView(), details.getString(R.string.change_payment));

        Activity form = next(PaymentNewDomesticActivity.class);
        // The domestic form opens already filled with the order's recipient account.
        assertEquals("510-0000000030303-03", field(form, R.id.include_new_domestic_account_recipient).getText().toString());
        click(form.findViewById(R.id.new_domestic_next_button));
        Activity input = next(PaymentDomesticInputAmountBillActivity.class);
        // No source account is clicked here, unlike `domesticPreview`; the test only waits for the
        // account list to show before typing the new amount.
        waitForText(input, CURRENT);
        type(input.findViewById(R.id.payment_internal_pattern_input_amount).findViewById(R.id.lmb_standard_edittext_dt), "17.50");
        click(input.findViewById(R.id.payment_internal_pattern_input_next_btn));
        Activity preview = next(PaymentDomesticPreviewActivity.class);
        Button change = preview.findViewById(R.id.activity_payment_fees_payment_preview_pay_btn);
        // When an existing order is being edited, the overview's pay button is labelled "change"
        // instead.
        assertEquals(preview.getString(R.string.change_lowercase), change.getText().toString());
        click(change);
        Activity done = next(PaymentSuccessfullyUpdatedActivity.class);
        waitForText(done, done.getString(R.string.changes_saved));
        // The order is looked up again by user and recipient; 17.50 typed becomes 17.5.
        assertEquals(17.5, ((Number) bank.payment("marko", "Vodovod").get("paymentAmount")).doubleValue(), 0.001);
    }

    /** From the current account to the foreign account's euros, approved with the SMS code; both balances move. */
    @Test
    public void ownAccountsTransfer() throws Exception {
        double from = bank.balance(CURRENT, "EUR")[0], to = bank.balance(FOREIGN, "EUR")[0];
        FragmentActivity choose = chooseReceiver();
        clickText(choose, choose.getString(R.string.new_internal_payment));
        Activity accounts = next(PaymentNewInternalActivity.class);
        waitForText(accounts, CURRENT);
        // Both pagers show the same account cards, so each click is limited to one pager;
        // otherwise the same number in the other pager could be hit.
        clickIn(accounts.findViewById(R.id.fragment_payments_internal_from_viewpager), CURRENT);
        clickIn(accounts.findViewById(R.id.fragment_payments_internal_to_viewpager), FOREIGN);
        click(accounts.findViewById(R.id.fragment_payments_internal_next_btn));

        Activity amount = next(PaymentNewInternalInputAmountActivity.class);
        type(amount.findViewById(R.id.activity_payment_internal_input_amount).findViewById(R.id.lmb_standard_edittext_dt), "100.00");
        click(amount.findViewById(R.id.activity_payment_internal_input_amount_next_btn));
        FragmentActivity overview = (FragmentActivity) next(PaymentNewInternalOverviewActivity.class);
        waitForText(overview, FOREIGN);
        click(overview.findViewById(R.id.activity_payment_internal_overview_next_btn));
        // The overview asks for confirmation in a dialog before the code screen opens.
        click(dialogFragment(overview).requireView().findViewById(R.id.permanent_account_dialog_button_delete_yes));

        Activity otp = next(InternalTransferInsertOTPActivity.class);
        typePin(otp, bank.lastSmsCode("marko"));
        click(otp.findViewById(R.id.next));
        next(PaymentInternalSuccessfulActivity.class);
        // An own-accounts transfer moves exactly 100.00 with no fee on either side.
        assertEquals(from - 100.0, bank.balance(CURRENT, "EUR")[0], 0.001);
        assertEquals(to + 100.0, bank.balance(FOREIGN, "EUR")[0], 0.001);
    }

    /** Buy dollars with the foreign account's euros at the bank's rate, approved with the SMS code. */
    @Test
    public void buyCurrency() throws Exception {
        double eur = bank.balance(FOREIGN, "EUR")[0], usd = bank.balance(FOREIGN, "USD")[0];
        FragmentActivity pick = eurToUsd();
        waitForText(pick, "1,200.00");               // the euro balance
        // The amount field sits inside the from-value include, under an inner id shared with other
        // fields.
        type(pick.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_from_value_amount).findViewById(R.id.NameInputPlaceholderHintTitleText3), "100.00");
        waitForText(pick, "107.46");                // 100 EUR at the bank's selling rate
        // 1.07 matches 107.46 / 100 rounded to two places.
        waitForText(pick, "1.07");
        click(pick.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_next_btn));

        Activity overview = next(PaymentForeignExchangeOverviewActivity.class);
        waitForText(overview, "107.46");
        click(overview.findViewById(R.id.activity_account_transaction_overview_btn));
        Activity otp = enterSmsCode("marko");
        // The code screen closes itself once the code is accepted. Waiting for that before
        // `returnResult` means the result handed to the overview is the one the code screen set as
        // it finished.
        waitFinished(otp);
        returnResult(overview, otp);
        Activity done = next(PaymentForeignExchangeSuccessfulActivity.class);
        waitForText(done, "107.46");
        assertEquals(eur - 100.0, bank.balance(FOREIGN, "EUR")[0], 0.001);
        // The foreign account loses 100.00 EUR and gains the converted 107.46 USD.
        assertEquals(usd + 107.46, bank.balance(FOREIGN, "USD")[0], 0.001);
    }

    /** Picking another currency after a conversion clears the amounts and turns "Next" off. */
    @Test
    public void otherCurrencyTurnsNextOff() throws Exception {
        FragmentActivity pick = eurToUsd();
        // The currency picker of the from side; the from and to includes reuse one inner id, so it
        // is found through the include.
        View from = pick.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_from_value).findViewById(R.id.NameInputPlaceholderHintTitleText2);
        type(pick.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_from_value_amount).findViewById(R.id.NameInputPlaceholderHintTitleText3), "100.00");
        waitForText(pick, "107.46");
        View nextButton = pick.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_next_btn);
        // Next is on once a conversion result has shown.
        assertTrue(nextButton.isEnabled());

        // Choosing USD on the from side, the same currency as the to side, is the change that must
        // clear the amounts and turn Next off.
        click(from);
        clickIn(dialogFragment(pick).requireView(), "USD");
        assertFalse(nextButton.isEnabled());
    }

    // ---- steps

    /** Login, then the dashboard's "New payment". */
    FragmentActivity chooseReceiver() throws Exception {
        // The current account number appearing means the dashboard has loaded, so the new-payment
        // button is ready to click.
        Activity main = loginWithPassword("marko", "Marko#2024");
        waitForText(main, CURRENT);
        click(main.findViewById(R.id.activity_main_new_payment_btn));
        // The chooser is returned as a `FragmentActivity` because callers open its dialog
        // fragment.
        return (FragmentActivity) next(PaymentsChooseReceiverActivity.class);
    }

    /** A new urgent domestic payment to Ana's account (written short) from the current account, up to its overview. */
    Activity domesticPreview(String amount) throws Exception {
        FragmentActivity choose = chooseReceiver();
        click(choose.findViewById(R.id.activity_payment_choose_receiver_new_receiver_button));
        click(dialogFragment(choose).requireView().findViewById(R.id.include_domestic_or_foreign_new_domestic_payment));
        FragmentActivity form = (FragmentActivity) next(PaymentNewDomesticActivity.class);
        // The account field is focused first so the typed text lands there.
        EditText account = field(form, R.id.include_new_domestic_account_recipient);
        account.requestFocus();
        // The short form of `ANA`; the screen later shows the payee name the bank found for it.
        type(account, "510-23456-78");
        // Moving focus to the description field takes it off the account field before the test
        // waits for the looked-up name.
        field(form, R.id.include_new_domestic_payment_description).requestFocus();
        waitForText(form, "Ana Anic");              // the bank's name for the account
        // Purpose 221 and the urgent "yes" are both chosen from picker dialogs, the urgent choice
        // bringing the 2.00 fee seen on the overview.
        click(field(form, R.id.include_new_domestic_purpose_of_payment));
        clickIn(dialogFragment(form).requireView(), "221");
        click(field(form, R.id.include_new_domestic_urgent_payment));
        clickIn(dialogFragment(form).requireView(), form.getString(R.string.yes_da));
        type(field(form, R.id.include_new_domestic_payment_description), "Racun za vodu");
        click(form.findViewById(R.id.new_domestic_next_button));

        Activity input = next(PaymentDomesticInputAmountBillActivity.class);
        waitForText(input, CURRENT);
        // The source account is picked in the from-pager by its number.
        clickIn(input.findViewById(R.id.payment_internal_pattern_input_from_viewpager), CURRENT);
        type(input.findViewById(R.id.payment_internal_pattern_input_amount).findViewById(R.id.lmb_standard_edittext_dt), amount);
        click(input.findViewById(R.id.payment_internal_pattern_input_next_btn));
        // Returns the overview with the fee and total, before anything is paid.
        return next(PaymentDomesticPreviewActivity.class);
    }

    /** Login, New payment → exchange money → the foreign account with its description → the pick-currency screen, from EUR to USD. */
    private FragmentActivity eurToUsd() throws Exception {
        FragmentActivity choose = chooseReceiver();
        clickText(choose, choose.getString(R.string.exchange_money));
        Activity account = next(PaymentForeignExchangeActivity.class);
        waitForText(account, FOREIGN);
        // The account is chosen by its number on the list.
        clickText(account, FOREIGN);
        type(account.findViewById(R.id.fragment_payments_internal_desc_input), "Kupovina dolara");
        click(account.findViewById(R.id.fragment_payments_foreign_exchange_next_btn));

        FragmentActivity pick = (FragmentActivity) next(PaymentForeignExchangePickCurrencyActivity.class);
        // From and to currencies are set through their pickers, EUR then USD, each dialog looked
        // up afresh.
        click(pick.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_from_value).findViewById(R.id.NameInputPlaceholderHintTitleText2));
        clickIn(dialogFragment(pick).requireView(), "EUR");
        click(pick.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_to_value).findViewById(R.id.NameInputPlaceholderHintTitleText2));
        clickIn(dialogFragment(pick).requireView(), "USD");
        return pick;
    }

    // ---- hands

    static EditText field(Activity a, int layoutId) {
        // Unwraps the text field from its `TextInputLayout`; `getEditText` returns null when the
        // layout has no field, which the assertion turns into a failure.
        EditText e = ((TextInputLayout) a.findViewById(layoutId)).getEditText();
        assertNotNull(e);
        return e;
    }

    /** Clicks the shown text inside one part of the screen (a pager, a sheet): its nearest clickable parent. */
    void clickIn(View root, String text) throws Exception {
        View v = null;
        // Polls up to 100 times, each miss advancing the main looper 100 ms of fake time and
        // sleeping 50 ms of real time. That is about 10 s of looper time and 5 s of wall time
        // before the assertion fails.
        for (int t = 0; t < 100 && v == null; t++) {
            v = findText(root, text);
            if (v == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
        }
        assertNotNull("\"" + text + "\" not shown", v);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        click(v);
    }

    /** Waits (up to 10 s) until the screen closes itself. */
    static void waitFinished(Activity a) throws Exception {
        // Uses the same bounded polling as `clickIn` but returns quietly if the screen never
        // finishes; a later step then fails instead.
        for (int t = 0; t < 100 && !a.isFinishing(); t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The screen the app started last, without building it. */
    static Class<?> startedScreen() throws Exception {
        // Idling first lets queued main-thread work run, so a start posted after a click is
        // already recorded.
        idle();
        // Takes the oldest started intent off the queue, so repeated calls see one started screen
        // each.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", i);
        assertTrue(i.getComponent() != null);
        // The component's class name is loaded as a class so callers can compare it with the
        // expected screen class.
        return Class.forName(i.getComponent().getClassName());
    }
}
