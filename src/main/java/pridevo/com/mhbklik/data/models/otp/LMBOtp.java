/*
 * Gson model of a response holding a "message" string and a "data" object with a card number, card
 * type and name, all kept as the strings received. Fields whose keys are absent stay null, and the
 * getters and setters do no checks.
 */
package pridevo.com.mhbklik.data.models.otp;

import com.google.gson.annotations.SerializedName;

public class LMBOtp {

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
     * Non-static inner class bound to its enclosing LMBOtp; its three strings map to the
     * "cardNumber", "cardType" and "name" keys.
     */
    public class Data {

        @SerializedName("cardNumber")
        private String mCardNumber;
        @SerializedName("cardType")
        private String mCardType;
        @SerializedName("name")
        private String mName;

        public String getCardNumber() {
            return mCardNumber;
        }

        public String getCardType() {
            return mCardType;
        }

        public String getName() {
            return mName;
        }

        public void setCardNumber(String cardNumber) {
            mCardNumber = cardNumber;
        }

        public void setCardType(String cardType) {
            mCardType = cardType;
        }

        public void setName(String name) {
            mName = name;
        }

    }
}
