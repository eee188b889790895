/*
 * Models a JSON response that Gson fills by SerializedName keys: a message string and a data
 * object with a single otpRequired flag, without the tan address that the payment response also
 * carries.
 */
package pridevo.com.mhbklik.data.models.verification;

import com.google.gson.annotations.SerializedName;

public class LMBVerificationOfPaymentOrderCommitResp {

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

        @SerializedName("otpRequired")
        private Boolean mOtpRequired;

        /**
         * Null when the key is missing; Boolean.TRUE.equals(...) avoids an unboxing exception.
         */
        public Boolean getOtpRequired() {
            return mOtpRequired;
        }

        public void setOtpRequired(Boolean otpRequired) {
            mOtpRequired = otpRequired;
        }

    }
}
