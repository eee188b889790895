package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pridevo.hbklik.R;

import org.junit.Test;

import pridevo.com.mhbklik.ui.screens.dtlogin.DTLoginActivity;
import pridevo.com.mhbklik.ui.screens.dtonetimepassword.OneTimePasswordActivity;

/** Login with username and password, and the session (issue 7: J5, J31). */
public class LoginSessionJobsTest extends JobTest {

    /** J5: Welcome → username and password → SMS code → the dashboard with marko's accounts. */
    @Test
    public void j5_passwordLogin() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        waitForText(main, "510-0000000012345-67");
    }

    /** J5 errors: a wrong password and a wrong SMS code show the bank's error in the app's dialog. */
    @Test
    public void j5_wrongPasswordAndWrongCode() throws Exception {
        Activity welcome = launch();
        click(welcome.findViewById(R.id.login));
        Activity login = next(DTLoginActivity.class);
        type(login.findViewById(R.id.activity_dt_login_username), "marko");
        type(login.findViewById(R.id.activity_dt_login_password), "Marko#2023");
        click(login.findViewById(R.id.activity_dt_login_login_button));
        waitForText(login, login.getString(R.string.unauthorized));
        waitForText(login, "Pogresno korisnicko ime ili lozinka.");
        assertEquals(null, bank.lastSmsCode("marko"));
        dismissDialogs();

        type(login.findViewById(R.id.activity_dt_login_password), "Marko#2024");
        click(login.findViewById(R.id.activity_dt_login_login_button));
        Activity otp = next(OneTimePasswordActivity.class);
        String code = bank.lastSmsCode("marko");
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        typePin(otp, wrong);
        click(otp.findViewById(R.id.next));
        waitForText(otp, otp.getString(R.string.invalid_otp));
        waitForText(otp, "Pogresan jednokratni kod.");
        assertTrue(bank.accessTokens("marko").isEmpty());
    }
}
