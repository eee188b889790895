/*
 * Holds one reservation on an account: a transaction id, date, currency, nullable amount,
 * description and card id, which Gson maps from JSON through the SerializedName keys. As a
 * Parcelable, writeToParcel writes three strings, then the amount, then two more strings, and the
 * Parcel constructor reads them back in that same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountReservationDT implements Parcelable {
    @SerializedName("transactionId")
    private  String mTransactionId;
    @SerializedName("date")
    private  String mDate;
    @SerializedName("currency")
    private  String mCurrency;
    @SerializedName("amount")
    private  Double mAmount;
    @SerializedName("description")
    private  String mDescription;
    @SerializedName("cardId")
    private  String mCardId;

    /**
     * Stores every argument unchanged, including nulls.
     */
    public AccountReservationDT(String transactionId, String date, String currency, Double amount, String description, String cardId) {
        this.mTransactionId = transactionId;
        this.mDate = date;
        this.mCurrency = currency;
        this.mAmount = amount;
        this.mDescription = description;
        this.mCardId = cardId;
    }

    /**
     * Reads in the same order writeToParcel writes; the amount is read as a nullable value.
     */
    public AccountReservationDT(Parcel in) {
        mTransactionId = in.readString();
        mDate = in.readString();
        mCurrency = in.readString();
        // Yields null when a null amount was written.
        mAmount = (Double) in.readValue(Double.class.getClassLoader());
        mDescription = in.readString();
        mCardId = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so that constructor's read order is
     * the one that counts.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AccountReservationDT createFromParcel(Parcel in) {
            return new AccountReservationDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // If this order changes, the Parcel constructor must change to match, or every later field
        // is read from the wrong position.
        parcel.writeString(mTransactionId);
        parcel.writeString(mDate);
        parcel.writeString(mCurrency);
        // writeValue carries a type marker, so a null amount is written as null.
        parcel.writeValue(mAmount);
        parcel.writeString(mDescription);
        parcel.writeString(mCardId);
    }

    /**
     * Returns null when no amount was set or parceled.
     */
    public Double getAmount() {
        return mAmount;
    }

    public String getCardId() {
        return mCardId;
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

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setAmount(Double amount) {
        this.mAmount = amount;
    }

    public void setCardId(String cardId) {
        this.mCardId = cardId;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }
}
