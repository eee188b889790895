package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.DTMTokenActivatedActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.DTMTokenActivationActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code.DTMTokenActivationCodeActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation.DTMTokenCardActivationActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation.DTMTokenCardActivationActivityState;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation.DTMTokenCardActivationViewModel;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin.DTConfirmPinActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin.DTCreatePinActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.manual_activation.DTMTokenManualActivationActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation.DTMTokenRequestActivationActivity;
import pridevo.com.mhbklik.ui.screens.dt_mtoken_biometrics.DTMTokenBiometricsSetupActivity;
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.DTMyMTokenActivity;
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin.DTMyMTokenChangePinActivity;
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.enter_pin_delete_container.OTPPublicDeleteAccountDeviceActivity;
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.generate_otp.DTMyMTokenGenerateOTPActivity;
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity;
import pridevo.com.mhbklik.ui.screens.dt_user_accounts.DTUserAccountsActivity;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.ui.screens.intro.IntroActivity;
import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.ui.screens.renewal.TokenExpiredActivity;
import pridevo.com.mhbklik.ui.screens.renewal.TokenRenewalActivity;
import pridevo.com.mhbklik.ui.screens.renewal.TokenRenewalSuccessActivity;
import pridevo.com.mhbklik.ui.screens.splash.DTSplashScreen;
import stub.bank.BankServer;
import stub.bank.MTokenBridge;
import stub.softtoken.SoftTokenServer;

/** mToken jobs from the launcher through the app's own screens, against the bank and soft-token stand-ins. */
public class MTokenJobsTest extends JobTest {

    /**
     * The host's part at process start: Android creates the providers the manifest declares, Robolectric does not;
     * FirebaseInitProvider initialises the default FirebaseApp. The device has biometric hardware with a key store.
     */
    @Before
    public void startHost() throws Exception {
        // A new process: no FirebaseApp and no token store of an earlier test's application.
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        java.lang.reflect.Method clearStore =
                com.google.firebase.messaging.FirebaseMessaging.class.getDeclaredMethod("clearStoreForTest");
        clearStore.setAccessible(true);
        clearStore.invoke(null);
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.pridevo.hbklik.firebaseinitprovider");
        android.hardware.biometrics.BiometricManager bio =
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
        org.robolectric.shadows.ShadowBiometricManager shadowBio = org.robolectric.shadow.api.Shadow.extract(bio);
        shadowBio.setCanAuthenticate(true);
        shadowBio.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
        AndroidKeyStoreStandIn.install();
    }

    /** Other test classes share this class loader: they start without a FirebaseApp, as before. */
    @After
    public void stopHost() {
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }

    /** Welcome without a token → manual activation with an invite code → PIN twice → activated → Welcome with the token, also after a restart. */
    @Test
    public void activateMToken() throws Exception {
        Activity welcome = activate();
        TextView options = welcome.findViewById(R.id.token_options);
        assertEquals(welcome.getString(R.string.m_token_options), options.getText().toString());
        assertTrue(welcome.findViewById(R.id.login).isEnabled());
        List<String> serials = token.serialsOf(MARKO_ID);
        assertEquals(1, serials.size());

        // Restart: the launcher again finds the container on the device.
        Activity again = launch();
        assertTrue(again instanceof WelcomeActivity);
        assertEquals(again.getString(R.string.m_token_options),
                ((TextView) again.findViewById(R.id.token_options)).getText().toString());
    }


    /** Welcome → activate the mToken by card: the expiry date and the phone number typed are the ones the screen holds. */
    @Test
    public void cardActivationForm() throws Exception {
        Activity welcome = launch();
        click(welcome.findViewById(R.id.token_options));
        Activity choice = next(DTMTokenActivationActivity.class);
        click(choice.findViewById(R.id.card_activation));
        FragmentActivity card = (FragmentActivity) next(DTMTokenCardActivationActivity.class);
        type(((TextInputLayout) card.findViewById(R.id.card_expiration_date)).getEditText(), "202712");
        type(((TextInputLayout) card.findViewById(R.id.phone_number)).getEditText(), "+38267123456");
        DTMTokenCardActivationActivityState form =
                new ViewModelProvider(card).get(DTMTokenCardActivationViewModel.class).getActivityState().getValue();
        assertEquals("202712", form.getCardExpirationDate());
        assertEquals("+38267123456", form.getPhoneNumber());
    }

    /** Welcome with the token → login → wrong PIN refused → login again, right PIN → choice of marko's users → the dashboard of the chosen one. */
    @Test
    public void loginWithMToken() throws Exception {
        Activity welcome = activate();
        List<MTokenBridge.Request> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        MTokenBridge.listener = sent::add;

        click(welcome.findViewById(R.id.login));
        enterPin(welcome, "000000");
        waitForText(welcome, welcome.getString(R.string.invalid_pin));
        dismissDialogs();

        click(welcome.findViewById(R.id.login));
        enterPin(welcome, PIN);

        Activity users = next(DTUserAccountsActivity.class);
        waitForText(users, "Marko Markovic");
        clickText(users, "Primjer d.o.o.");
        Activity main = next(MainActivity.class);
        waitForText(main, "510-0000000099999-33");
        // The bank's ONLINE_LOGIN went to marko's container and the soft token's approval reached the bank.
        MTokenBridge.listener = r -> { };
        assertEquals(token.serialsOf(MARKO_ID).get(0), sent.get(0).deviceSerial);
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.type.equals("ONLINE_LOGIN") && r.status.equals("APPROVED")));
    }

    /** Welcome's token options → change PIN (old PIN checked) → one-time code with the new PIN → biometrics on and off → delete the token. */
    @Test
    public void manageMToken() throws Exception {
        Activity welcome = activate();
        String serial = token.serialsOf(MARKO_ID).get(0);
        String newPin = "246802";
        click(welcome.findViewById(R.id.token_options));
        Activity options = next(DTMyMTokenActivity.class);

        // Change PIN: a wrong old PIN is refused, the right one changes it.
        click(options.findViewById(R.id.change_pin));
        Activity change = next(DTMyMTokenChangePinActivity.class);
        typeDigits(change, "old_digit_", "111111");
        typeDigits(change, "new_digit_", newPin);
        typeDigits(change, "confirm_digit_", newPin);
        click(change.findViewById(R.id.confirm_button));
        waitForText(change, change.getString(R.string.pin_update_failed));
        click(dialogFragment((FragmentActivity) change).requireView().findViewById(R.id.positive_button));
        typeDigits(change, "old_digit_", PIN);
        click(change.findViewById(R.id.confirm_button));
        waitForText(change, change.getString(R.string.pin_sucessfully_updated));
        click(dialogFragment((FragmentActivity) change).requireView().findViewById(R.id.positive_button));
        assertTrue(change.isFinishing());

        // One-time code after the (new) PIN; the soft-token server accepts it.
        click(options.findViewById(R.id.generate_otp));
        Activity otp = next(DTMyMTokenGenerateOTPActivity.class);
        enterPin(otp, newPin);
        for (int i = 0; i < 50 && digits(otp).length() < 6; i++) { idle(); Thread.sleep(100); }
        assertTrue(token.verifyOtp(serial, digits(otp)));
        click(otp.findViewById(R.id.confirm_button));

        // Biometrics on, then off, each after the PIN.
        for (int on = 1; on >= 0; on--) {
            click(options.findViewById(R.id.activate_biometry));
            Activity pin = next(DTPinActivity.class);
            typePin(pin, newPin);
            click(pin.findViewById(R.id.confirm_button));
            Activity bio = next(DTMTokenBiometricsSetupActivity.class);
            click(bio.findViewById(R.id.toggle_button));
            waitForText(bio, bio.getString(on == 1 ? R.string.biometry_activated : R.string.biometry_deactivated));
            dismissDialogs();
        }

        // Delete: PIN → confirm → the bank forgets the device, the container is gone, Welcome offers activation.
        click(options.findViewById(R.id.delete_token));
        Activity delete = next(OTPPublicDeleteAccountDeviceActivity.class);
        typePin(delete, newPin);
        click(delete.findViewById(R.id.confirm_button));
        click(dialogFragment((FragmentActivity) delete).requireView().findViewById(R.id.positive_button));
        Activity after = next(WelcomeActivity.class);
        waitForText(after, after.getString(R.string.sucess_deleted_mtoken));
        assertEquals(after.getString(R.string.activate_m_token),
                ((TextView) after.findViewById(R.id.token_options)).getText().toString());
        assertFalse(bank.hasDevice(serial));
    }

    /**
     * An expired container makes the splash open the expired screen → Welcome without the token; a new container
     * inside its renewal window makes it open renewal → PIN → renewed, and the container's dates move.
     */
    @Test
    public void renewOrReplaceMToken() throws Exception {
        pushTokenRegistered("fcm-device-token-1");
        token.setValidity(java.util.concurrent.TimeUnit.DAYS.toMillis(10)); // its renewal date is already past
        activate();
        Robolectric.buildActivity(DTSplashScreen.class).setup();
        Activity expired = next(TokenExpiredActivity.class);
        click(expired.findViewById(R.id.okayBtn));
        Activity welcome = next(WelcomeActivity.class);
        assertEquals(welcome.getString(R.string.activate_m_token),
                ((TextView) welcome.findViewById(R.id.token_options)).getText().toString());

        token.setValidity(java.util.concurrent.TimeUnit.DAYS.toMillis(60)); // renewal due in 30 days: the grace period
        activate();
        String serial = token.serialsOf(MARKO_ID).get(1);
        long[] before = token.getDates(serial);
        Robolectric.buildActivity(DTSplashScreen.class).setup();
        Activity renewal = next(TokenRenewalActivity.class);
        assertTrue(renewal.findViewById(R.id.btnSkip).isShown());
        click(renewal.findViewById(R.id.btnReactivate));
        enterPin(renewal, PIN);
        Activity renewed = next(TokenRenewalSuccessActivity.class);
        long[] after = token.getDates(serial);
        assertTrue(after[1] > before[1] + java.util.concurrent.TimeUnit.DAYS.toMillis(300));
        assertTrue(after[2] > before[2]);
        assertEquals("fcm-device-token-1", token.getDeviceInfo(serial, "pushid"));
        click(renewed.findViewById(R.id.okBtn));
        next(WelcomeActivity.class);
    }

    /**
     * The push host's side: Google Play services registered this device with FCM before, so FirebaseMessaging has
     * its token at hand (kept where FirebaseMessaging keeps it) and does not need the network. That earlier run also
     * left FirebaseMessaging's no-backup marker; without it, its token store (opened on a background thread at start)
     * takes the token for one restored from a backup and clears it.
     */
    static void pushTokenRegistered(String fcmToken) throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        new java.io.File(androidx.core.content.ContextCompat.getNoBackupFilesDir(c), "com.google.android.gms.appid-no-backup")
                .createNewFile();
        String version = String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);
        org.json.JSONObject t = new org.json.JSONObject().put("token", fcmToken).put("appVersion", version)
                .put("timestamp", System.currentTimeMillis());
        c.getSharedPreferences("com.google.android.gms.appid", android.content.Context.MODE_PRIVATE).edit()
                .putString("|T|" + c.getString(R.string.gcm_defaultSenderId) + "|*", t.toString()).commit();
    }
}
