/*
 * Models a list of card transactions that arrives as a JSON array under "data". Gson builds one
 * LMBCardTransaction for each array element. Because that class implements PaymentDetailsItem, the
 * list can be handed to code written against that interface. Every transaction value is kept as
 * the string the JSON carries, and no amounts or dates are parsed here.
 */
package pridevo.com.mhbklik.data.models.carddetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pridevo.com.mhbklik.data.models.accountdetails.PaymentDetailsItem;

public class LMBCardTransactionsResp {

    /**
     * This is null when the reply has no "data" key, while an empty JSON array gives an empty
     * list.
     */
    @SerializedName("data")
    private List<LMBCardTransaction> mData;

    public List<LMBCardTransaction> getData() {
        return mData;
    }

    public void setData(List<LMBCardTransaction> data) {
        mData = data;
    }

    public class LMBCardTransaction implements PaymentDetailsItem {

        /**
         * The amount stays a String, so formatting, sign handling and any arithmetic are left to
         * the caller.
         */
        @SerializedName("amount")
        private String mAmount;

        @SerializedName("billingUser")
        private String mBillingUser;

        @SerializedName("currency")
        private String mCurrency;

        @SerializedName("date")
        private String mDate;

        @SerializedName("description")
        private String mDescription;

        @SerializedName("id")
        private String mId;

        /**
         * Income is stored as a String rather than a Boolean, and its interpretation is left to
         * whoever reads it.
         */
        @SerializedName("income")
        private String mIncome;

        public String getAmount() {
            return mAmount;
        }

        public String getBillingUser() {
            return mBillingUser;
        }

        public String getCurrency() {
            return mCurrency;
        }

        public String getDate() {
            return mDate;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getId() {
            return mId;
        }

        public String getIncome() {
            return mIncome;
        }

        public void setAmount(String amount) {
            mAmount = amount;
        }

        public void setBillingUser(String billingUser) {
            mBillingUser = billingUser;
        }

        public void setCurrency(String currency) {
            mCurrency = currency;
        }

        public void setDate(String date) {
            mDate = date;
        }

        public void setDescription(String description) {
            mDescription = description;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setIncome(String income) {
            mIncome = income;
        }

    }
}
