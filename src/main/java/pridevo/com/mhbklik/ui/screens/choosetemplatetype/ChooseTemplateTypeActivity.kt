/*
 * Shows a screen for picking what kind of payment template to create. Two fixed rows open the new
 * domestic and new foreign template screens, and a list of predefined template groups opens the
 * predefined input screen. The presenter loads the groups on every resume and hands them back
 * through onGroupsLoaded, where they are mapped and given to the adapter. All three child screens
 * start with request code 8. When any of them returns RESULT_OK, this screen returns RESULT_OK to
 * its own caller and closes.
 */
package pridevo.com.mhbklik.ui.screens.choosetemplatetype

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.PredefinedTemplateGroupDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.RestPageImplDomesticPaymentTemplateGetDT
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.data.models.paymentreceiver.LMBReceiverItem
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplateActivity
import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplateActivity
import pridevo.com.mhbklik.ui.screens.newpredefinedtemplateinput.NewPredefinedTemplateInputActivity
import pridevo.com.mhbklik.ui.screens.paymentreceiver.PaymentsChooseReceiverContract
import pridevo.com.mhbklik.ui.screens.paymentreceiver.PaymentsChooseReceiverPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentreceiver.adapter.PredefinedTemplateAdapter
import pridevo.com.mhbklik.ui.screens.paymentreceiver.adapter.PredefinedTemplateAdapter.PredefinedTemplateInterface
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * The presenter calls back through the contract View methods (onGroupsLoaded, onTemplatesLoaded,
 * showError). The adapter reports taps on predefined templates through
 * PredefinedTemplateInterface, because it is built with this activity as its listener.
 */
class ChooseTemplateTypeActivity : BaseActivity(),
    PaymentsChooseReceiverContract.View,
    PredefinedTemplateInterface {

    /**
     * Every use is a ?. call. If this is null, the language check in toMappedObject never matches
     * "sr_ME" and the English translations are shown.
     */
    @Inject
    var userManager: UserManager? = null
    /**
     * Every call on this goes through ?., so if it is null nothing is attached, loaded or
     * detached.
     */
    @Inject
    var paymentsChooseReceiverPresenter: PaymentsChooseReceiverPresenterImpl? = null
    //views
    private var toolbar: Toolbar? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null

    /**
     * Assigned in onCreate before setUpViews runs, which dereferences it with !!. The layout must
     * therefore contain this id.
     */
    private var newNationalPaymentView : ConstraintLayout? = null
    private var newInternationalPaymentView: ConstraintLayout? = null

    /**
     * Assigned in onCreate. onGroupsLoaded writes to it, which works because loading starts in
     * onResume, after onCreate.
     */
    private lateinit var predefinedTemplatesRecyclerView: RecyclerView
    //items
    private val receiverItems: MutableList<LMBReceiverItem> = mutableListOf()
    /**
     * A single list instance that onGroupsLoaded clears, refills and submits to the adapter each
     * time.
     */
    private val predefinedTemplates: MutableList<DomesticAndForeignMappedObject> = mutableListOf()
    /**
     * Created on first access with this activity as the selection listener.
     */
    private val predefinedTemplateAdapter: PredefinedTemplateAdapter by lazy { PredefinedTemplateAdapter(this) }

    /**
     * Appends seven fixed receivers, each with 0 as the third argument. Because it only appends, a
     * second call would duplicate every entry. onDestroy empties the list.
     */
    private fun initReceiverItems() {
        receiverItems.add(
            LMBReceiverItem(
                receiverIcon = resources.getDrawable(R.drawable.dt_elektroprivreda_24px),
                receiverTitle = "Elektroprivreda",
                0
            )
        )
        receiverItems.add(
            LMBReceiverItem(
                receiverIcon = resources.getDrawable(R.drawable.dt_vodovod_24px),
                receiverTitle = "Vodovod",
                0
            )
        )
        receiverItems.add(
            LMBReceiverItem(
                receiverIcon = resources.getDrawable(R.drawable.dt_telekominikacije_24px),
                receiverTitle = "Telekomunikacije",
                0
            )
        )
        receiverItems.add(
            LMBReceiverItem(
                receiverIcon = resources.getDrawable(R.drawable.dt_kablovska_24px),
                receiverTitle = "Kablovska",
                0
            )
        )
        receiverItems.add(
            LMBReceiverItem(
                receiverIcon = resources.getDrawable(R.drawable.dt_trash_can_cistoca_24px),
                receiverTitle = "Čistoća",
                0
            )
        )
        receiverItems.add(
            LMBReceiverItem(
                receiverIcon = resources.getDrawable(R.drawable.dt_nov_ane_kazne_24px),
                receiverTitle = "Novčane kazne",
                0
            )
        )
        receiverItems.add(
            LMBReceiverItem(
                receiverIcon = resources.getDrawable(R.drawable.dt_parking_servis_podgorica_24px),
                receiverTitle = "Parking servis Podgorica",
                0
            )
        )
    }

    /**
     * initToolbar must run first, since it looks up views in the content view set in onCreate. The
     * receiver items must exist before inflateReceiverItems walks them.
     */
    private fun setUpViews() {
        initToolbar()
        initReceiverItems()
        inflateReceiverItems()
        toolbar?.setNavigationOnClickListener { navigateBack(it) }

        // Views
        val nationalTitle: TextView = newNationalPaymentView!!.findViewById(R.id.dt_payment_receiver_first_item_title)
        val nationalIcon: ImageView = newNationalPaymentView!!.findViewById(R.id.dt_payment_receiver_first_item_icon)
        nationalTitle.text = getString(R.string.new_national_payment)
        nationalIcon.setImageResource(R.drawable.dt_novo_doma_e_pla_anje_24px)
        newNationalPaymentView?.setOnClickListener { openNewDomesticTemplate(it) }
        newInternationalPaymentView?.setOnClickListener { openNewForeignTemplate(it) }
        val internationalTitle: TextView = newInternationalPaymentView!!.findViewById(R.id.dt_payment_receiver_last_item_title)
        val internationalIcon: ImageView = newInternationalPaymentView!!.findViewById(R.id.dt_payment_receiver_last_item_icon)
        internationalTitle.text = getString(R.string.new_international_payment)
        internationalIcon.setImageResource(R.drawable.dt_novo_devizno_pla_anje_24px)
    }

    private fun navigateBack(view : View) {
        onBackPressed()
    }

    /**
     * Uses the same request code as the other two launches. onActivityResult only looks at
     * resultCode, so a result from any of the three is handled the same way.
     */
    private fun openNewDomesticTemplate(view : View) {
        val intent = Intent(this, NewDomesticTemplateActivity::class.java)
        startActivityForResult(intent, 8)
    }

    private fun openNewForeignTemplate(view : View) {
        val intent = Intent(this, NewForeignTemplateActivity::class.java)
        startActivityForResult(intent, 8)
    }

    /**
     * Picks a layout by 1-based position. With the seven items from initReceiverItems, index 1
     * gets the first-item layout, indexes 2 to 6 the middle layout, and 7 the last-item layout.
     * With a single item, index 1 equals size and only the first-item layout is used.
     */
    private fun inflateReceiverItems() {
        val size = receiverItems.size
        var index = 1

        for (item: LMBReceiverItem in receiverItems) {
            if (index == 1) {
                inflateItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_first_item,
                    R.id.dt_payment_receiver_first_item_title,
                    R.id.dt_payment_receiver_first_item_icon
                )
            } else if (index < size) {
                inflateItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_item,
                    R.id.dt_payment_receiver_item_title,
                    R.id.dt_payment_receiver_item_icon
                )
            } else {
                inflateItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_last_item,
                    R.id.dt_payment_receiver_last_item_title,
                    R.id.dt_payment_receiver_last_item_icon
                )
            }
            index++
        }
    }

    // Named apart on the JVM from the lazy property's own getter, which has the same signature
    @JvmName("predefinedTemplateAdapterOf")
    private fun getPredefinedTemplateAdapter(): PredefinedTemplateAdapter {
        return this.predefinedTemplateAdapter
    }

    /**
     * Left empty, because this screen only uses template groups.
     */
    override fun onTemplatesLoaded(value: RestPageImplDomesticPaymentTemplateGetDT?) { }

    /**
     * A "401" code starts WelcomeActivity with NEW_TASK and CLEAR_TASK, which drops the back
     * stack, and then finishes this screen. Any other error, including a null err, shows a dialog.
     * Its title comes from Utils.getErrorMessage for the code, and its message is the first
     * sub-error's text, if there is one.
     */
    override fun showError(err: ErrorGeneralDT?) {
        if (err?.code == "401") {
            val i = Intent(this, WelcomeActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
            finish()
        } else {
            val errorMessage = Utils.getErrorMessage(this, err?.code)
            standardDialog.setTitleAndMessage(errorMessage, err?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Opens the predefined input screen with the template's id, its title and its
     * sourceAccountNumber under the "passedTextFieldHint" key, using the shared request code 8.
     */
    override fun onPredefinedTemplateSelected(template: DomesticAndForeignMappedObject) {
        val intent = Intent(this, NewPredefinedTemplateInputActivity::class.java)
            .putExtra("passedTextFieldHint", template?.sourceAccountNumber)
            .putExtra("title", template?.title)
            .putExtra("passedId", template?.id)
        startActivityForResult(intent, 8)
    }

    /**
     * The list is cleared before the null check. A null groups value therefore empties the backing
     * list but does not resubmit it or notify the adapter.
     */
    override fun onGroupsLoaded(groups:  List<PredefinedTemplateGroupDT>?) {
        this.predefinedTemplates.clear()

        groups?.let {
            for (group: PredefinedTemplateGroupDT in it) {
                val mappedObject = toMappedObject(group)
                predefinedTemplates.add(mappedObject)
            }

            // Attaches the adapter on every load, then submits the same list instance.
            // notifyDataSetChanged redraws all rows whatever submitList did with that unchanged
            // instance.
            predefinedTemplatesRecyclerView.adapter = getPredefinedTemplateAdapter()
            getPredefinedTemplateAdapter().submitList(predefinedTemplates)

            getPredefinedTemplateAdapter().notifyDataSetChanged()
        }
    }

    // Maps a predefined template group to the model shown in the template list, texts in the user's language
    private fun toMappedObject(dt: PredefinedTemplateGroupDT) = DomesticAndForeignMappedObject(
        555,
        dt.id.toString(),
        if (userManager?.userLanguage == "sr_ME") dt.titleTranslationKey.meTranslation else dt.titleTranslationKey.enTranslation,
        dt.image ?: "-",
        null,
        if (userManager?.userLanguage == "sr_ME") dt.templateSelectionTranslationKey.meTranslation else dt.templateSelectionTranslationKey.enTranslation,
        "-",
        "-",
        "-",
        "-",
        "-",
        "-",
        "-",
        "-"
    )


    /**
     * Inflates with no parent, so the root's XML layout params are not applied. It fills the title
     * and icon and removes the icon's background. The built view is returned to the caller.
     */
    private fun inflateItemView(item: LMBReceiverItem, layout: Int, itemTitlePlaceholder: Int, itemIconPlaceholder: Int) : View {
        val view = layoutInflater.inflate(layout, null)

        val title = view.findViewById<TextView>(itemTitlePlaceholder)
        val icon = view.findViewById<ImageView>(itemIconPlaceholder)

        icon?.setImageDrawable(item?.receiverIcon)
        icon.background = null
        title?.text = item?.receiverTitle

        return view
    }

    // Collapsing Toolbar
    private fun initToolbar() {
        toolbar = findViewById(R.id.choose_template_type_activity_toolbar_collapsing)
        collapsingToolbar = findViewById(R.id.choose_template_type_activity_collapsing_toolbar_layout)

        // Hands the collapsing layout, the toolbar, the background and text colours and the screen
        // title to setupCollapsingToolbar from BaseActivity.
        setupCollapsingToolbar(
            collapsingToolbar,
            toolbar,
            R.color.colorBackgroundPrimary,
            getString(R.string.choose_template_type),
            R.color.textDark
        )
    }

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below and in setUpViews.
        setContentView(R.layout.activity_choose_template_type)

        // Attached before onResume starts loading, so callbacks have a view to reach. It is paired
        // with detach in onDestroy.
        paymentsChooseReceiverPresenter?.attachView(this)

        predefinedTemplatesRecyclerView = findViewById<RecyclerView>(R.id.payment_receiver_predefined_templates_rv)
        // Both rows must be found before setUpViews, which dereferences them with !!.
        newNationalPaymentView = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.activity_choose_template_type_new_national_payment)
        newInternationalPaymentView = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.activity_choose_template_type_new_international_payment)

        setUpViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the receiver list that initReceiverItems appends to.
        receiverItems.clear()
        paymentsChooseReceiverPresenter?.detach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from a child screen, so the group list is
        // reloaded each time. Both arguments are lists holding one empty string.
        paymentsChooseReceiverPresenter?.loadPredefinedTemplateGroups(listOf(""), listOf(""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result code leaves this screen open so the user can pick again.
        if (resultCode == Activity.RESULT_OK) {
            val i = Intent()
            // Inside run the receiver is the Intent, which has no setResult or finish. Both calls
            // therefore resolve to this activity and return the empty intent with RESULT_OK.
            i.run {
                setResult(Activity.RESULT_OK, i)
                finish()
            }
        }
    }
}
