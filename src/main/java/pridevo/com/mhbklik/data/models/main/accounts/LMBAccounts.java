/*
 * Gson target for a JSON object whose "data" array holds the accounts; mData stays null when the
 * key is absent.
 */
package pridevo.com.mhbklik.data.models.main.accounts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBAccounts {

    @SerializedName("data")
    private List<LMBAccount> mData;

    public List<LMBAccount> getData() {
        return mData;
    }

    public void setData(List<LMBAccount> data) {
        mData = data;
    }
}
