/*
 * A payment order with fifteen string fields, filled by Gson from the matching JSON keys, by the
 * fifteen-argument constructor, or from a Parcel. Every value stays a string, amount and date
 * included, so callers do any parsing or formatting. writeToParcel and the Parcel constructor
 * share one fixed field order, and LMBPaymentOrderSelectable copies all fields through the public
 * constructor.
 */
package pridevo.com.mhbklik.data.models.paymentorderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBPaymentOrder implements Parcelable {

    @SerializedName("accountNumber")
    private String mAccountNumber;
    /**
     * The amount is kept as raw text from the server or the caller. No numeric check is made here,
     * so any string is accepted.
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
     * Currency is the last constructor argument and the last value in the parcel, even though it
     * sits among the currency fields here. Callers must pass it in that final position.
     */
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("currencyDate")
    private String mCurrencyDate;
    @SerializedName("currencyNumber")
    private String mCurrencyNumber;
    @SerializedName("debitsModelNumber")
    private String mDebitsModelNumber;
    @SerializedName("debitsNumber")
    private String mDebitsNumber;
    @SerializedName("id")
    private String mId;
    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;
    @SerializedName("transferNumber")
    private String mTransferNumber;
    @SerializedName("urgency")
    private String mUrgency;

    /**
     * Parameters follow the field list, except that currency comes last, after urgency. All
     * fifteen are strings, so swapping two arguments still compiles and stores each value in the
     * other's field.
     */
    public LMBPaymentOrder(String accountNumber, String amount, String billingUser, String cardNumber, String creditsModelNumber, String creditsNumber, String currencyDate, String currencyNumber, String debitsModelNumber, String debitsNumber, String id, String paymentPurpose, String transferNumber, String urgency, String currency) {
        mAccountNumber = accountNumber;
        mAmount = amount;
        mBillingUser = billingUser;
        mCardNumber = cardNumber;
        mCreditsModelNumber = creditsModelNumber;
        mCreditsNumber = creditsNumber;
        mCurrencyDate = currencyDate;
        mCurrencyNumber = currencyNumber;
        mDebitsModelNumber = debitsModelNumber;
        mDebitsNumber = debitsNumber;
        mId = id;
        mPaymentPurpose = paymentPurpose;
        mTransferNumber = transferNumber;
        mUrgency = urgency;
        mCurrency = currency;
    }

    /**
     * Getters and setters pass fields through unchanged, with no copying or validation. A null
     * left by a missing JSON key reaches callers as null.
     */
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

    public String getCurrency() {
        return mCurrency;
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

    public void setCurrency(String currency) {
        mCurrency = currency;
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


    /**
     * Reads the fifteen strings in the order writeToParcel wrote them, ending with currency. Any
     * change of order or count on one side must be mirrored on the other, or every later field
     * shifts by one. Null strings survive the round trip because Parcel.writeString and readString
     * both accept null.
     */
    public LMBPaymentOrder(Parcel in) {
        mAccountNumber = in.readString();
        mAmount = in.readString();
        mBillingUser = in.readString();
        mCardNumber = in.readString();
        mCreditsModelNumber = in.readString();
        mCreditsNumber = in.readString();
        mCurrencyDate = in.readString();
        mCurrencyNumber = in.readString();
        mDebitsModelNumber = in.readString();
        mDebitsNumber = in.readString();
        mId = in.readString();
        mPaymentPurpose = in.readString();
        mTransferNumber = in.readString();
        mUrgency = in.readString();
        mCurrency = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor relies on: account number first,
        // currency fifteenth.
        dest.writeString(mAccountNumber);
        dest.writeString(mAmount);
        dest.writeString(mBillingUser);
        dest.writeString(mCardNumber);
        dest.writeString(mCreditsModelNumber);
        dest.writeString(mCreditsNumber);
        dest.writeString(mCurrencyDate);
        dest.writeString(mCurrencyNumber);
        dest.writeString(mDebitsModelNumber);
        dest.writeString(mDebitsNumber);
        dest.writeString(mId);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mTransferNumber);
        dest.writeString(mUrgency);
        dest.writeString(mCurrency);
    }

    /**
     * Android looks up this static field to rebuild orders from a parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<LMBPaymentOrder> CREATOR = new Parcelable.Creator<LMBPaymentOrder>() {
        @Override
        public LMBPaymentOrder createFromParcel(Parcel in) {
            return new LMBPaymentOrder(in);
        }

        @Override
        public LMBPaymentOrder[] newArray(int size) {
            return new LMBPaymentOrder[size];
        }
    };
}
