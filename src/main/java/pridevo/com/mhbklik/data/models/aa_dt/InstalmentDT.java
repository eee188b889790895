/*
 * Holds one instalment: a transaction id, a date string, an amount and a paid flag, as read by
 * Gson. It passes between Android components as a Parcelable. The two strings are written with
 * writeString and the boxed amount and flag with writeValue. The Parcel constructor reads them
 * back in that same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstalmentDT implements Parcelable {

    @SerializedName("transactionId")
    private String mTransactionId;
    @SerializedName("date")
    private String mDate;
    @SerializedName("amount")
    private Double mAmount;
    @SerializedName("paid")
    private Boolean mPaid;

    /**
     * Stores the arguments as given. The amount and paid flag are boxed, so either may be null.
     */
    public InstalmentDT(String transactionId, String date, Double amount, Boolean paid) {
        this.mTransactionId = transactionId;
        this.mDate = date;
        this.mAmount = amount;
        this.mPaid = paid;
    }

    public InstalmentDT(Parcel in) {
        mTransactionId = in.readString();
        mDate = in.readString();
        // readValue returns an Object, which is cast to Double. A null amount written by
        // writeValue comes back as null rather than 0.0.
        mAmount = (Double) in.readValue(double.class.getClassLoader());
        // Read with readValue to match writeValue, so a null mPaid survives the round trip as well.
        mPaid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public InstalmentDT createFromParcel(Parcel in) {
            return new InstalmentDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public Double getAmount() {
        return mAmount;
    }

    public String getDate() {
        return mDate;
    }

    public Boolean getPaid() {
        return mPaid;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setAmount(Double amount) {
        this.mAmount = amount;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setPaid(Boolean paid) {
        this.mPaid = paid;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTransactionId);
        dest.writeString(mDate);
        // Written with writeValue rather than writeDouble so that a null amount is kept. The
        // Parcel constructor must read it with readValue at the same position.
        dest.writeValue(mAmount);
        // writeValue records a type tag, so a paid flag that was never set, for example when it is
        // absent from the JSON, is written as null.
        dest.writeValue(mPaid);
    }

}
