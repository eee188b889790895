/*
 * Gson target for a JSON object whose "data" array holds the bank cards; mData stays null when the
 * key is absent.
 */
package pridevo.com.mhbklik.data.models.main.cards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBBankCards {

    @SerializedName("data")
    private List<LMBBankCard> mData;

    public List<LMBBankCard> getData() {
        return mData;
    }

    public void setData(List<LMBBankCard> data) {
        mData = data;
    }
}
