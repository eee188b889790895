/*
 * Wraps the JSON "data" array as a list of LMBSaving items; the list stays null when the key is
 * absent.
 */
package pridevo.com.mhbklik.data.models.main.savings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBSavings {

    @SerializedName("data")
    private List<LMBSaving> mData;

    public List<LMBSaving> getData() {
        return mData;
    }

    public void setData(List<LMBSaving> data) {
        mData = data;
    }
}
