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
import pridevo.com.mhbklik.ui.screens.splash.DTSplashScreen;
import stub.bank.BankServer;
import stub.bank.MTokenBridge;
import stub.softtoken.SoftTokenServer;

/** mToken jobs (issue 7) from the launcher through the app's own screens, against the bank and soft-token stand-ins. */
public class MTokenJobsTest extends JobTest {

    /** J3: Welcome without a token → manual activation with an invite code → PIN twice → activated → Welcome with the token, also after a restart. */
    @Test
    public void j3_activateMToken() throws Exception {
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


    /** J4: Welcome with the token → login → wrong PIN refused → login again, right PIN → choice of marko's users → the dashboard of the chosen one. */
    @Test
    public void j4_loginWithMToken() throws Exception {
        Activity welcome = activate();
        List<MTokenBridge.Request> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        MTokenBridge.listener = sent::add;

        click(welcome.findViewById(R.id.login));
        Activity pin = next(DTPinActivity.class);
        typePin(pin, "000000");
        click(pin.findViewById(R.id.confirm_button));
        returnResult(welcome, pin);
        waitForText(welcome, welcome.getString(R.string.invalid_pin));
        dismissDialogs();

        click(welcome.findViewById(R.id.login));
        pin = next(DTPinActivity.class);
        typePin(pin, PIN);
        click(pin.findViewById(R.id.confirm_button));
        returnResult(welcome, pin);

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

}
