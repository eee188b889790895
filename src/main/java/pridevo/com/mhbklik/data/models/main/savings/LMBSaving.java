/*
 * Holds one savings record as text fields, filled from JSON by Gson through the @SerializedName
 * keys, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair: both move the nine strings in one fixed order, id first and customer
 * last, so each value written by one is read back into the same field by the other. No field is
 * parsed or checked here; every value, including amount and validFrom, stays the string that was
 * received.
 */
package pridevo.com.mhbklik.data.models.main.savings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBSaving implements Parcelable {

    /**
     * Each field stays null when its key is absent from the JSON, and the getters return that null
     * unchanged.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("accountNumber")
    private String mAccountNumber;

    @SerializedName("amount")
    private String mAmount;

    @SerializedName("interest")
    private String mInterest;

    @SerializedName("type")
    private String mType;

    @SerializedName("validFrom")
    private String mValidFrom;

    @SerializedName("validTo")
    private String mValidTo;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("customer")
    private String mCustomer;

    /**
     * Reads fields in the exact sequence writeToParcel writes them; adding, removing or reordering
     * a field in one method but not the other shifts every later value into the wrong field.
     * Parcel.readString returns null where null was written.
     */
    public LMBSaving(Parcel in) {
        mId = in.readString();
        mAccountNumber = in.readString();
        mAmount = in.readString();
        mInterest = in.readString();
        mType = in.readString();
        mValidFrom = in.readString();
        mValidTo = in.readString();
        mCurrency = in.readString();
        mCustomer = in.readString();
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getCustomer() {
        return mCustomer;
    }

    public String getId() {
        return mId;
    }

    public String getInterest() {
        return mInterest;
    }

    public String getType() {
        return mType;
    }

    public String getValidFrom() {
        return mValidFrom;
    }

    public String getValidTo() {
        return mValidTo;
    }

    public void setAccountNumber(String accountNumber) {
        mAccountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setCustomer(String customer) {
        mCustomer = customer;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setInterest(String interest) {
        mInterest = interest;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setValidFrom(String validFrom) {
        mValidFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        mValidTo = validTo;
    }

    /**
     * Android looks up this static field by the name CREATOR when rebuilding an LMBSaving from a
     * Parcel; createFromParcel hands the Parcel to the constructor above.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new LMBSaving(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    /**
     * Zero, because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mAccountNumber);
        dest.writeString(mAmount);
        dest.writeString(mInterest);
        dest.writeString(mType);
        dest.writeString(mValidFrom);
        dest.writeString(mValidTo);
        dest.writeString(mCurrency);
        dest.writeString(mCustomer);
    }
}
