/*
 * Holds the transactions Gson reads from the "transactions" array, together with the response's
 * canLoadMore flag; the flag is a primitive, so a missing key leaves it false.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LMBTransactionsData {
    @SerializedName("canLoadMore")
    private boolean mCanLoadMore;
    @SerializedName("transactions")
    private List<LMBTransaction> mTransactions;

    public boolean getCanLoadMore() {
        return mCanLoadMore;
    }

    public List<LMBTransaction> getTransactions() {
        return mTransactions;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void setTransactions(List<LMBTransaction> transactions) {
        mTransactions = transactions;
    }
}
