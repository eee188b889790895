/*
 * Hosts the three intro steps in fragment_container and drives them with one Next button.
 * currentStep 0 is the language choice, 1 the conditions and 2 the user manual; after that, Next
 * starts WelcomeActivity and finishes this activity. Fragments call showFragment both to move back
 * and to keep currentStep matching what is shown, and they change the shared Next button and
 * progress bars themselves. As the language bottom sheet's listener, the activity also applies and
 * stores the chosen language.
 */
package pridevo.com.mhbklik.ui.screens.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.pridevo.hbklik.R
import java.util.Locale
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.intro.bottomsheet.LanguageBottomSheet
import pridevo.com.mhbklik.util.managers.UserManager

class IntroActivity: BaseActivity(), LanguageBottomSheet.LanguageChoiceClickListener {

    /**
     * Starts at 0 because onCreate always shows LanguageChoiceFragment first; onNextClicked
     * branches on this value.
     */
    private var currentStep = 0
    private lateinit var nextButton: AppCompatButton
   private lateinit var stage1Bar : ProgressBar
    private lateinit var stage2Bar : ProgressBar
    private lateinit var stage3Bar : ProgressBar
    private lateinit var selectedLanguage : String
    /**
     * Not assigned in this class, so the setToken calls in onLanguageChosen are skipped while it
     * is null.
     */
    var userManager: UserManager? = null


    private fun bindViews() {
        nextButton = findViewById(R.id.activity_intro_button_next)
        stage1Bar = findViewById(R.id.activity_intro_progress_bar_stage_1)
        stage2Bar = findViewById(R.id.activity_intro_progress_bar_stage_2)
        stage3Bar = findViewById(R.id.activity_intro_progress_bar_stage_3)

    }

    private fun onNextClicked(view: View) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (currentStep == 0) {
            showFragment(ConditionsFragment(), 1)
        } else if (currentStep == 1) {
            showFragment(UserManualFragment(), 2)
        } else if (currentStep == 2) {
            startActivity(Intent(this, WelcomeActivity::class.java))
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish()
            currentStep = 3
        }
        fragmentTransaction.commit()
        }


    /**
     * Replaces the current fragment and records step. For example, ConditionsFragment with 1 makes
     * the next tap on Next open UserManualFragment.
     */
    fun showFragment(fragment: Fragment, step: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        currentStep = step
        fragmentTransaction.commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        selectedLanguage = getString(R.string.current_language_code)


        bindViews()

        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, LanguageChoiceFragment()).commit()

        // Handle the Next button click
        nextButton.setOnClickListener {
            onNextClicked(it)
        }

    }

    override fun onLanguageChosen(languageCode: String) {
        // selectedLanguage starts as the current_language_code string, so picking the language
        // already in use changes nothing.
        if (languageCode == selectedLanguage) return

        // The chosen code goes to setApplicationLocales, the user manager and the "userLanguage"
        // preference. "ME" selects the "mne" tag and the "sr_ME" value; any other code selects the
        // English ones.
        val preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        val editor = preferences.edit();

        selectedLanguage = languageCode
        var appLocale: LocaleListCompat
        if (languageCode == "ME") {
            appLocale = LocaleListCompat.create(Locale.forLanguageTag("mne"))
            AppCompatDelegate.setApplicationLocales(appLocale)
            userManager?.setToken("sr_ME")
            editor.putString("userLanguage", "sr_ME")
            editor.apply();
        } else {
            appLocale = LocaleListCompat.create(Locale.forLanguageTag("eng"))
            AppCompatDelegate.setApplicationLocales(appLocale)
            userManager?.setToken("en")
            editor.putString("userLanguage", "en")
            editor.apply();
        }
    }

}
