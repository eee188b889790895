/*
 * Holds one reservation record: a transaction id, a time and a currency kept as strings, a
 * nullable amount, and a description. Gson fills it from the SerializedName keys and it is passed
 * through a Parcel. writeToParcel and the Parcel constructor use the same field order:
 * transactionId, time, currency, amount, description.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReservationDT implements Parcelable {
    /* MEMBERS */
    @SerializedName("transactionId")
    private String mTransactionId;

    @SerializedName("time")
    private String mTime;

    @SerializedName("currency")
    private String mCurrency;

    /**
     * Kept as a boxed Double so that a null JSON amount stays null rather than becoming 0.
     */
    @SerializedName("amount")
    private Double mAmount;

    @SerializedName("description")
    private String mDescription;

    /* CONSTRUCTORS */
    public ReservationDT(String transactionId, String time, String currency, Double amount, String description) {
        mTransactionId = transactionId;
        mTime = time;
        mCurrency = currency;
        mAmount = amount;
        mDescription = description;
    }

    public ReservationDT(Parcel in) {
        mTransactionId = in.readString();
        mTime = in.readString();
        mCurrency = in.readString();
        // readValue reads the type tag that writeValue stored, so a null amount comes back as null
        // and a number comes back as a Double.
        mAmount = (Double) in.readValue(Double.class.getClassLoader());
        mDescription = in.readString();
    }

    /* METHODS */
    public Double getAmount() {
        return mAmount;
    }

    public void setAmount(Double amount) {
        this.mAmount = amount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    /* OVERRIDDEN METHODS */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTransactionId);
        dest.writeString(mTime);
        dest.writeString(mCurrency);
        // writeValue is used instead of writeDouble because it can record null. For example, an
        // amount of 12.5 is written with a Double tag and read back as 12.5.
        dest.writeValue(mAmount);
        dest.writeString(mDescription);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new ReservationDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
