/*
 * An Android screen that shows a domestic payment form already filled with fixed text values, with
 * two extra sections the user can show or hide. The next button opens
 * DomesticAccountAnnouncedEditInputActivity for a result. If that screen returns RESULT_OK, this
 * screen passes RESULT_OK back to its own caller and closes. onCreate looks up every view into
 * nullable fields and only then calls initViews. initViews dereferences most of those fields with
 * !!, so the lookups must come first. Every touch is passed to the base class's trackTouch before
 * normal dispatch.
 */
package pridevo.com.mhbklik.ui.screens.domesticaccountannouncededit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import butterknife.ButterKnife

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.domesticaccountannouncededitinput.DomesticAccountAnnouncedEditInputActivity
import pridevo.com.mhbklik.util.DateInputMask

class DomesticAccountAnnouncedEditActivity : BaseActivity() {

    /**
     * Toggle state for the additional info sections: 0 means collapsed and 1 means expanded.
     * Because it starts at 0, the first tap expands the sections.
     */
    private var expandedAdditionalInfo: Int = 0
    private var detailsLayoutOne: LinearLayout? = null
    private var detailsLayoutTwo: LinearLayout? = null
    private var nameRecipientLayout: TextInputLayout? = null
    private var accountRecipientLayout: TextInputLayout? = null
    private var paymentDescriptionLayout: TextInputLayout? = null
    private var paymentPurposeLayout: TextInputLayout? = null
    private var dateProcessCard: CardView? = null
    private var urgentPaymentLayout: TextInputLayout? = null
    private var additionalInfoText: TextView? = null
    private var modelOneLayout: TextInputLayout? = null
    private var referenceNumberLayout: TextInputLayout? = null
    private var modelTwoLayout: TextInputLayout? = null
    private var referenceNumberTwoLayout: TextInputLayout? = null
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var nextButton: AppCompatButton? = null

    /**
     * Each tap flips expandedAdditionalInfo and changes the label text and the visibility of both
     * detail layouts together, so the three always match. GONE rather than INVISIBLE makes the
     * hidden sections take no space.
     */
    private fun setupAdditionalInfoToggle() {
        additionalInfoText!!.setOnClickListener { view ->
            if (expandedAdditionalInfo == 0) {
                additionalInfoText!!.text = getString(R.string.additional_info_minus)
                detailsLayoutOne!!.visibility = View.VISIBLE
                detailsLayoutTwo!!.visibility = View.VISIBLE
                expandedAdditionalInfo = 1
            } else {
                additionalInfoText!!.text = getString(R.string.additional_info_plus)
                detailsLayoutOne!!.visibility = View.GONE
                detailsLayoutTwo!!.visibility = View.GONE
                expandedAdditionalInfo = 0
            }
        }
    }

    // Fills the form with sample payment data
    private fun initViews() {
        // The toolbar and the toggle listener are set up before the fields are filled. This relies
        // on onCreate having already assigned the toolbar's sibling fields, such as
        // additionalInfoText.
        setupToolbar()
        setupAdditionalInfoToggle()
        // Unlike the other views, the button is looked up here rather than in onCreate.
        nextButton = findViewById(R.id.account_domestic_announced_edit_next_button)

        nextButton?.setOnClickListener { view -> openInputScreen() }

        nameRecipientLayout?.setHint(getString(R.string.name_of_receiver))
        // Each included TextInputLayout has its own child with the same id
        // NameInputPlaceholderHintTitleText. Searching from the layout rather than the activity
        // picks the field inside that include. The cast throws if the child is not a
        // TextInputEditText.
        var nameText: TextView? =
            nameRecipientLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText
        nameText!!.setText(
            Editable.Factory.getInstance().newEditable("Petar Petrović"), TextView.BufferType.EDITABLE
        )
        accountRecipientLayout?.setHint(getString(R.string.recipient_account_star))
        accountRecipientLayout?.setEndIconDrawable(R.drawable.dt_info_24px)
        var accountText: TextView? =
            accountRecipientLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText
        accountText!!.setText(
            Editable.Factory.getInstance().newEditable("520-320000156-30"), TextView.BufferType.EDITABLE
        )

        paymentDescriptionLayout?.setHint(getString(R.string.payment_description))
        var descriptionText: TextView? =
            paymentDescriptionLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText
        descriptionText!!.setText(
            Editable.Factory.getInstance().newEditable("Kupovina automobila"), TextView.BufferType.EDITABLE
        )

        paymentPurposeLayout?.setHint(getString(R.string.payment_purpose))
        paymentPurposeLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        var purposeText: TextView? =
            paymentPurposeLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText
        purposeText!!.setText(
            Editable.Factory.getInstance().newEditable("120-Promet robe"), TextView.BufferType.EDITABLE
        )

        // DateInputMask is built around the date field, and the object it returns is not stored.
        val editText:EditText =dateProcessCard!!.findViewById<View>(R.id.DateEditText) as EditText
        DateInputMask(editText)

        urgentPaymentLayout?.setHint(getString(R.string.urgent_payment))
        var urgentText: TextView? =
            urgentPaymentLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText
        urgentText!!.setText(
            Editable.Factory.getInstance().newEditable("Ne"), TextView.BufferType.EDITABLE
        )

        modelOneLayout?.setHint("Model")
        var modelOne: TextView? =
            modelOneLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText

        modelOne!!.setText(
            Editable.Factory.getInstance().newEditable("00"), TextView.BufferType.EDITABLE
        )
        // The model fields take digits only and at most two characters. Assigning filters replaces
        // any filters the view already had. The length limit applies to later edits, and the
        // preset "00" already fits it.
        modelOne.inputType = InputType.TYPE_CLASS_NUMBER
        modelOne.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))

        referenceNumberLayout?.setHint(getString(R.string.payment_reference_number))

       // Same lookup pattern as the model field above, scoped to the first reference number
       // include.
       var referenceNumberOneText: TextView? =
            referenceNumberLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText
        referenceNumberOneText!!.setText(
            Editable.Factory.getInstance().newEditable("1300245"), TextView.BufferType.EDITABLE
        )

        modelTwoLayout?.setHint("Model")
        var modelTwo: TextView? =
            modelTwoLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText

        modelTwo!!.setText(
            Editable.Factory.getInstance().newEditable("00"), TextView.BufferType.EDITABLE
        )
        modelTwo.inputType = InputType.TYPE_CLASS_NUMBER
        modelTwo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))

        // The second model and reference pair is set up the same way as the first pair.
        referenceNumberTwoLayout?.setHint(getString(R.string.payment_reference_number))

        var referenceNumberTwoText: TextView? =
            referenceNumberTwoLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText
        referenceNumberTwoText!!.setText(
            Editable.Factory.getInstance().newEditable("66769788989"), TextView.BufferType.EDITABLE
        )
    }

    /**
     * Request code 8 is the value that onActivityResult checks to recognise this screen's result.
     */
    private fun openInputScreen() {
        startActivityForResult(
            Intent(
                this@DomesticAccountAnnouncedEditActivity,
                DomesticAccountAnnouncedEditInputActivity::class.java
            ), 8
        )
    }

    /**
     * setSupportActionBar has to run before getSupportActionBar, otherwise the action bar calls
     * have nothing to act on. The built-in title is turned off, and the title is shown through
     * toolbarTitle by the base class's setupToolbar overload instead.
     */
    private fun setupToolbar() {
        toolbar =
            findViewById(R.id.account_domestic_announced_edit_linear_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.account_domestic_announced_edit_linear_toolbar_title)
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false);
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true);
        this.setupToolbar(
            toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.change_payment,
            R.color.colorHeaderPrimary, R.drawable.icn_back, false
        )
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button. Returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every touch event reaches trackTouch before the normal view dispatch. A null event would
     * throw at the !! dereference.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev!!)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only an OK result for request 8 closes this screen, and the caller gets RESULT_OK with an
     * empty Intent. A cancelled result, or any other request code, leaves the form open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Views are looked up after setContentView, because before that findViewById has no layout to
     * search. Every lookup here must finish before initViews runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this@DomesticAccountAnnouncedEditActivity)
        setContentView(R.layout.activity_account_domestic_change_one)
        // Each lookup casts to a nullable type, so a missing id stores null instead of throwing
        // here. The error appears later, when initViews or the toggle listener uses the field with
        // !!.
        detailsLayoutOne = findViewById<View>(R.id.account_domestic_announced_edit_linear_layout_one)
                as LinearLayout?
        detailsLayoutTwo = findViewById<View>(R.id.account_domestic_announced_edit_linear_layout_two)
                as LinearLayout?
        nameRecipientLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_name_recipient)
                    as TextInputLayout?
        accountRecipientLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_account_recipient)
                    as TextInputLayout?

        paymentDescriptionLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_payment_description)
                    as TextInputLayout?

        paymentPurposeLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_purpose_of_payment)
                    as TextInputLayout?

        dateProcessCard =
            findViewById<View>(R.id.include_account_domestic_announced_edit_date_process) as CardView?
        urgentPaymentLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_urgent_payment)
                    as TextInputLayout?

        additionalInfoText =
            findViewById<View>(R.id.account_domestic_announced_edit_text_additional_info)
                    as TextView?

        modelOneLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_model_one)
                    as TextInputLayout?

        referenceNumberLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_reference_number)
                    as TextInputLayout?
        modelTwoLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_model_two)
                    as TextInputLayout?

        referenceNumberTwoLayout =
            findViewById<View>(R.id.include_account_domestic_announced_edit_reference_number_two)
                    as TextInputLayout?

        this.initViews()
    }


}
