/*
 * Gson model whose "data" array becomes a list of news items; the list is null when the key is
 * missing.
 */
package pridevo.com.mhbklik.data.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBNews {

    @SerializedName("data")
    private List<LMBNewsDatum> mData;

    public List<LMBNewsDatum> getData() {
        return mData;
    }

    public void setData(List<LMBNewsDatum> data) {
        mData = data;
    }
}
