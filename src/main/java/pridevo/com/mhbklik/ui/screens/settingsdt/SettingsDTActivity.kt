/*
 * Presents a settings screen whose toolbar up arrow acts as back and whose three rows each launch
 * another screen (SetLanguageActivity, ResetUsernameActivity or UserManualActivity), all through
 * startActivityForResult with request code 8. onCreate inflates the layout, binds ButterKnife and
 * then calls initViews, which sets up the toolbar before it looks up the rows and attaches their
 * click listeners.
 */
package pridevo.com.mhbklik.ui.screens.settingsdt

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.ButterKnife

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.resetusername.ResetUsernameActivity
import pridevo.com.mhbklik.ui.screens.setlanguage.SetLanguageActivity
import pridevo.com.mhbklik.ui.screens.usermanual.UserManualActivity

class SettingsDTActivity : BaseActivity() {

    private var toolbarTitle: TextView? = null

    private var toolbar: Toolbar? = null

    private var languageItem: TextView? = null

    private var usernameItem: TextView? = null

    private var userManualItem: TextView? = null

    /**
     * Must run after setContentView, since every findViewById here resolves against the inflated
     * settings layout; an id that is not found leaves its field null, and the safe calls then
     * attach no listener.
     */
    private fun initViews() {
        initToolbar()

        languageItem = findViewById(R.id.activity_settings_dt_language)
        usernameItem = findViewById(R.id.activity_settings_dt_username)
        userManualItem = findViewById(R.id.activity_settings_dt_user_manual)

        languageItem?.setOnClickListener { view ->
            val myIntent = Intent(this@SettingsDTActivity, SetLanguageActivity::class.java)
            startActivityForResult(myIntent, 8)
        }

        usernameItem?.setOnClickListener { view ->
            val myIntent = Intent(this@SettingsDTActivity, ResetUsernameActivity::class.java)
            startActivityForResult(myIntent, 8)
        }

        userManualItem?.setOnClickListener { view ->
            val myIntent = Intent(this@SettingsDTActivity, UserManualActivity::class.java)
            startActivityForResult(myIntent, 8)
        }
    }

    /**
     * Hands the up press to the normal back behaviour, and returning true marks the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_settings_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_settings_dt_toolbar_title)
        setSupportActionBar(toolbar)
        // The action bar's own title is hidden; the toolbarTitle view and the settings_lower_case
        // string are passed to setupToolbar instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.settings_lower_case,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings2)
        ButterKnife.bind(this)
        initViews()
    }
}
