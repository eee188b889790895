/*
 * Builds a savings or loan account detail screen from fixed in-memory data, chosen by which intent
 * extra key is present, "mySavings" or "myLoans". onCreate sets the layout and calls setupViews,
 * which configures the toolbar first, then fills label/value detail rows into one container and
 * payment rows into another, and finally hands an account list to a ViewPager2 linked to a
 * TabLayout. Each row picks its layout by its position in the list, so the first and last rows can
 * be drawn differently from the middle ones. When neither key is present, no rows are added, the
 * pager gets an empty list and setupToolbar is not called.
 */
package pridevo.com.mhbklik.ui.screens.nationalpayments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.data.models.paymentpattern.ForeignExchangeOverviewModel
import pridevo.com.mhbklik.ui.adapters.domesticaccount.DomesticAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.savingsorcredittransactions.SavingsOrCreditTransactionsContract
import pridevo.com.mhbklik.ui.screens.savingsorcredittransactions.SavingsOrCreditTransactionsPresenterImpl

/**
 * All view references are nullable and filled by findViewById in setupViews and initToolbar, so
 * they stay null until onCreate has run setupViews.
 */
class DomesticAccountSecondActivity : BaseActivity(), SavingsOrCreditTransactionsContract.View{
    /**
     * Declared lateinit: reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SavingsOrCreditTransactionsPresenterImpl
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var rightButton: ImageView? = null
    private var rightClickArea: LinearLayout? = null

    /**
     * Linked to tabLayout by TabLayoutMediator at the end of setupViews.
     */
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    /**
     * firstLinearLayout receives the detail pair rows; secondLinearLayout receives the payment
     * rows.
     */
    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null

    /**
     * Passed to DomesticAccountPagerAdapter in setupViews, so its contents at that moment decide
     * the pages.
     */
    private val accountItems = mutableListOf<LMBAccountItem>()

    /**
     * Clears the list before adding, so repeated calls do not stack entries. "mySavings" is tested
     * before "myLoans", so with both keys the savings entries win; with neither key the list stays
     * empty.
     */
    private fun loadAccountItems() {
        accountItems.clear()
        if (intent.extras!=null && intent.extras!!.containsKey("mySavings")) {
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€23.323,89",
                1,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€34.543,59",
                1,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€5.000,00",
                1,
                null, null, null, null, null, null, null
            ))
        } else if (intent.extras!=null && intent.extras!!.containsKey("myLoans")) {
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€5.000,00",
                1,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€5.000,00",
                1,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€12.543,59",
                1,
                null, null, null, null, null, null, null
            ))
        }
    }

    /**
     * Filled in setupViews with six rows for savings or four for loans; each entry becomes one
     * inflated row in secondLinearLayout.
     */
    private val pendingPaymentItems = mutableListOf<LMBPendingPaymentItem>()
    /**
     * Fixed sample values; of these only date is read, as the value of every detail pair.
     */
    private val overviewModel = ForeignExchangeOverviewModel(
        "1.000,00 EUR",
        "52003200001227430",
        "5200320000130",
        "Ovdje neki opis",
        "20.07.2022",
        "1.020,59993 USD"
    )
    /**
     * Label/value pairs rendered into firstLinearLayout: two for savings, three for loans.
     */
    private val detailPairs = mutableListOf<Pair<String, String>>()

    /**
     * Order matters: the toolbar is set up first, each list is filled before its loop inflates
     * rows, and the pager adapter is set before TabLayoutMediator.attach, which throws if the
     * pager has no adapter yet.
     */
    private fun setupViews() {
        initToolbar()

        firstLinearLayout = findViewById(R.id.activity_payment_domestic_account_second_first_linear_layout)
        secondLinearLayout = findViewById(R.id.activity_payment_domestic_account_second_second_linear_layout)

        // Every value is overviewModel.date, so all detail rows on one screen show the same date
        // text.
        if (intent.extras!=null && intent.extras!!.containsKey("mySavings")) {
            detailPairs.add(Pair(getString(R.string.beginning_of_term), overviewModel.date))
            detailPairs.add(Pair(getString(R.string.ending_of_term), overviewModel.date))
        } else if (intent.extras!=null && intent.extras!!.containsKey("myLoans")) {
            detailPairs.add(Pair(getString(R.string.credit_payment), overviewModel.date))
            detailPairs.add(Pair(getString(R.string.payed_dept_lowercase), overviewModel.date))
            detailPairs.add(Pair(getString(R.string.unpayed_dept_lowercase), overviewModel.date))
        }

        // Uses the same key test and the same "mySavings" precedence as the detail branch above.
        if (intent.extras!=null && intent.extras!!.containsKey("mySavings")) {
            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Štednja priliv",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "€ 100,00",
                "Priliv"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Štednja priliv",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "€ 100,00",
                "Priliv"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Štednja priliv",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "€ 100,00",
                "Priliv"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Štednja priliv",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "€ 100,00",
                "Priliv"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Štednja priliv",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "€ 100,00",
                "Priliv"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Štednja priliv",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "€ 100,00",
                "Priliv"
            ))
        } else if (intent.extras!=null && intent.extras!!.containsKey("myLoans")) {
            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Rata za stan",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "- € 255,55",
                "Odliv, Rata"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Rata za stan",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "- € 255,55",
                "Odliv, Rata"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Rata za stan",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "- € 255,55",
                "Odliv, Rata"
            ))

            pendingPaymentItems.add(LMBPendingPaymentItem("", 888,
                "Rata za stan",
                "12.07.2022.",
                "01.01.2001",
                resources.getDrawable(R.drawable.hb_32px),
                "- € 255,55",
                "Odliv, Rata"
            ))
        }

        // i is 1-based: i == 1 picks the top-rounded layout, 1 < i < size the square one, and i ==
        // size the bottom-rounded one. With six savings items: row 1 top, rows 2 to 5 plain, row 6
        // bottom. A single item only ever reaches the first branch, so it gets the top layout and
        // no bottom one.
        var i = 1
        pendingPaymentItems.forEach {
            if (i==1) { // first
                // Inflated with a null parent, so the XML root's layout attributes are not
                // applied; addView below gives the row the LinearLayout's default layout params.
                val itemLayout = layoutInflater.inflate(R.layout.dt_item_pending_payment_top_radius, null)

                val itemTitle = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_first_pending_payment_title)
                val itemIcon = itemLayout.findViewById<ImageView>(R.id.dt_lmb_standard_account_first_pending_payment_icon)
                val itemDate = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_first_pending_payment_date)
                val itemAmount = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_first_pending_payment_amount)

                itemTitle.text = it.paymentTitle
                itemIcon.setImageDrawable(it.paymentIcon)
                itemDate.text = it.paymentDate
                itemAmount.text = it.paymentAmount

                secondLinearLayout?.addView(itemLayout)
            } else if (i<pendingPaymentItems.size) { // no radius
                val itemLayout = layoutInflater.inflate(R.layout.dt_item_pending_payment_no_radius, null)

                // Each layout variant has its own view IDs, so the lookups differ per branch even
                // though the same four item properties are written.
                val itemTitle = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_title)
                val itemIcon = itemLayout.findViewById<ImageView>(R.id.dt_lmb_standard_account_pending_payment_icon)
                val itemDate = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_date)
                val itemAmount = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_pending_payment_amount)

                itemTitle.text = it.paymentTitle
                itemIcon.setImageDrawable(it.paymentIcon)
                itemDate.text = it.paymentDate
                itemAmount.text = it.paymentAmount

                secondLinearLayout?.addView(itemLayout)
            } else { // bottom radius
                val itemLayout = layoutInflater.inflate(R.layout.dt_item_pending_payment_bottom_radius, null)

                val itemTitle = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_title)
                val itemIcon = itemLayout.findViewById<ImageView>(R.id.dt_lmb_standard_account_last_pending_payment_icon)
                val itemDate = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_date)
                val itemAmount = itemLayout.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_amount)

                itemTitle.text = it.paymentTitle
                itemIcon.setImageDrawable(it.paymentIcon)
                itemDate.text = it.paymentDate
                itemAmount.text = it.paymentAmount
                secondLinearLayout?.addView(itemLayout)
            }

            // Incremented after the branch, so the comparisons above always see the current item's
            // 1-based position.
            i++
        }

        // Size is read once before the loop. Unlike the payment loop, a list of one gets its own
        // single-item layout. Savings (2 pairs) yields first then last; loans (3 pairs) yields
        // first, middle, last.
        val pairListSize = detailPairs.size
        var j = 1
        detailPairs.forEach {
            // The if expression yields the view inflated by whichever position branch matched; it
            // is added to the container once, after the expression.
            var includeLayout = if (pairListSize==1) {
                val detailView = layoutInflater.inflate(R.layout.dt_details_text_text_single_item_16dp, null)
                val firstText = detailView.findViewById<TextView>(R.id.item_details_single_item_first_text_16dp)
                val secondText = detailView.findViewById<TextView>(R.id.item_details_single_item_second_text_16dp)

                // findViewById returns null when the layout lacks the ID; the checks let such a
                // row still be added, just without that text.
                if (firstText != null) {
                    firstText.text = it.first
                }
                if (secondText != null) {
                    secondText.text = it.second
                }
                if (secondText != null) {
                    // The value text is set to textDark in every branch, regardless of the colour
                    // the layout XML gives it.
                    secondText.setTextColor(resources.getColor(R.color.textDark))
                }
                detailView
            } else if (j==1) {
                val detailView = layoutInflater.inflate(R.layout.dt_details_text_text_first_item_16dp, null)
                val firstText = detailView.findViewById<TextView>(R.id.item_details_first_item_first_text_16dp)
                val secondText = detailView.findViewById<TextView>(R.id.item_details_first_item_second_text_16dp)

                if (firstText != null) {
                    firstText.text = it.first
                }
                if (secondText != null) {
                    secondText.text = it.second
                }
                if (secondText != null) {
                    secondText.setTextColor(resources.getColor(R.color.textDark))
                }
                detailView
            } else if (j<pairListSize) {
                val detailView = layoutInflater.inflate(R.layout.dt_details_text_text_item_16dp, null)
                val firstText = detailView.findViewById<TextView>(R.id.item_details_item_first_text_16dp)
                val secondText = detailView.findViewById<TextView>(R.id.item_details_item_second_text_16dp)

                if (firstText != null) {
                    firstText.text = it.first
                }
                if (secondText != null) {
                    secondText.text = it.second
                }
                if (secondText != null) {
                    secondText.setTextColor(resources.getColor(R.color.textDark))
                }
                detailView
            } else {
                val detailView = layoutInflater.inflate(R.layout.dt_details_text_text_last_item_16dp, null)
                val firstText = detailView.findViewById<TextView>(R.id.item_details_last_item_first_text_16dp)
                val secondText = detailView.findViewById<TextView>(R.id.item_details_last_item_second_text_16dp)

                if (firstText != null) {
                    firstText.text = it.first
                }
                if (secondText != null) {
                    secondText.text = it.second
                }
                if (secondText != null) {
                    secondText.setTextColor(resources.getColor(R.color.textDark))
                }
                detailView
            }
            // Rows are appended in list order, so the pairs appear top to bottom as added; an
            // empty list adds nothing.
            firstLinearLayout?.addView(includeLayout)
            j++
        }

        if (intent.extras!=null && intent.extras!!.containsKey("mySavings")) {
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€23.323,89",
                3,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€34.543,59",
                3,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€12.543,59",
                3,
                null, null, null, null, null, null, null
            ))
        } else if (intent.extras!=null && intent.extras!!.containsKey("myLoans")) {
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€5.000,00",
                3,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€5.000,00",
                3,
                null, null, null, null, null, null, null
            ))
            accountItems.add(LMBAccountItem(
                "account Id From Api",
                "€5.000,00",
                3,
                null, null, null, null, null, null, null
            ))
        }

        // loadAccountItems clears accountItems before refilling it, so the pager is built from the
        // entries that call adds.
        loadAccountItems()

        viewPager = findViewById(R.id.activity_payment_domestic_account_second_viewpager)
        tabLayout = findViewById(R.id.activity_payment_domestic_account_second_tablayout)

        // The adapter must be in place before the mediator attaches; the mediator then creates one
        // tab per adapter item, three for either key.
        viewPager?.adapter = DomesticAccountPagerAdapter(this, accountItems)

        // The !! operators throw if either view is missing from the layout; the catch prints the
        // trace and leaves the screen without linked tabs instead of failing onCreate.
        try {
            TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
                configureTab(tab, position)
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the mediator for each tab with its position; it sets nothing, so tabs keep their
     * default appearance.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        //nothing
    }

    /**
     * Child views are looked up inside the toolbar only when it was found; otherwise they stay
     * null and the null-safe calls below do nothing.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_payment_domestic_account_second_toolbar)

        toolbarTitle = if (toolbar != null) {
            toolbar!!.findViewById(R.id.activity_payment_domestic_account_second_toolbar_title)
        } else {
            null
        }

        rightButton =
            if (toolbar != null) toolbar!!.findViewById(R.id.activity_payment_domestic_account_second_toolbar_right_btn) else null
        rightClickArea =
            if (toolbar != null) toolbar!!.findViewById(R.id.activity_payment_domestic_account_second_toolbar_right_click_area) else null

        setSupportActionBar(toolbar)
        // Hides the action bar's own title so only the custom title TextView shows text.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Shows the up arrow; tapping it reaches onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setupToolbar comes from BaseActivity; the two branches differ in the title string and
        // the right-side control: loans wire the click area, savings hide the button.
        if (intent.extras!=null && intent.extras!!.containsKey("myLoans")) {
            setupToolbar(
                toolbar,
                R.color.colorBackgroundPrimary,
                toolbarTitle,
                R.string.credits_title,
                R.color.colorWhite,
                R.drawable.outline_arrow_back_white_24,
                false
            )
            // The click area forwards the clicked view to onRightAreaClick; rightButton keeps
            // whatever visibility the layout gives it.
            if (rightClickArea != null) rightClickArea!!.setOnClickListener { view: View? ->
                onRightAreaClick(
                    view
                )
            }
            // Passing four nulls removes any compound drawables on the title; both branches do
            // this.
            toolbarTitle?.setCompoundDrawables(null, null, null, null)
        } else if (intent.extras!=null && intent.extras!!.containsKey("mySavings")) {
            setupToolbar(
                toolbar,
                R.color.colorBackgroundPrimary,
                toolbarTitle,
                R.string.savings_title,
                R.color.colorWhite,
                R.drawable.outline_arrow_back_white_24,
                false
            )
            // GONE removes the button from layout so it takes no space, unlike INVISIBLE.
            rightButton?.visibility = View.GONE
            toolbarTitle?.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun onRightAreaClick(view: View?) {

    }

    /**
     * Up navigation is handled as a back press; returning true tells AppCompat the event was
     * consumed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * setContentView must run before setupViews, since every findViewById there searches this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_domestic_account_second)

        setupViews()
    }
}
