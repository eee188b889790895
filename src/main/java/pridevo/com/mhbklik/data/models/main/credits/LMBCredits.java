/*
 * Wraps a Gson-parsed response whose "data" array becomes a list of CreditDT entries, stored and
 * returned as the same list object.
 */
package pridevo.com.mhbklik.data.models.main.credits;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.CreditDT;

public class LMBCredits {

    @SerializedName("data")
    private List<CreditDT> mData;

    public List<CreditDT> getData() {
        return mData;
    }

    public void setData(List<CreditDT> mData) {
        this.mData = mData;
    }
}
