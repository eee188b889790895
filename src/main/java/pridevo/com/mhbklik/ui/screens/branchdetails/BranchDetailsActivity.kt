/*
 * Shows a branch details screen: onCreate inflates the layout before setupToolbar runs, because
 * the toolbar views are looked up by id. The action bar's own title is hidden and the text goes
 * into a custom title view instead, taken from the "toolbar_title" extra or, when that extra is
 * absent, from a string resource.
 */
package pridevo.com.mhbklik.ui.screens.branchdetails

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity

class BranchDetailsActivity: BaseActivity() {

    private var toolbarTitleView: TextView? = null
    private var toolbar: Toolbar? = null

    companion object {
        private const val TOOLBAR_TITLE_NAME = "toolbar_title"
    }

    private fun setupUi() {
        setupToolbar()

    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_branch_details_dt_toolbar)
        toolbarTitleView = toolbar?.findViewById(R.id.activity_branch_details_dt_toolbar_title)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set toolbar title from intent
        val title = intent.getStringExtra(TOOLBAR_TITLE_NAME) ?: getString(R.string.branch_details_title_dummy)
        toolbarTitleView?.text = title.toString()
    }

    /**
     * Makes the toolbar's up arrow, enabled in setupToolbar, behave the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branch_details)
        setupUi()
    }
}
