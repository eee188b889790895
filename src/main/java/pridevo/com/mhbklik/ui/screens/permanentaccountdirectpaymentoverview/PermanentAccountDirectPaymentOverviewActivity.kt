package pridevo.com.mhbklik.ui.screens.permanentaccountdirectpaymentoverview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.base.addDetailRows
import pridevo.com.mhbklik.ui.base.setupBackToolbar
import pridevo.com.mhbklik.ui.base.showApiError
import pridevo.com.mhbklik.ui.screens.paymentdirectperiodsuccessful.DirectPaymentSuccessfullyCreatedActivity
import pridevo.com.mhbklik.util.Utils

/**
 * Overview of a new direct debit before it is sent: the payee and its reference fields (labelled
 * as the input screen labelled them, "inputFieldsText"), the source account and the period; an
 * EPCG (electricity) debit carries its city. "Next" creates it, and the success screen follows.
 * Uses the classic standing order overview layout.
 */
class PermanentAccountDirectPaymentOverviewActivity : BaseActivity(), PermanentAccountDirectOverviewContract.View {

    @JvmField
    @Inject
    var presenter: PermanentAccountDirectOverviewPresenterImpl? = null

    private var payment: AutomatedManagementPaymentCreateDT? = null
    private var epcgPayment: EpcgAutomatedManagementPaymentCreateDT? = null
    private var accountName: String? = null
    private var nextButton: AppCompatButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permanent_account_classic_payment_overview)
        val isEpcg = intent.getBooleanExtra("isEPCGPayment", false)
        payment = intent.getParcelableExtra("directPaymentCreateObj")
        epcgPayment = intent.getParcelableExtra("EPCGDirectPaymentCreateObj")
        accountName = intent.getStringExtra("directPermanentAccountName")
        val labels = intent.getIntegerArrayListExtra("inputFieldsText").orEmpty()
        setupToolbar()
        presenter?.attachView(this)

        val first = mutableListOf(getString(R.string.name_of_receiver) to (accountName ?: "-"))
        if (isEpcg) {
            epcgPayment?.let { p ->
                first += getString(R.string.prepaid_number) to (p.aim ?: "-")
                first += getString(R.string.city) to (p.epcgCity ?: "-")
            }
        } else {
            payment?.let { p ->
                val values = listOf(p.aim, p.creditNumber, p.debitNumber)
                labels.forEachIndexed { i, res ->
                    if (res != R.string.empty) values.getOrNull(i)?.let { first += getString(res) to it }
                }
            }
        }
        val source = if (isEpcg) epcgPayment?.sourceAccountNumber else payment?.sourceAccountNumber
        val start = if (isEpcg) epcgPayment?.startDate else payment?.startDate
        val end = if (isEpcg) epcgPayment?.expiryDate else payment?.expiryDate
        addRows(R.id.activity_permanent_account_classic_payment_overview_first_linear_layout, first)
        addRows(R.id.activity_permanent_account_classic_payment_overview_second_linear_layout, listOf(
            getString(R.string.from_account) to (source ?: "-"),
            getString(R.string.date_of_start) to Utils.formatIsoDate(start ?: "-"),
            getString(R.string.date_of_end) to Utils.formatIsoDate(end ?: "-")
        ))
        nextButton = findViewById(R.id.activity_payment_internal_overview_next_btn)
        nextButton?.setOnClickListener {
            nextButton?.isEnabled = false
            if (isEpcg) epcgPayment?.let { presenter?.createEpcgPayment(it) } else payment?.let { presenter?.createPayment(it) }
        }
    }

    private fun setupToolbar() {
        setupBackToolbar(findViewById(R.id.activity_permanent_account_classic_payment_overview_toolbar),
            findViewById(R.id.activity_permanent_account_classic_payment_overview_toolbar_title), getString(R.string.overview_of_payment))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun addRows(containerId: Int, rows: List<Pair<String, String>>) = layoutInflater.addDetailRows(findViewById(containerId), rows)

    private fun showSuccess() {
        startActivityForResult(Intent(this, DirectPaymentSuccessfullyCreatedActivity::class.java)
            .putExtra("directAccountName", accountName), 8)
    }

    override fun showCreatePaymentSuccess() = showSuccess()

    override fun showEpcgPaymentSuccess() = showSuccess()

    override fun showError(error: ErrorGeneralDT?) {
        nextButton?.isEnabled = true
        showApiError(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onDestroy() {
        presenter?.detach()
        super.onDestroy()
    }
}
