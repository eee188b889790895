/*
 * Shows the user's loans as swipeable cards in a ViewPager2, with a row of loan advertisements and
 * an empty-state card. onViewCreated runs setupViews, which binds the views, keeps only CMS
 * advertisements whose appSection is "LOANS" and puts a single shimmer placeholder card in the
 * pager. onResume blocks touches on the window, attaches this view to the presenter and asks it to
 * load loans. The block is lifted in showLoans or showError. credits and cardItems are filled
 * together in the same order, so a pager position can index straight into credits when the user
 * opens a loan's details.
 */
package pridevo.com.mhbklik.ui.screens.main.loans

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT
import pridevo.com.mhbklik.data.models.aa_dt.CreditDT
import pridevo.com.mhbklik.data.models.aa_dt.advertisement.MappedAdvertisement
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.main.CommonCardListDT
import pridevo.com.mhbklik.data.models.main.payments.LMBBenefits
import pridevo.com.mhbklik.ui.adapters.main.LMBAccountPagerAdapter
import pridevo.com.mhbklik.ui.adapters.main.LMBBenefitsAdapter
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog
import pridevo.com.mhbklik.ui.screens.dtloansdetails.DTLoanDetailsActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.main.MainActivity
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragment
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

class LoansFragment : Fragment(), LMBBenefitsAdapter.OnItemClickListener,
    LMBAccountPagerAdapter.OnSeeAllClickedInterface, LoansContract.View {

    /**
     * Set from outside the fragment; while it is null, onResume skips both loading and the touch
     * block.
     */
    @JvmField
    var presenter: LoansPresenterImpl? = null

    /**
     * Taken from the host activity in onAttach; the toolbar's navigation button calls toggleDrawer
     * on it.
     */
    private var drawerInterface: AccountsFragment.DrawerInterface? = null
    private var dialog: LMBStandardDialog? = null
    private var chosenForYouText: TextView? = null
    private var emptyStateCard: MaterialCardView? = null
    private var benefitsRecyclerView: RecyclerView? = null
    private var toolbarTitle: TextView? = null
    private var toolbarRightButton: ImageView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var toolbar: Toolbar? = null

    private val viewPagerAdapter: LMBAccountPagerAdapter by lazy {
        LMBAccountPagerAdapter(this)
    }

    /**
     * Holds only loans with a positive outstanding balance, in the same order as cardItems, so
     * index i in one matches index i in the other.
     */
    private var credits: MutableList<CreditDT> = arrayListOf()
    private var benefits: MutableList<LMBBenefits> = arrayListOf()
    private var advertisements: MutableList<MappedAdvertisement> = arrayListOf()

    /**
     * Holds either the one shimmer placeholder or one card per loan in credits. The pager adapter
     * receives this list once, and afterwards it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private var cardItems: MutableList<CommonCardListDT> = arrayListOf()
    private var pendingItems: MutableList<Any> = arrayListOf()

    /**
     * Chooses between the empty-state card and the pager from cardItems, and attaches the button's
     * click listener each time it runs.
     */
    private fun updateEmptyState() {
        val image = emptyStateCard?.findViewById<ImageView>(R.id.my_cards_empty_state_image_view)
        val firstText = emptyStateCard?.findViewById<TextView>(R.id.my_cards_empty_state_first_text)
        val secondText =
            emptyStateCard?.findViewById<TextView>(R.id.my_cards_empty_state_second_text)
        val button = emptyStateCard?.findViewById<AppCompatButton>(R.id.my_cards_empty_state_button)

        button?.setOnClickListener {
            val orderCard = Intent(Intent.ACTION_VIEW)
            orderCard.data = Uri.parse("https://www.offers.example/")
            startActivity(orderCard)
        }

        // After showLoans, an empty list means no loan had a positive balance, for example one
        // loan with due 0 and undue 0.
        if (cardItems.isEmpty()) {
            showEmptyState(image, firstText, secondText, button)
            viewPager?.visibility = View.GONE
        } else {
            emptyStateCard?.visibility = View.GONE
            viewPager?.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the empty-state card visible and fills its image, texts and button label with the
     * loan-specific resources.
     */
    private fun showEmptyState(
        imageView: ImageView?,
        firstText: TextView?,
        secondText: TextView?,
        button: AppCompatButton?
    ) {
        emptyStateCard?.visibility = View.VISIBLE

        imageView?.setImageResource(R.drawable.my_loans_empty_states)
        firstText?.text = getString(R.string.no_credits_text)
        secondText?.text = getString(R.string.catch_your_dreams_loans_long_text)
        button?.text = getString(R.string.see_offer)
    }

    private fun setupViews() {
        // The cast assumes the fragment is hosted by MainActivity; any other host throws
        // ClassCastException here.
        val activity = activity as MainActivity
        dialog = activity.standardDialog
        chosenForYouText = view?.findViewById(R.id.my_loans_chosen_for_you_text)
        collapsingToolbarLayout = view?.findViewById(R.id.my_loans_collapsing_toolbar_layout)
        toolbar = view?.findViewById(R.id.my_loans_toolbar_collapsing)
        toolbarTitle = toolbar?.findViewById(R.id.toolbar_title)
        toolbarRightButton = view?.findViewById(R.id.my_loans_toolbar_right_button)
        benefitsRecyclerView = view?.findViewById(R.id.my_loans_benefits_rv)
        viewPager = view?.findViewById(R.id.my_loans_viewpager)
        tabLayout = view?.findViewById(R.id.my_loans_fragment_tabLayout)
        emptyStateCard = view?.findViewById(R.id.empty_state_loans)

        // These two entries are added every time the view is created; onDestroyView clears the
        // list, so they don't pile up when the view is recreated.
        benefits.add(
            LMBBenefits(
                "Stambeni krediti",
                "",
                "Saznaj više",
                R.drawable.shape_rect_orange_red_gradient
            )
        )
        benefits.add(
            LMBBenefits(
                "Kredit za auto",
                "",
                "Saznaj više",
                R.drawable.shape_rect_orange_red_gradient
            )
        )
        viewPager?.adapter = viewPagerAdapter
        viewPagerAdapter.submitList(cardItems)

        // Cleared first so that a recreated view doesn't list the same advertisements twice.
        advertisements.clear()
        for (dt in AccountsManager.getInstance().cmsAdvertisements as List<AdvertisementDT>) {
            if (dt.appSection == "LOANS") {
                advertisements.add(
                    MappedAdvertisement(
                        0,
                        dt.id.toInt(),
                        dt.title
                    )
                )
            }
        }

        // INVISIBLE rather than GONE, so the header keeps its space in the layout even when there
        // are no advertisements.
        if (advertisements.isEmpty()) {
            chosenForYouText?.visibility = View.INVISIBLE
        } else {
            chosenForYouText?.visibility = View.VISIBLE
        }
        benefitsRecyclerView?.adapter =
            LMBBenefitsAdapter(
                requireContext(),
                advertisements,
                this
            )

        // Gives the collapsing toolbar the loans title, the primary background and the message
        // icon on the right.
        setupCollapsingToolbar(
            collapsingToolbarLayout,
            toolbar,
            R.color.colorBackgroundPrimary,
            getString(R.string.credits_title),
            R.color.textDark,
            toolbarRightButton,
            R.drawable.moje_poruke_24px
        )

        loadViewPagerAdapter()
    }

    /**
     * With no data yet, adds one placeholder card and hides the tabs; showLoans replaces the
     * placeholder and shows the tabs again.
     */
    private fun loadViewPagerAdapter() {

        // Placeholder item shows the shimmering effect until loans arrive
        if (cardItems.isEmpty()) {
            tabLayout?.visibility = View.INVISIBLE
            cardItems.add(CommonCardListDT("SHIMMERING_EFFECT_ITEM_STRING"))
        }

        viewPager?.adapter = viewPagerAdapter
        viewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * backgroundColor is a color resource id and must not be null, or the !! throws; the
     * navigation button toggles the drawer through drawerInterface.
     */
    private fun setupCollapsingToolbar(
        layout: CollapsingToolbarLayout?,
        toolbar: Toolbar?,
        backgroundColor: Int?,
        title: String?,
        textColor: Int?,
        icon: ImageView?,
        iconRes: Int
    ) {
        layout?.title = title
        layout?.setBackgroundColor(resources.getColor(backgroundColor!!))
        icon?.visibility = View.VISIBLE
        icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconRes))

        toolbar?.setNavigationOnClickListener {
            drawerInterface?.toggleDrawer()
        }
    }

    /**
     * Touches stay blocked from here until the presenter answers through showLoans or showError,
     * which keeps the user from acting on the placeholder.
     */
    override fun onResume() {
        super.onResume()
        presenter ?: return
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        presenter?.attachView(this)

        presenter?.loadLoans()
    }

    /**
     * Rebuilds both lists from scratch and keeps a loan only when undueAmount plus dueAmount is
     * above zero. For example, undue 100 and due 50 give 150, so that loan is kept, while 0 and 0
     * drop it. A null amount makes the !! throw.
     */
    override fun showLoans(creditsList: List<CreditDT>) {
        credits.clear()
        cardItems.clear()
        tabLayout?.visibility = View.VISIBLE
        creditsList.forEach { credit ->
            if (credit.undueAmount!!.plus(credit.dueAmount!!) > 0) {
                credits.add(credit)
                cardItems.add(toCardItem(credit))
            }
        }
        // The placeholder was removed by the clear above, so this redraw shows the real loan
        // cards, or nothing if no loan was kept.
        viewPagerAdapter.notifyDataSetChanged()
        updateEmptyState()
        // Lifts the touch block that onResume set.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewPager?.adapter = viewPagerAdapter
        // The empty configuration block gives each page a tab with no text, so the tabs act only
        // as a page indicator. Both views must have been found, or the !! throws.
        TabLayoutMediator(tabLayout!!, viewPager!!)
        { _, _ ->
        }.attach()
    }

    /**
     * position indexes credits directly, which only works because cardItems and credits are built
     * in the same order; accountId and accountCurrency are not used.
     */
    override fun onSeeAllClicked(position: Int, accountId: String, accountCurrency: String) {

        val intent = Intent(requireActivity(), DTLoanDetailsActivity::class.java)
        intent.putExtra("loan", credits[position])
        startActivity(intent)
    }

    /**
     * Copies the loan's id, account number, name and type, currency and its total, due and undue
     * amounts into a card for the pager.
     */
    fun toCardItem(credit: CreditDT): CommonCardListDT {
        return CommonCardListDT(
            credit.id,
            credit.account.number,
            credit.account.name,
            credit.account.type,
            "credit.status",
            credit.currency,
            credit.totalAmount,
            credit.dueAmount,
            credit.undueAmount
        )
    }

    /**
     * Always lifts the touch block first. Code "401" sends the user to WelcomeActivity with
     * NEW_TASK and CLEAR_TASK, which removes the whole back stack, and then finishes this
     * activity. Any other error opens the dialog with a message looked up by the code and the
     * first sub-error's message, or null when there is none.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        if (dt?.code == "401") {
            val intent = Intent(requireActivity(), WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        } else {
            dialog?.setTitleAndMessage(
                Utils.getErrorMessage(requireContext(), dt?.code),
                dt?.subErrors?.getOrNull(0)?.message
            )
            dialog?.setIconAndConfirm(null, false, getString(R.string.ok), false)
            dialog?.show()
        }
    }

    override fun onBenefitClick(dt: AdvertisementDT?) {
        // An advertisement without a url has nothing to open, so the click is ignored.
        val url = dt?.url ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * The host activity must implement AccountsFragment.DrawerInterface; otherwise the cast
     * failure is rethrown as a ClassCastException naming the activity's class.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        drawerInterface = try {
            requireActivity() as AccountsFragment.DrawerInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(
                requireActivity().javaClass.simpleName +
                        " should implement ConfirmPinDialogFragmentListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loans, container, false)
    }

    /**
     * Clears the lists that setupViews appends to, so the next view creation starts without
     * leftovers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pendingItems.clear()
        benefits.clear()
    }

    /**
     * Disposes the presenter before the fragment itself is destroyed.
     */
    override fun onDestroy() {
        presenter?.dispose()
        super.onDestroy()
    }
}
