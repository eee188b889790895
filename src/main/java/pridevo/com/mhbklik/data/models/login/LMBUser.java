/*
 * Models a login user response, filled either by Gson from JSON or built from an LMBOtp result.
 * The LMBOtp constructor copies the message plus the card number, card type and name from the OTP
 * data. It always sets OTP required to true and leaves the tan address null.
 */
package pridevo.com.mhbklik.data.models.login;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.otp.LMBOtp;

public class LMBUser {

    @SerializedName("data")
    private Data mData;
    @SerializedName("message")
    private String mMessage;

    /**
     * A null mbOtp, or a null result from mbOtp.getData(), throws NullPointerException here. The
     * built Data always has otpRequired set to true and tanAddress set to null, whatever the OTP
     * response held.
     */
    public LMBUser(LMBOtp mbOtp) {
        this.mMessage = mbOtp.getMessage();
        this.mData = new Data(mbOtp.getData().getCardNumber(), mbOtp.getData().getCardType(),
                mbOtp.getData().getName(), true, null);
    }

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
     * Data is a non-static inner class, so the new Data(...) call in the outer constructor uses
     * this LMBUser as its enclosing instance.
     */
    public class Data {

        @SerializedName("cardNumber")
        private String mCardNumber;
        @SerializedName("cardType")
        private String mCardType;
        @SerializedName("name")
        private String mName;
        /**
         * The JSON key here is otp_required with an underscore, unlike the camelCase keys beside
         * it and the otpRequired key read by LMBGeneralOtp. A payload that spells it otpRequired
         * leaves this field null.
         */
        @SerializedName("otp_required")
        private Boolean mOtpRequired;
        @SerializedName("tanAddress")
        private Integer mTanAddress;


        /**
         * Stores each argument as given with no checks, so any of them may be null.
         */
        public Data(String cardNumber, String cardType, String name, Boolean otpRequired, Integer tanAddress) {
            this.mCardNumber = cardNumber;
            this.mCardType = cardType;
            this.mName = name;
            this.mOtpRequired = otpRequired;
            this.mTanAddress = tanAddress;
        }


        public String getCardNumber() {
            return mCardNumber;
        }

        public String getCardType() {
            return mCardType;
        }

        public String getName() {
            return mName;
        }

        public Boolean getOtpRequired() {
            return mOtpRequired;
        }

        public Integer getTanAddress() {
            return mTanAddress;
        }

        public void setCardNumber(String cardNumber) {
            this.mCardNumber = cardNumber;
        }

        public void setCardType(String cardType) {
            this.mCardType = cardType;
        }

        public void setName(String name) {
            this.mName = name;
        }

        public void setOtpRequired(Boolean otpRequired) {
            this.mOtpRequired = otpRequired;
        }

        public void setTanAddress(Integer tanAddress) {
            this.mTanAddress = tanAddress;
        }

    }

}
