/*
 * Gson model of a response whose "data" object carries one billingUser string next to a top-level
 * "message". Any key absent from the JSON leaves its field null.
 */
package pridevo.com.mhbklik.data.models.newpaymenttemplatemoreoptions;

import com.google.gson.annotations.SerializedName;

public class LMBCheckPaymentResp {

    @SerializedName("data")
    private Data mData;
    @SerializedName("message")
    private String mMessage;

    public Data getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setData(Data data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing response object.
     */
    public class Data {

        @SerializedName("billingUser")
        private String mBillingUser;

        public String getBillingUser() {
            return mBillingUser;
        }

        public void setBillingUser(String billingUser) {
            mBillingUser = billingUser;
        }
    }
}
