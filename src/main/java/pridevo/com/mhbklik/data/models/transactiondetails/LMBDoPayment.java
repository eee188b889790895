/*
 * Models a JSON payment response that Gson fills by SerializedName keys: a message string plus a
 * nested data object with an OTP-required flag and a tan address integer.
 */
package pridevo.com.mhbklik.data.models.transactiondetails;

import com.google.gson.annotations.SerializedName;

public class LMBDoPayment {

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
         * Read from camelCase "otpRequired", unlike the "otp_required" key in the reset-account
         * response.
         */
        @SerializedName("otpRequired")
        private Boolean mOtpRequired;
        @SerializedName("tanAddress")
        private Integer mTanAddress;

        /**
         * The boxed Boolean stays null when the key is absent, so a check like if
         * (getOtpRequired()) then throws a NullPointerException.
         */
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
