/*
 * Shows a contact screen whose tappable text views each hand off to another app through an
 * implicit intent. The targets are the phone dialer, an email app, or a social-media app with a
 * web fallback. onCreate inflates the layout, then initViews looks up the views, configures the
 * toolbar and attaches listeners, so the view fields stay null until then. Each social handler
 * builds a browser intent first and an app deep-link intent inside a try block, and a
 * NameNotFoundException from the package lookup is what sends the tap to the browser.
 */
package pridevo.com.mhbklik.ui.screens.contactdt

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.ButterKnife

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.ui.base.BaseActivity

class ContactDTActivity : BaseActivity() {

    /**
     * Nullable view references filled by initViews; every use goes through ?. so a view absent
     * from the layout simply gets no listener.
     */
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var callCenterNumber: TextView? = null
    private var emailText: TextView? = null
    private var facebookView: TextView? = null
    private var twitterView: TextView? = null
    private var instagramView: TextView? = null

    /**
     * Must run after setContentView, since findViewById only searches the inflated layout.
     */
    private fun initViews() {
        callCenterNumber = findViewById(R.id.activity_contact_dt_call_center_number)
        emailText = findViewById(R.id.activity_contact_dt_email_mc_text)
        facebookView = findViewById(R.id.activity_contact_dt_social_media_mc_facebook)
        twitterView = findViewById(R.id.activity_contact_dt_social_media_mc_twitter)
        instagramView = findViewById(R.id.activity_contact_dt_social_media_mc_instagram)

        setupToolbar()
        setClickListeners()
    }

    private fun setClickListeners() {
        // Each lambda forwards the tapped view, which the handlers accept but do not read.
        callCenterNumber?.setOnClickListener { dialCallCenter(it) }
        emailText?.setOnClickListener { sendEmail(it) }
        facebookView?.setOnClickListener { openFacebook(it) }
        twitterView?.setOnClickListener { openTwitter(it) }
        instagramView?.setOnClickListener { openInstagram(it) }
    }

    private fun dialCallCenter(view: View) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + "12345")
        startActivity(intent)
    }

    private fun sendEmail(view: View) {
        // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:" + "info@bank.example")
        startActivity(intent)
    }

    // Opens the installed app, or the web page when the app is missing
    private fun openFacebook(view: View) {
        // The web intent is built up front so the catch block can start it directly.
        val sendIntent: Intent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://www.facebook.com/examplebank/"))
        try {
            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "examplebank"))
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // jumps to the catch; when it returns, the deep-link intent is started instead.
            if (packageManager.getPackageInfo("com.facebook.katana", 1) != null) this.startActivity(
                intent
            )
        } catch (e: PackageManager.NameNotFoundException) {
            startActivity(sendIntent)
        }
    }

    /**
     * Same app-or-browser flow as openFacebook, with the screen name passed as a query parameter
     * of the deep link.
     */
    private fun openTwitter(view: View) {
        val sendIntent: Intent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://twitter.com/examplebank"))
        try {
            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + "examplebank"))
            if (packageManager.getPackageInfo("com.twitter.android", 1) != null) this.startActivity(
                intent
            )
        } catch (e: PackageManager.NameNotFoundException) {
            startActivity(sendIntent)
        }
    }

    /**
     * Same app-or-browser flow as openFacebook, with the user name passed as a query parameter of
     * the deep link.
     */
    private fun openInstagram(view: View) {
        val sendIntent: Intent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://instagram.com/examplebank/"))
        try {
            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=" + "examplebank"))
            if (packageManager.getPackageInfo("com.instagram.android", 1) != null) this.startActivity(
                intent
            )
        } catch (e: PackageManager.NameNotFoundException) {
            startActivity(sendIntent)
        }
    }

    /**
     * The title view is searched inside the toolbar only, not the whole layout.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_contact_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_contact_dt_toolbar_title)

        // supportActionBar stays null until setSupportActionBar runs, so this call must come
        // before the display options below.
        setSupportActionBar(toolbar)
        // Hides the action bar's own title so the custom toolbarTitle view carries the text; the
        // home-as-up flag adds the navigation button that onSupportNavigateUp handles.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Hands the toolbar, title view and the color, title string and back icon resources to the
        // BaseActivity overload of setupToolbar.
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.contact_lower_case,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * The up button behaves like the system back action; returning true reports the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The layout must be set before ButterKnife.bind and initViews look up views in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact2)
        ButterKnife.bind(this)
        initViews()
    }

}
