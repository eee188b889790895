package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridevo.hbklik.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.ui.screens.splash.DTSplashScreen;

import stub.bank.BankServer;

/** Issue 11: settings, help, tools, branches, news, driven through the app's screens against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsToolsJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startStandIns() throws Exception { bank = startBank(); }

    /** The bank stand-in on the port the app's base URL names (another test run on this machine may hold it a while). */
    static BankServer startBank() throws Exception {
        jdkTlsBeforeConscrypt();
        for (int i = 0; ; i++) {
            try { return BankServer.start(8443); } catch (java.net.BindException e) { if (i > 600) throw e; Thread.sleep(500); }
        }
    }

    /**
     * The stand-in serves TLS with the JDK's provider; its EC groups must be set up by the JDK's own
     * providers, not by the Conscrypt provider Robolectric puts first (that one rejects binary-field curves).
     */
    static void jdkTlsBeforeConscrypt() throws Exception {
        java.security.Provider first = java.security.Security.getProviders()[0];
        boolean conscrypt = first.getClass().getName().contains("conscrypt");
        if (conscrypt) java.security.Security.removeProvider(first.getName());
        try {
            Class.forName("sun.security.ssl.SSLSessionImpl", true, ClassLoader.getSystemClassLoader());
        } finally {
            if (conscrypt) java.security.Security.insertProviderAt(first, 1);
        }
    }

    @AfterClass
    public static void stopStandIns() throws Exception { bank.shutdown(); }

    // ------------------------------------------------------------------ steps

    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }

    static void await(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200; i++) { idle(); if (cond.getAsBoolean()) return; Thread.sleep(50); }
        throw new AssertionError("timed out waiting for " + what);
    }

    static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next; // a system request opens no app screen
            Thread.sleep(50);
        }
        throw new AssertionError("no screen started after " + (from == null ? "-" : from.getClass().getSimpleName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T a = (T) Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        text(v, sb);
        return sb.toString();
    }

    private static void text(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text(((ViewGroup) v).getChildAt(i), sb);
    }


    /** Every visible view (decor views of the activity and of its dialogs) whose text is exactly [text]. */
    static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = findText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View findInWindows(String text) {
        for (View root : WindowManagerGlobalRoots.all()) {
            View v = findText(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the row, tab or button that shows [text], scrolling lists until it is laid out. */
    static void clickText(String text) throws InterruptedException {
        View v = null;
        for (int t = 0; t < 100 && v == null; t++) {
            v = findInWindows(text);
            if (v == null) { scrollLists(text); v = findInWindows(text); }
            if (v == null) { idle(); Thread.sleep(50); }
        }
        if (v == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("\"" + text + "\" cannot be tapped");
        v.performClick();
        idle();
    }

    private static void scrollLists(String text) {
        for (View root : WindowManagerGlobalRoots.all()) scrollLists(root, text);
    }

    private static boolean scrollLists(View v, String text) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                rv.scrollToPosition(i);
                idle();
                if (findText(rv, text) != null) return true;
            }
            return false;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (scrollLists(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static boolean shows(String text) { return findInWindows(text) != null; }

    /** Splash → welcome → password login → SMS code → the main screen. */
    static MainActivity login(BankServer bank, String user, String password) throws Exception {
        // Frames come only when the test advances the clock: the main screen's endless animations would otherwise never let the looper idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("firstLogin", false).commit();
        Activity splash = Robolectric.buildActivity(DTSplashScreen.class).setup().get();
        Activity welcome = open(nextStarted(splash));
        welcome.findViewById(R.id.login).performClick();
        Activity login = open(nextStarted(welcome));
        ((EditText) login.findViewById(R.id.activity_dt_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.activity_dt_login_password)).setText(password);
        login.findViewById(R.id.activity_dt_login_login_button).performClick();
        Activity otp = open(nextStarted(login));
        await("SMS code", () -> bank.lastSmsCode(user) != null);
        String code = bank.lastSmsCode(user);
        int[] digits = {R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5, R.id.digit_6};
        for (int i = 0; i < 6; i++) ((EditText) otp.findViewById(digits[i])).setText(code.substring(i, i + 1));
        otp.findViewById(R.id.next).performClick();
        MainActivity main = open(nextStarted(otp));
        return main;
    }

    // ------------------------------------------------------------------ jobs

    /** Help: from the main screen's drawer, the contact screen fires the dialer and mail intents. (FAQ: see the report.) */
    @Test
    public void j27_help() throws Exception {
        MainActivity main = login(bank, "marko", "Marko#2024");
        main.findViewById(R.id.drawer_contact).performClick();
        Activity contact = open(nextStarted(main));
        contact.findViewById(R.id.activity_contact_dt_call_center_number).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        contact.findViewById(R.id.activity_contact_dt_email_mc_text).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@bank.example", mail.getDataString());
    }

    /** Taps the shown view with [id] in any window (screens, dialogs, bottom sheets). */
    static void clickId(int id) throws InterruptedException {
        for (int t = 0; t < 100; t++) {
            for (View root : WindowManagerGlobalRoots.all()) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) { v.performClick(); idle(); return; }
            }
            idle(); Thread.sleep(50);
        }
        throw new AssertionError("no view " + id);
    }

    /** The root views of every window the app shows (activities, dialogs, bottom sheets), newest last. */
    static final class WindowManagerGlobalRoots {
        @SuppressWarnings("unchecked")
        static java.util.List<View> all() {
            try {
                Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
                f.setAccessible(true);
                java.util.List<View> views = new java.util.ArrayList<>((java.util.List<View>) f.get(g));
                java.util.Collections.reverse(views);
                return views;
            } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        }
    }
}
