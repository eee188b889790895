/*
 * Holds the parsed reply to cancelling a payment order. Gson reads "message" and the "data"
 * object. Data tells the caller whether a one-time password is needed and carries a TAN address
 * value.
 */
package pridevo.com.mhbklik.data.models.cancelpaymentorder;

import com.google.gson.annotations.SerializedName;

public class LMBCancelPaymentResponse {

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
         * This is a boxed Boolean, so an absent key leaves it null rather than false.
         */
        @SerializedName("otpRequired")
        private Boolean mOtpRequired;

        /**
         * The value is read from a JSON number into an Integer and is null when the key is
         * missing. A fractional number would not fit this type.
         */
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
