/*
 * Lets the user pick a required document type from a bottom sheet and then continue to the
 * overview screen. Tapping the chooser row shows the one bottom sheet created with the activity,
 * which calls back into onDocumentTypeSelected. That callback swaps the chooser for a row showing
 * the chosen document and enables the next button. The row's remove icon swaps them back and
 * disables the button again. When the overview screen finishes with RESULT_OK for request 8, this
 * screen returns RESULT_OK as well and closes, passing the result back to whoever opened it.
 */
package pridevo.com.mhbklik.ui.screens.domesticaccountannouncededitdocument

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.NewPaymentForeignDocumentBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.domesticaccountannouncededitoverview.DomesticAccountAnnouncedEditOverviewActivity

class DomesticAccountAnnouncedEditDocumentActivity : BaseActivity(), NewPaymentForeignDocumentBottomSheetFragment.NewForeignPaymentDocumentInterface {

    private lateinit var chooseDocumentView: View
    private lateinit var chooseLinearLayout: LinearLayout
    private lateinit var view: View
    private var nextButton: AppCompatButton? = null

    /**
     * Built once when the activity is constructed, with this activity as its selection callback,
     * so every tap on the chooser shows the same fragment instance.
     */
    private val bottomSheetFragment = NewPaymentForeignDocumentBottomSheetFragment.newInstance(this)

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_domestic_account_announced_edit_document)
        ButterKnife.bind(this)

        chooseDocumentView = findViewById(R.id.activity_domestic_account_announced_edit_document_choose_document)
        chooseLinearLayout = findViewById(R.id.activity_domestic_account_announced_edit_document_choose_linear_layout)

        setupListeners()
    }

    private fun setupListeners() {
        setupToolbar()

        nextButton = findViewById(R.id.activity_domestic_account_announced_edit_document_next_btn)
        nextButton?.setOnClickListener {

            val intent = Intent(
                this@DomesticAccountAnnouncedEditDocumentActivity,
                DomesticAccountAnnouncedEditOverviewActivity::class.java
            )
            startActivityForResult(intent, 8)
        }
        // This must come after setOnClickListener, because setting a click listener makes the view
        // clickable again. The button stays inactive until a document is chosen.
        nextButton?.isClickable = false

        // This opens the bottom sheet, whose selection arrives in onDocumentTypeSelected.
        chooseDocumentView.setOnClickListener {
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag())
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_domestic_account_announced_edit_document_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_domestic_account_announced_edit_document_toolbar_title)

        setSupportActionBar(toolbar)

        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.required_documentation,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 8 with RESULT_OK is handled. A cancelled or backed-out overview leaves
        // this screen open so the user can change the document.
        when {
            requestCode == 8 && resultCode == Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //To track user's touch
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each selection inflates a fresh row into the view field. Passing chooseLinearLayout without
     * attaching gives the row that parent's layout params until addView below.
     */
    override fun onDocumentTypeSelected(document: String, icon: Drawable) {
        view = LayoutInflater
            .from(this@DomesticAccountAnnouncedEditDocumentActivity)
            .inflate(R.layout.dt_payment_receiver_activity_item, chooseLinearLayout, false)
        view.findViewById<TextView>(R.id.dt_payment_receiver_item_title).text = document
        view.findViewById<ImageView>(R.id.dt_payment_receiver_item_icon)
            .setImageDrawable(icon)
        view.setBackgroundResource(R.drawable.shape_dt_rect_white_5_rad)

        // This looks up the chooser row by the same id used for chooseDocumentView and hides it,
        // so only the selected document row is visible.
        chooseLinearLayout.findViewById<ConstraintLayout>(R.id.activity_domestic_account_announced_edit_document_choose_document)
            .visibility = View.GONE


        // The remove icon brings the chooser back and hides the row currently held in the view
        // field. The row stays in the layout as GONE rather than being removed. It also resets the
        // next button to its grey, non-clickable state.
        view.findViewById<ImageView>(R.id.hidden_icon).run {
            visibility = View.VISIBLE
            setOnClickListener {
                chooseLinearLayout.findViewById<ConstraintLayout>(R.id.activity_domestic_account_announced_edit_document_choose_document)
                    .visibility = View.VISIBLE
                view.visibility = View.GONE
                nextButton?.isClickable = false
                nextButton?.background = getDrawable(R.drawable.dt_new_document_button_grey)

            }
        }

        chooseLinearLayout.addView(view)
        bottomSheetFragment.dismiss()

        // The enabled state pairs clickable with the orange gradient, mirroring the grey
        // background used when the selection is removed.
        nextButton?.isClickable = true
        nextButton?.background = getDrawable(R.drawable.shape_dt_rect_orange_button_gradient_24_rad)

    }
}
