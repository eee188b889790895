/*
 * Shows the confirmation screen after an internal transfer. onCreate copies the transfer details
 * from the intent extras into fields, and setupViews then binds the amount, the title and the two
 * buttons from those fields. The title depends on the "isScaLogin" shared preference together with
 * the "isVerificationNeeded" extra. The save-template button builds a DomesticPaymentDT from the
 * stored transfer and opens a template-creation bottom sheet, which needs presenter to be assigned
 * first. The OK button, and a successful result for request code 8, both close the screen with
 * RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.paymentinternalsuccessful

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.CreateDomesticTemplateBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplatePresenterImpl
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

class PaymentInternalSuccessfulActivity : BaseActivity(),
  CreateDomesticTemplateBottomSheetFragment.CreatePatternBottomSheetInterface {

  /**
   * Taken from the "saveByTemplateBtnVisibility" extra, with a default of true, and used only to
   * set the save button's visibility.
   */
  private var saveByTemplateButtonVisible = true
  private var savePatternBtn: AppCompatButton? = null
  private var okBtn: AppCompatButton? = null
  private var title: TextView? = null
  private var amount_num: TextView? = null
  /**
   * Set from the "class" extra. getInt gives 0 when the key is missing, and the whole value is
   * null when the intent has no extras.
   */
  private var class_num: Int? = -1
  private var periodic: Boolean? = false

  private var sourceAmount: String? = null
  private var sourceCurrency: String? = null
  private var destinationCurrency: String? = null
  private var destinationAmount: String? = null

  private var internalTransferDT: InternalPaymentTransferDT? = null
  private var bottomSheetFragment: CreateDomesticTemplateBottomSheetFragment? = null
  private var payment_amount: Double? = null
  private var scaLoginEnabled = false

  /**
   * Starts as true and is read with a default of true, so a missing extra still counts as needing
   * verification.
   */
  private var verificationNeeded: Boolean? = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_payment_internal_successful)

    val extras = intent.extras
    class_num = extras?.getInt("class")
    periodic = extras?.getBoolean("periodic")
    try {
      verificationNeeded = extras?.getBoolean("isVerificationNeeded", true)
    } catch (e: Exception) {
    }

    saveByTemplateButtonVisible = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)

    sourceAmount = extras?.getString("sourceAmount")
    sourceCurrency = extras?.getString("sourceCurrency")
    destinationCurrency = extras?.getString("destinationCurrency")
    destinationAmount = extras?.getString("destinationAmount")
    internalTransferDT = extras?.getParcelable<InternalPaymentTransferDT>("internalTransferDT")
    // getDouble gives 0.0 when "amount" is missing. This value, not sourceAmount, is the one shown
    // on screen.
    payment_amount = extras?.getDouble("amount")

    Log.e("My tag", "OVO " + class_num + " and " + periodic)

    setupViews()
  }

  private fun setupViews() {
    val sharedPreferences = this.getSharedPreferences("MyPrefs", MODE_PRIVATE)
    scaLoginEnabled = sharedPreferences.getBoolean("isScaLogin", false)
    title = findViewById(R.id.activity_payment_internal_successful_title)
    amount_num = findViewById(R.id.activity_payment_internal_successful_amount_text)
    savePatternBtn = findViewById(R.id.activity_payment_internal_successful_save_pattern_btn)
    savePatternBtn?.setOnClickListener { onSaveTemplateClicked(it) }
    // The Double is turned into text before formatting. For example, 12.5 is passed as "12.5"
    // together with the fixed code "978".
    amount_num?.text = Utils.formatCurrencyAmountOrRaw(payment_amount.toString(), "978")
    okBtn = findViewById(R.id.activity_payment_internal_successful_ok_btn)
    okBtn?.setOnClickListener { onOkClicked(it) }

    // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the other views stay
    // where they are.
    if (saveByTemplateButtonVisible) {
      savePatternBtn?.visibility = View.VISIBLE
    } else {
      savePatternBtn?.visibility = View.INVISIBLE
    }
    // With SCA on and verification needed, the first string is shown. With SCA on and no
    // verification, the second string is shown. With SCA off, the title keeps its text from the
    // layout.
    if (scaLoginEnabled && verificationNeeded == true) {
      title?.text = getString(R.string.successfull_created_nalog)
    } else if (scaLoginEnabled) {
      if (!verificationNeeded!!) {
        title?.text = getString(R.string.successfully_created_transaction_amount)
      }
    }

  }

  /**
   * A public field with no getter. It must be set before the save button is tapped, because
   * onSaveTemplateClicked force-unwraps it.
   */
  @JvmField
  var presenter: NewDomesticTemplatePresenterImpl? = null

  private fun onSaveTemplateClicked(v: View) {
    val myAccounts = AccountsManager.getInstance().paymentPurposes
    // Uses the first payment purpose that contains "120" as the template title, or null if no
    // purpose matches.
    val mainTitle = myAccounts.firstOrNull { it.contains("120") }
    val paymentAmount = sourceAmount?.toDoubleOrNull()
    // Only the title, the amount parsed from the "sourceAmount" extra (null if it isn't numeric),
    // and the source and destination account numbers are filled. Every other text slot is an empty
    // string.
    val internalTransferTemplate = DomesticPaymentDT("", "", "", "", "", mainTitle, paymentAmount, "", internalTransferDT?.sourceAccountNumber, internalTransferDT?.destinationAccountNumber, "", "", "", "")

    val bundle = Bundle()
    // The sheet reads its template from these arguments; the flag marks it as an internal
    // transfer.
    bundle.putBoolean("isInternalTransfer", true)
    bundle.putParcelable("domesticPayment", internalTransferTemplate)
    bottomSheetFragment = CreateDomesticTemplateBottomSheetFragment(presenter!!, this).apply {
      setArguments(bundle)
    }
    bottomSheetFragment?.show(supportFragmentManager, bottomSheetFragment?.tag)
  }

  private fun onOkClicked(v: View) {
    setResult(RESULT_OK, Intent())
    finish()
  }

  /**
   * Creating the pattern only hides the keyboard here; the screen stays open.
   */
  override fun onCreatePatternAction(view: View, patternTitle: String) {
    hideKeyboard(view)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only request code 8 with RESULT_OK passes the result on and closes the screen. Any other
    // combination leaves it open.
    if (requestCode == 8) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK, Intent())
        finish()
      }
    }
  }

}
