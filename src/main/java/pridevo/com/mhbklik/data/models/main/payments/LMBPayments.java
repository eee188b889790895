/*
 * Wraps a Gson-parsed response whose "data" array becomes a list of LMBPayment entries.
 */
package pridevo.com.mhbklik.data.models.main.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBPayments {

    @SerializedName("data")
    private List<LMBPayment> mData;

    public List<LMBPayment> getData() {
        return mData;
    }

    public void setData(List<LMBPayment> mData) {
        this.mData = mData;
    }
}
