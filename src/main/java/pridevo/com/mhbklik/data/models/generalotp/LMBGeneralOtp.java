/*
 * Maps a response with a message string and a nested Data block of OTP counters and flags. Gson
 * fills the private fields by their serialized names, and the setters let other code build or
 * change an instance by hand.
 */
package pridevo.com.mhbklik.data.models.generalotp;

import com.google.gson.annotations.SerializedName;

public class LMBGeneralOtp {

    @SerializedName("data")
    private LMBGeneralOtp.Data mData;
    @SerializedName("message")
    private String mMessage;

    public LMBGeneralOtp.Data getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setData(LMBGeneralOtp.Data data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Data is a non-static inner class, so building it directly needs an enclosing LMBGeneralOtp
     * instance, as in outer.new Data().
     */
    public class Data {

        /**
         * Every field here is a boxed type. A key missing from the JSON leaves the field null
         * rather than 0 or false, and unboxing that null throws NullPointerException.
         */
        @SerializedName("failedNum")
        private Integer mFailedNum;
        @SerializedName("otpRequired")
        private Boolean mOtpRequired;
        @SerializedName("successNum")
        private Integer mSuccessNum;
        @SerializedName("tanAddress")
        private Integer mTanAddress;

        public Integer getFailedNum() {
            return mFailedNum;
        }

        public Boolean getOtpRequired() {
            return mOtpRequired;
        }

        public Integer getSuccessNum() {
            return mSuccessNum;
        }

        public Integer getTanAddress() {
            return mTanAddress;
        }

        public void setFailedNum(Integer failedNum) {
            mFailedNum = failedNum;
        }

        public void setOtpRequired(Boolean otpRequired) {
            mOtpRequired = otpRequired;
        }

        public void setSuccessNum(Integer successNum) {
            mSuccessNum = successNum;
        }

        public void setTanAddress(Integer tanAddress) {
            mTanAddress = tanAddress;
        }

    }

}
