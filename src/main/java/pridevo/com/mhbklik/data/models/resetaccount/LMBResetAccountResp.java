/*
 * Models a JSON response that Gson fills by SerializedName keys: a top-level message string and a
 * nested data object holding an OTP-required flag and a tan address integer.
 */
package pridevo.com.mhbklik.data.models.resetaccount;

import com.google.gson.annotations.SerializedName;

public class LMBResetAccountResp {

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
     * This is a non-static inner class, so code outside must create it through an outer instance,
     * as in outer.new Data().
     */
    public class Data {

        /**
         * The JSON key is snake_case "otp_required", unlike the "otpRequired" key read by the
         * payment and verification responses, so the mappings are not interchangeable.
         */
        @SerializedName("otp_required")
        private Boolean mOtpRequired;
        @SerializedName("tanAddress")
        private Integer mTanAddress;

        public Boolean getOtpRequired() {
            return mOtpRequired;
        }

        public Integer getTanAddress() {
            return mTanAddress;
        }

        public void setOtpRequired(Boolean otpRequired) {
            mOtpRequired = otpRequired;
        }

        public void setTanAddress(Integer tanAddress) {
            mTanAddress = tanAddress;
        }

    }
}
