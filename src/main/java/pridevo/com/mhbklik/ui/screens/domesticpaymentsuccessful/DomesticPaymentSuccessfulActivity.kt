/*
 * Shows the confirmation screen after a domestic payment action. onCreate copies the launching
 * intent's extras into fields, then setupViews reads those fields once to wire the buttons and
 * fill the title and amount, so the extras must be read first. The title is chosen in layers:
 * approveMethod sets it first, the SCA-login check can replace it, and a bulk action replaces it
 * again. The save-template button opens a bottom sheet that receives the payment as a parcelable,
 * and the OK button finishes with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.domesticpaymentsuccessful

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.FileSingleton
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.CreateDomesticTemplateBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplatePresenterImpl
import pridevo.com.mhbklik.util.Utils

class DomesticPaymentSuccessfulActivity : BaseActivity(), CreateDomesticTemplateBottomSheetFragment.CreatePatternBottomSheetInterface {
    private var scaLogin = false
    private var bulkAction: Boolean = false

    private var bottomSheetFragment: CreateDomesticTemplateBottomSheetFragment? = null
    private var domesticPayment: DomesticPaymentDT? = null
    @JvmField
    var presenter: NewDomesticTemplatePresenterImpl? = null

    private var saveByTemplateBtnVisibility: Boolean = true
    private var sourceAmount: String? = null
    private var sourceCurrency: String? = null
    private var destinationCurrency: String? = null
    private var destinationAmount: String? = null
    private var saveByTemplateButton: AppCompatButton? = null
    private var okButton: AppCompatButton? = null

    /**
     * Filled from the "class" extra. If there are no extras at all it becomes null, and if the key
     * is missing from existing extras it becomes 0. It is only logged.
     */
    private var classId: Int? = -1
    private var periodic: Boolean? = false
    private var titleText : TextView? = null
    private var amountText : TextView? = null
    private var amount: Double? = null
    private var approveMethod = ""
    /**
     * Stays null when the intent has no extras. It is only read on the SCA-login path in
     * setupViews.
     */
    private var isVerificationNeeded: Boolean? =true

    private fun setupViews() {
        // The SCA-login flag comes from shared preferences, not from the intent, so it reflects
        // whatever was last stored under "isScaLogin".
        val prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        scaLogin = prefs.getBoolean("isScaLogin", false)
        // Clears the payment file content and MIME type held in the shared singleton, so no file
        // from this payment carries over to a later one.
        FileSingleton.getInstance().setmPaymentFileContent("")
        FileSingleton.getInstance().setmPaymentFileMimeType("")
        titleText = findViewById(R.id.activity_payment_domestic_successful_title)
        amountText = findViewById(R.id.activity_payment_domestic_successful_amount_text)
        saveByTemplateButton = findViewById(R.id.activity_payment_domestic_successful_save_pattern_btn)
        saveByTemplateButton?.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("domesticPayment",domesticPayment)
            // presenter must be assigned from outside before this button is tapped, because it is
            // dereferenced with !!. A new sheet is created on each tap.
            bottomSheetFragment = CreateDomesticTemplateBottomSheetFragment(presenter!!, this)
            bottomSheetFragment?.arguments = bundle
            bottomSheetFragment!!.show(supportFragmentManager, bottomSheetFragment!!.tag)
        }

        // A null amount becomes the string "null" here. Otherwise, for example, 12.5 is passed as
        // "12.5".
        amountText?.text = Utils.formatCurrencyAmount(amount.toString(),"978")

        okButton = findViewById(R.id.activity_payment_domestic_successful_ok_btn)
        okButton?.setOnClickListener {
            val resultIntent = Intent()
            setResult(RESULT_OK,resultIntent)
            finish()
        }

        if (saveByTemplateBtnVisibility) {
            saveByTemplateButton?.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the button but keeps its space in the layout.
            saveByTemplateButton?.visibility = View.INVISIBLE
        }
        // Any other approveMethod, including "null" from a missing extra, leaves the layout's
        // default title.
        when(approveMethod){
            "VERIFY_PAYMENT" -> {
                titleText?.text = getString(R.string.successfull_verification)
            }
            "SIGN_PAYMENT_FLOW" -> {
                titleText?.text = getString(R.string.successfull_signature)
            }
            "AUTHORIZE_PAYMENT_FLOW" -> {
                titleText?.text = getString(R.string.successfull_authorization)
            }
        }

        // This replaces the approveMethod title. For example, with scaLogin true,
        // isVerificationNeeded false and "SIGN_PAYMENT_FLOW", the title ends up as
        // successfully_created_transaction_amount.
        if(scaLogin && isVerificationNeeded == true){
            titleText?.text = getString(R.string.successfull_created_nalog)
        }else if(scaLogin && !isVerificationNeeded!!){
            titleText?.text = getString(R.string.successfully_created_transaction_amount)
        }

        // For bulk actions the title is picked again, overriding both earlier steps. The amount is
        // hidden, and with SCA login the bulk-created text wins last of all.
        if(bulkAction){
            when(approveMethod){
                "VERIFY_PAYMENT" -> {
                    titleText?.text = getString(R.string.bulk_successfull_verification)
                }
                "SIGN_PAYMENT_FLOW" -> {
                    titleText?.text = getString(R.string.bulk_successfull_signature)
                }
                "AUTHORIZE_PAYMENT_FLOW" -> {
                    titleText?.text = getString(R.string.bulk_successfull_authorization)
                }
            }
            amountText?.visibility = View.INVISIBLE
            if(scaLogin)
                titleText?.text = getString(R.string.bulk_successfull_created_nalog)
        }
    }

    /**
     * The bottom sheet calls this back. Here it only hides the keyboard for the given view.
     */
    override fun onCreatePatternAction(view: View, patternTitle: String) {
        hideKeyboard(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_domestic_payment_successful)
        // If the extra is missing it defaults to false, so the screen shows single-payment titles.
        bulkAction = intent.getBooleanExtra("isBulkAction", false)
        classId = intent.extras?.getInt("class")
        periodic = intent.extras?.getBoolean("periodic")
        domesticPayment =
            intent?.getParcelableExtra("domesticPayment")
        try {
            isVerificationNeeded =
                intent.extras?.getBoolean("isVerificationNeeded", true)
        }catch (e:Exception){}
        saveByTemplateBtnVisibility = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)
        sourceAmount = intent.extras?.getString("sourceAmount")
        sourceCurrency = intent.extras?.getString("sourceCurrency")
        destinationCurrency = intent.extras?.getString("destinationCurrency")
        destinationAmount = intent.extras?.getString("destinationAmount")

        // A missing extra gives null, and toString turns that into the text "null", which matches
        // no branch in setupViews.
        approveMethod = intent.getStringExtra("approveMethod").toString()
        // Gives 0.0 if the key is absent from existing extras, and null if there are no extras.
        amount =  intent.extras?.getDouble("amount")
        Log.e("My tag" ,"OVO "+ classId + " and " + periodic)
        // Must run last, since it reads every field set above.
        setupViews()
    }
}
