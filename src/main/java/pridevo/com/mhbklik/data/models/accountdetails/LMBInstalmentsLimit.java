/*
 * Maps a JSON response whose "data" object gives an account's instalment limit: account number,
 * available amount, limit amount and validTo, all kept as strings exactly as received.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LMBInstalmentsLimit {
    @SerializedName("data")
    private Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    /**
     * Non-static inner class, so creating one outside Gson needs an enclosing LMBInstalmentsLimit
     * instance, written as outer.new Data().
     */
    public class Data {
        @SerializedName("accountNumber")
        private String mAccountNumber;
        @SerializedName("availableAmount")
        private String mAvailableAmount;
        @SerializedName("limitAmount")
        private String mLimitAmount;
        /**
         * Kept as the raw string from the response; no date parsing happens here.
         */
        @SerializedName("validTo")
        private String mValidTo;

        public String getAccountNumber() {
            return mAccountNumber;
        }

        public String getAvailableAmount() {
            return mAvailableAmount;
        }

        public String getLimitAmount() {
            return mLimitAmount;
        }

        public String getValidTo() {
            return mValidTo;
        }

        public void setAccountNumber(String accountNumber) {
            mAccountNumber = accountNumber;
        }

        public void setAvailableAmount(String availableAmount) {
            mAvailableAmount = availableAmount;
        }

        public void setLimitAmount(String limitAmount) {
            mLimitAmount = limitAmount;
        }

        public void setValidTo(String validTo) {
            mValidTo = validTo;
        }
    }
}
