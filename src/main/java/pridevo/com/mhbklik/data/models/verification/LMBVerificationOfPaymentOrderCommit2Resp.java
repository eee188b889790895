/*
 * Models a JSON response that Gson fills by SerializedName keys: a message string and a data
 * object holding one verificationSuccess flag.
 */
package pridevo.com.mhbklik.data.models.verification;

import com.google.gson.annotations.SerializedName;

public class LMBVerificationOfPaymentOrderCommit2Resp {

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

        @SerializedName("verificationSuccess")
        private Boolean mVerificationSuccess;

        /**
         * Returns the boxed Boolean, which is null if the key was absent, so treat null separately
         * rather than unboxing it in a condition.
         */
        public Boolean getVerificationSuccess() {
            return mVerificationSuccess;
        }

        public void setVerificationSuccess(Boolean verificationSuccess) {
            mVerificationSuccess = verificationSuccess;
        }

    }
}
