/*
 * Maps a JSON response whose "data" array lists card reservations, each with billing amount, card
 * number, currency, date and description as strings. Each element implements PaymentDetailsItem,
 * so it can be held through the same declared type as LMBTransaction.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBReservations {
    @SerializedName("data")
    private List<LMBReservation> mData;

    public List<LMBReservation> getData() {
        return mData;
    }

    public void setData(List<LMBReservation> data) {
        mData = data;
    }

    /**
     * Non-static inner class: outside Gson an instance needs an enclosing LMBReservations, written
     * as outer.new LMBReservation(). Unlike LMBTransaction it is not Parcelable, so it cannot be
     * written into a Parcel as it stands.
     */
    @SuppressWarnings("unused")
    public class LMBReservation implements PaymentDetailsItem {
        @SerializedName("billingAmount")
        private String mBillingAmount;
        @SerializedName("cardNumber")
        private String mCardNumber;
        @SerializedName("currency")
        private String mCurrency;
        @SerializedName("date")
        private String mDate;
        @SerializedName("description")
        private String mDescription;

        public String getBillingAmount() {
            return mBillingAmount;
        }

        public String getCardNumber() {
            return mCardNumber;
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

        public void setBillingAmount(String billingAmount) {
            mBillingAmount = billingAmount;
        }

        public void setCardNumber(String cardNumber) {
            mCardNumber = cardNumber;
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
    }
}
