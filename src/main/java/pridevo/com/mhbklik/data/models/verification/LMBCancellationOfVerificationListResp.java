/*
 * Models a JSON response whose data key holds an array, which Gson turns into a list of Datum
 * entries, each a flat set of fourteen String fields describing one record. Unlike its sibling
 * responses, it has no message field, so a message key in the JSON is ignored. Callers read the
 * list and then each entry's getters; nothing here validates, converts or sorts entries.
 */
package pridevo.com.mhbklik.data.models.verification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBCancellationOfVerificationListResp {

    /**
     * Stays null if the response has no data key, and holds an empty list for an empty array, so
     * callers should handle both before iterating.
     */
    @SerializedName("data")
    private List<Datum> mData;

    /**
     * Returns the list the field holds, not a copy, so changes a caller makes to it show up in
     * later calls.
     */
    public List<Datum> getData() {
        return mData;
    }

    public void setData(List<Datum> data) {
        this.mData = data;
    }

    /**
     * A non-static inner class and the element type Gson builds for each array item; code outside
     * needs outer.new Datum() to create one.
     */
    public class Datum {

        @SerializedName("accountNumber")
        private String mAccountNumber;
        /**
         * The amount is kept as the text the JSON sent, with no parsing to a number here, so
         * formatting and arithmetic belong to the caller.
         */
        @SerializedName("amount")
        private String mAmount;
        @SerializedName("billingUser")
        private String mBillingUser;
        @SerializedName("cardNumber")
        private String mCardNumber;
        @SerializedName("creditsModelNumber")
        private String mCreditsModelNumber;
        @SerializedName("creditsNumber")
        private String mCreditsNumber;
        /**
         * Also a raw String; no date parsing or format check is done.
         */
        @SerializedName("currencyDate")
        private String mCurrencyDate;
        @SerializedName("currencyNumber")
        private String mCurrencyNumber;
        @SerializedName("debitsModelNumber")
        private String mDebitsModelNumber;
        @SerializedName("debitsNumber")
        private String mDebitsNumber;
        /**
         * The id is a String too, so comparisons must use equals, not ==.
         */
        @SerializedName("id")
        private String mId;
        @SerializedName("paymentPurpose")
        private String mPaymentPurpose;
        @SerializedName("transferNumber")
        private String mTransferNumber;
        /**
         * Urgency is free text here; no enum or allowed-value check restricts it.
         */
        @SerializedName("urgency")
        private String mUrgency;

        public String getAccountNumber() {
            return mAccountNumber;
        }

        public String getAmount() {
            return mAmount;
        }

        public String getBillingUser() {
            return mBillingUser;
        }

        public String getCardNumber() {
            return mCardNumber;
        }

        public String getCreditsModelNumber() {
            return mCreditsModelNumber;
        }

        public String getCreditsNumber() {
            return mCreditsNumber;
        }

        public String getCurrencyDate() {
            return mCurrencyDate;
        }

        public String getCurrencyNumber() {
            return mCurrencyNumber;
        }

        public String getDebitsModelNumber() {
            return mDebitsModelNumber;
        }

        public String getDebitsNumber() {
            return mDebitsNumber;
        }

        public String getId() {
            return mId;
        }

        public String getPaymentPurpose() {
            return mPaymentPurpose;
        }

        public String getTransferNumber() {
            return mTransferNumber;
        }

        public String getUrgency() {
            return mUrgency;
        }

        public void setAccountNumber(String accountNumber) {
            mAccountNumber = accountNumber;
        }

        public void setAmount(String amount) {
            mAmount = amount;
        }

        public void setBillingUser(String billingUser) {
            mBillingUser = billingUser;
        }

        public void setCardNumber(String cardNumber) {
            mCardNumber = cardNumber;
        }

        public void setCreditsModelNumber(String creditsModelNumber) {
            mCreditsModelNumber = creditsModelNumber;
        }

        public void setCreditsNumber(String creditsNumber) {
            mCreditsNumber = creditsNumber;
        }

        public void setCurrencyDate(String currencyDate) {
            mCurrencyDate = currencyDate;
        }

        public void setCurrencyNumber(String currencyNumber) {
            mCurrencyNumber = currencyNumber;
        }

        public void setDebitsModelNumber(String debitsModelNumber) {
            mDebitsModelNumber = debitsModelNumber;
        }

        public void setDebitsNumber(String debitsNumber) {
            mDebitsNumber = debitsNumber;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setPaymentPurpose(String paymentPurpose) {
            mPaymentPurpose = paymentPurpose;
        }

        public void setTransferNumber(String transferNumber) {
            mTransferNumber = transferNumber;
        }

        public void setUrgency(String urgency) {
            mUrgency = urgency;
        }

    }
}
