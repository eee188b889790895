/*
 * Top-level store response: "data" holds an LMBStores object with the ATM and branch lists, and
 * "message" holds a string. Either field stays null when its key is absent.
 */
package pridevo.com.mhbklik.data.models.map;

import com.google.gson.annotations.SerializedName;

public class LMBStoreResp {

    @SerializedName("data")
    private LMBStores mData;

    @SerializedName("message")
    private String mMessage;

    public LMBStores getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setData(LMBStores data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
