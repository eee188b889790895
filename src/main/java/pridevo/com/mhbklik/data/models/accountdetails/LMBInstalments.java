/*
 * Wraps the list that Gson reads from the JSON "data" key into LMBInstalment objects; the list
 * stays null when the key is absent.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LMBInstalments {
    @SerializedName("data")
    private List<LMBInstalment> mLMBInstalment;

    public List<LMBInstalment> getLMBInstalment() {
        return mLMBInstalment;
    }

    public void setLMBInstalment(List<LMBInstalment> LMBInstalment) {
        mLMBInstalment = LMBInstalment;
    }
}
