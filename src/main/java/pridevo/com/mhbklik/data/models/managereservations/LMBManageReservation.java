/*
 * Carries one reservation entry of fourteen string fields, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel share one fixed field order that is not the order of the getters,
 * so both methods must change together. Values are stored and returned as received, with no
 * parsing or validation, and any key missing from the JSON leaves its field null.
 */
package pridevo.com.mhbklik.data.models.managereservations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBManageReservation implements Parcelable {

    @SerializedName("accountNumber")
    private String mAccountNumber;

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

    @SerializedName("currencyDate")
    private String mCurrencyDate;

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

    @SerializedName("currencyNumber")
    private String mCurrencyNumber;

    /**
     * Read by getUrgencyCode and written by setmUrgency, so the accessor names differ from the
     * JSON key "urgency".
     */
    @SerializedName("urgency")
    private String mUrgency;

    /**
     * Reads in the writeToParcel sequence: accountNumber, amount, billingUser, cardNumber,
     * creditsModelNumber, creditsNumber, currencyDate, debitsModelNumber, debitsNumber, id,
     * paymentPurpose, transferNumber, currencyNumber, urgency. A mismatch with writeToParcel
     * raises no error, because every slot is just a string; it silently shifts each later value
     * into the wrong field.
     */
    public LMBManageReservation(Parcel in) {
        mAccountNumber = in.readString();
        mAmount = in.readString();
        mBillingUser = in.readString();
        mCardNumber = in.readString();
        mCreditsModelNumber = in.readString();
        mCreditsNumber = in.readString();
        mCurrencyDate = in.readString();
        mDebitsModelNumber = in.readString();
        mDebitsNumber = in.readString();
        mId = in.readString();
        mPaymentPurpose = in.readString();
        mTransferNumber = in.readString();
        // currencyNumber sits here, after transferNumber, not next to currencyDate as it does
        // among the getters; keep it in this slot in both methods.
        mCurrencyNumber = in.readString();
        mUrgency = in.readString();
    }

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

    /**
     * Returns the raw urgency string under a name that differs from its field; no lookup or
     * conversion takes place.
     */
    public String getUrgencyCode() {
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

    /**
     * This is the only setter for the urgency field, and its name keeps the field's m prefix.
     */
    public void setmUrgency(String urgency) {
        mUrgency = urgency;
    }

    /**
     * Android finds this static field by the name CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray allocates a typed array of the requested size with every
     * slot null.
     */
    public static final Creator<LMBManageReservation> CREATOR = new Creator<LMBManageReservation>() {
        @Override
        public LMBManageReservation createFromParcel(Parcel in) {
            return new LMBManageReservation(in);
        }

        @Override
        public LMBManageReservation[] newArray(int size) {
            return new LMBManageReservation[size];
        }
    };

    /**
     * Zero, because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each field goes out with writeString, which also carries null
     * values, so the constructor reads null back for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccountNumber);
        dest.writeString(mAmount);
        dest.writeString(mBillingUser);
        dest.writeString(mCardNumber);
        dest.writeString(mCreditsModelNumber);
        dest.writeString(mCreditsNumber);
        dest.writeString(mCurrencyDate);
        dest.writeString(mDebitsModelNumber);
        dest.writeString(mDebitsNumber);
        dest.writeString(mId);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mTransferNumber);
        dest.writeString(mCurrencyNumber);
        dest.writeString(mUrgency);
    }
}
