/*
 * Holds the reply to an annuity calculation. Gson reads the JSON "message" and the "data" object,
 * whose annuity value is kept as the string the server sent.
 */
package pridevo.com.mhbklik.data.models.creditcalculator;

import com.google.gson.annotations.SerializedName;

public class LMBAnnuity {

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

    public class Data {

        /**
         * The value is stored as a String, so the caller decides how to parse it and how to
         * display it. It is null if the key is missing.
         */
        @SerializedName("annuity")
        private String mAnnuity;

        public String getAnnuity() {
            return mAnnuity;
        }

        public void setAnnuity(String annuity) {
            mAnnuity = annuity;
        }

    }

}
