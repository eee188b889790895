package pridevo.com.mhbklik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.pridevo.hbklik.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pridevo.com.mhbklik.ui.screens.contactdt.ContactDTActivity;
import pridevo.com.mhbklik.ui.screens.faq.FrequentlyAskedQuestionsActivity;
import pridevo.com.mhbklik.ui.screens.settingsdt.SettingsDTActivity;
import pridevo.com.mhbklik.ui.screens.setlanguage.SetLanguageActivity;
import pridevo.com.mhbklik.ui.screens.usermanual.UserManualActivity;

/** Settings, help, tools, branches and news (issue 11: J26–J30), from marko's dashboard. */
public class SettingsToolsJobsTest extends JobTest {

    /** Taps an item of the dashboard's side drawer. */
    static void drawerItem(Activity main, int id) throws InterruptedException {
        // The drawer and the bottom bar ignore a tap within half a second (wall clock) of the one before.
        Thread.sleep(600);
        NavigationView drawer = main.findViewById(R.id.drawer);
        assertTrue(drawer.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** The next screen a screen opened outside the app (dialer, mail, browser, store, share). */
    static Intent nextOutside(Activity from) {
        idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        return i;
    }

    static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append(v.isShown() ? "|" : "(h)|");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** J26: an app shown in Montenegrin switches to English in settings; the bank stores the user's language. */
    @Test
    @Config(qualifiers = "mne")
    public void j26_language() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        assertEquals("sr_ME", bank.userField("marko", "language"));
        drawerItem(main, R.id.drawer_settings);
        Activity settings = next(SettingsDTActivity.class);
        waitForText(settings, "Podešavanja");
        click(settings.findViewById(R.id.activity_settings_dt_language));
        Activity language = next(SetLanguageActivity.class);
        waitForText(language, "Crnogorski");
        click(language.findViewById(R.id.change_language));
        click(dialogFragment((FragmentActivity) language).requireView().findViewById(R.id.bottom_sheet_language_english));
        waitForText(language, "Engleski");
        click(language.findViewById(R.id.confirm));
        for (int t = 0; t < 100 && !language.isFinishing(); t++) { idle(); Thread.sleep(50); }
        assertTrue(language.isFinishing());
        assertEquals("en", bank.userField("marko", "language"));
        assertEquals("eng", AppCompatDelegate.getApplicationLocales().get(0).getISO3Language());

        // The system applies the app's new locale to the screens it shows from now on.
        RuntimeEnvironment.setQualifiers("en");
        drawerItem(main, R.id.drawer_settings);
        waitForText(next(SettingsDTActivity.class), "Settings");
    }

    /** J27: contact (dial, mail, web), FAQ from the bank, the user manual PDF, the partner app. */
    @Test
    public void j27_help() throws Exception {
        Activity main = loginWithPassword("marko", "Marko#2024");
        click(main.findViewById(R.id.drawer_contact));
        Activity contact = next(ContactDTActivity.class);
        click(contact.findViewById(R.id.activity_contact_dt_call_center_number));
        Intent dial = nextOutside(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        click(contact.findViewById(R.id.activity_contact_dt_email_mc_text));
        Intent mail = nextOutside(contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@bank.example", mail.getDataString());
        click(contact.findViewById(R.id.activity_contact_dt_social_media_mc_facebook));
        Intent web = nextOutside(contact);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.facebook.com/examplebank/", web.getDataString());

        click(main.findViewById(R.id.drawer_faq));
        Activity faq = next(FrequentlyAskedQuestionsActivity.class);
        // The questions come in the user's language at the bank (marko: Montenegrin).
        try { waitForText(faq, "Kako da aktiviram mToken?"); } catch (AssertionError e) { throw new AssertionError(texts(faq.getWindow().getDecorView())); }
        click(faq.findViewById(R.id.expanding_icon));
        waitForText(faq, "U aplikaciji izaberite Aktivacija mTokena i unesite aktivacioni kod.");

        click(main.findViewById(R.id.drawer_user_guide));
        Activity manual = next(UserManualActivity.class);
        click(manual.findViewById(R.id.fragment_user_manual_download_manual_button));
        Intent chooser = nextOutside(manual);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());

        drawerItem(main, R.id.drawer_premium_program);
        Intent store = nextOutside(main);
        assertEquals("market://details?id=me.fleka.hipotekarna", store.getDataString());
    }
}
