/*
 * Top-level response for a transaction request: Gson maps the "data" object into
 * LMBTransactionsData and keeps the "message" string, and either one stays null when its key is
 * missing.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LMBTransactionsResp {
    @SerializedName("data")
    private LMBTransactionsData mData;
    @SerializedName("message")
    private String mMessage;

    public LMBTransactionsData getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setData(LMBTransactionsData data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
