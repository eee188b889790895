package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Login with username and password, and the session (issue 7: J5, J31). */
public class LoginSessionJobsTest extends JobTest {

    /** J5: Welcome → username and password → SMS code → the dashboard with marko's accounts. */
    @Test
    public void j5_passwordLogin() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        waitForText(main, "510-0000000012345-67");
    }
}
