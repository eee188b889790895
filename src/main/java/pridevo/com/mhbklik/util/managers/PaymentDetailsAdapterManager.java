/*
 * Owns the adapter for an account's or card's transaction list and filters it in place. The
 * adapter is built over this manager's own copy of the data. filterTransactions refills that copy
 * from a full source list by direction and search text, then asks the adapter to redraw, so
 * adapter positions match getItem.
 */
package pridevo.com.mhbklik.util.managers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.accountdetails.PaymentDetailsItem;
import pridevo.com.mhbklik.data.models.carddetails.LMBCardTransactionsResp;
import pridevo.com.mhbklik.ui.adapters.accountdetails.AccountDetailsAdapter;
import pridevo.com.mhbklik.util.Constants;

public class PaymentDetailsAdapterManager {
    AccountDetailsAdapter adapter;

    Context context;
    Constants.AccountBankCardType cardType;
    AccountDetailsAdapter.OnItemClickListener itemClickListener;
    List items;

    public PaymentDetailsAdapterManager(
            Context context,
            Constants.AccountBankCardType cardType,
            List data,
            AccountDetailsAdapter.OnItemClickListener itemClickListener,
            AccountDetailsAdapter.OnBottomReachedListener bottomReachedListener
    ) {
        // A separate list, so filtering clears this copy and never the caller's data.
        items = new ArrayList();
        items.clear();
        items.addAll(data);

        this.context = context;
        this.itemClickListener = itemClickListener;
        this.cardType = cardType;

        // The adapter receives the same list object, which is why filterTransactions needs only
        // notifyDataSetChanged.
        adapter = new AccountDetailsAdapter(
                context,
                items,
                cardType,
                itemClickListener,
                bottomReachedListener
        );
    }

    public void filterTransactions(List sourceData, String income, String searchQuery) {
        items.clear();

        // With neither filter set, every source item is shown again.
        if(income.isEmpty() && searchQuery.isEmpty()) {
            items.addAll(sourceData);
            adapter.notifyDataSetChanged();
            return;
        }

        // For any other card type with a filter set, the list ends empty.
        if(cardType == Constants.AccountBankCardType.ACCOUNT) {
            for(int index = 0; index < sourceData.size(); index++) {
                // Each element must be an LMBTransaction here, and an LMBCardTransaction in the
                // card branch, or the cast fails.
                LMBTransaction t = (LMBTransaction)sourceData.get(index);

                // The direction must match ignoring case. The query matches the purpose or billing
                // user ignoring case, or the amount with whitespace removed and the query as
                // typed: amount "1 250,00" becomes "1250,00" and matches "1250".
                if(
                        (
                            income.isEmpty() ||
                            income.equalsIgnoreCase(t.getIncome())
                        ) &&
                        (
                            searchQuery.isEmpty() ||
                            t.getPaymentPurpose().toLowerCase().contains(searchQuery.toLowerCase()) ||
                            t.getBillingUser().toLowerCase().contains(searchQuery.toLowerCase()) ||
                            t.getAmount().replaceAll("\\s", "").contains(searchQuery)
                        )
                ) this.items.add(t);
            }
        } else if(cardType == Constants.AccountBankCardType.BANK_CARD) {
            for(int index = 0; index < sourceData.size(); index++) {
                LMBCardTransactionsResp.LMBCardTransaction t =
                        (LMBCardTransactionsResp.LMBCardTransaction)sourceData.get(index);

                if(
                        (
                                income.isEmpty() ||
                                        income.equalsIgnoreCase(t.getIncome())
                        ) &&
                                (
                                        searchQuery.isEmpty() ||
                                                t.getDescription().toLowerCase().contains(searchQuery.toLowerCase()) ||
                                                t.getBillingUser().toLowerCase().contains(searchQuery.toLowerCase()) ||
                                                t.getAmount().replaceAll("\\s", "").contains(searchQuery)
                                )
                ) this.items.add(t);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public AccountDetailsAdapter getAdapter() {
        return adapter;
    }
    /**
     * Indexes the filtered list, so a position from the adapter's click refers to the same item.
     */
    public PaymentDetailsItem getItem(int index) {
        return (PaymentDetailsItem)items.get(index);
    }
}
