/*
 * Supplies the ViewPager2 pages for one account's transaction screen, where each page is a
 * NationalPaymentsTransactionsViewPagerFragment built from accountId, a transaction-type string
 * and the includeReserved flag. All four fragment lists are built when the adapter is constructed.
 * fragmentPaymentsType is fixed at construction and picks which list getItemCount and
 * createFragment read. The two methods must agree, since ViewPager2 only asks createFragment for
 * positions below getItemCount.
 */
package pridevo.com.mhbklik.ui.adapters.nationalpaymentstransactions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pridevo.com.mhbklik.data.models.aa_dt.custom.PaymentsTypeFragmentEnum
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions.NationalPaymentsTransactionsViewPagerFragment

// pages shown depend on fragmentPaymentsType (account or card, transactions or installment purchases)
class NationalPaymentsTransactionsPagerAdapter(
    private val accountId: String,
    private val activity: AppCompatActivity,
    private val includeReserved: Boolean,
    private val fragmentPaymentsType: PaymentsTypeFragmentEnum
) : FragmentStateAdapter(activity) {

    /**
     * Page order for account transactions is 0 all, 1 income, 2 expense and 3 reservations. The
     * includeReserved flag is passed to every page, the reservations page included.
     */
    private val accountTransactionFragments = listOf(
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_ALL", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_INCOME", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_EXPENSE", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_ACCOUNT_RESERVATIONS", includeReserved
        )
    )

    /**
     * Card pages follow the same four-page order as the account list, with card type strings. This
     * list is built even when the adapter shows account pages.
     */
    private val cardTransactionFragments = listOf(
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_CARD_TRANSACTIONS_ALL", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_CARD_TRANSACTIONS_INCOME", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_CARD_TRANSACTIONS_EXPENSE", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_CARD_RESERVATIONS", includeReserved
        )
    )

    /**
     * Installment pages are ordered 0 unpaid, 1 paid and 2 reservations; the card list below uses
     * the same order.
     */
    private val accountInstallmentFragments = listOf(
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_UNPAID", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_PAID", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_RESERVATIONS", includeReserved
        )
    )

    private val cardInstallmentFragments = listOf(
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_UNPAID", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_PAID", includeReserved
        ),
        NationalPaymentsTransactionsViewPagerFragment.newInstance(
            accountId, "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_RESERVATIONS", includeReserved
        )
    )

    /**
     * The counts are hard-coded and must equal the size of the list that createFragment reads for
     * the same type. A larger count would make createFragment index past the list, for example
     * position 3 of a three-item installment list. The when has no else branch, so a new enum
     * constant needs a branch here and in createFragment.
     */
    override fun getItemCount(): Int {
        return when (fragmentPaymentsType) {
            PaymentsTypeFragmentEnum.ACCOUNT_TRANSACTIONS -> 4
            PaymentsTypeFragmentEnum.CARD_TRANSACTIONS -> 4
            PaymentsTypeFragmentEnum.CARD_INSTALLMENT_PURCHASES -> 3
            PaymentsTypeFragmentEnum.ACCOUNT_INSTALLMENT_PURCHASES -> 3
        }
    }

    /**
     * Returns the instance already held in the chosen list rather than building a new one. For
     * CARD_INSTALLMENT_PURCHASES, position 1 yields the card paid-installments page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (fragmentPaymentsType) {
            PaymentsTypeFragmentEnum.ACCOUNT_TRANSACTIONS -> accountTransactionFragments[position]
            PaymentsTypeFragmentEnum.CARD_TRANSACTIONS -> cardTransactionFragments[position]
            PaymentsTypeFragmentEnum.CARD_INSTALLMENT_PURCHASES -> cardInstallmentFragments[position]
            PaymentsTypeFragmentEnum.ACCOUNT_INSTALLMENT_PURCHASES -> accountInstallmentFragments[position]
        }
    }
}
