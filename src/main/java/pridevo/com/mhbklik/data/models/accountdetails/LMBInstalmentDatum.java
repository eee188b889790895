/*
 * Holds one payment entry of an instalment plan (amount, date, sequence number, paid flag and
 * transaction id) as filled by Gson and moved between Android components as a Parcelable.
 * LMBInstalmentsDetails keeps a list of these and parcels them through CREATOR. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LMBInstalmentDatum implements Parcelable {
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("date")
    private String mDate;
    @SerializedName("number")
    private Long mNumber;
    @SerializedName("paid")
    private Boolean mPaid;
    @SerializedName("transactionId")
    private String mTransactionId;

    /**
     * Builds an entry by hand; any argument may be null, and null number or paid values still
     * survive a round trip through a Parcel.
     */
    public LMBInstalmentDatum(String amount, String date, Long number, Boolean paid, String transactionId) {
        mAmount = amount;
        mDate = date;
        mNumber = number;
        mPaid = paid;
        mTransactionId = transactionId;
    }

    /**
     * LMBInstalmentsDetails passes this to readTypedList to rebuild each element of its list.
     */
    public static final Creator<LMBInstalmentDatum> CREATOR = new Creator<LMBInstalmentDatum>() {
        @Override
        public LMBInstalmentDatum createFromParcel(Parcel in) {
            return new LMBInstalmentDatum(in);
        }

        @Override
        public LMBInstalmentDatum[] newArray(int size) {
            return new LMBInstalmentDatum[size];
        }
    };

    /**
     * Reads amount, date, number, paid and transaction id in that order; changing this order
     * without changing writeToParcel would hand each later field the wrong value.
     */
    public LMBInstalmentDatum(Parcel in) {
        mAmount = in.readString();
        mDate = in.readString();
        // The number comes back as a boxed Long, or null if null was written.
        mNumber = (Long) in.readValue(Long.class.getClassLoader());
        // The paid flag travels as a nullable value, so a missing flag is restored as null.
        mPaid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mTransactionId = in.readString();
    }

    public String getAmount() {
        return mAmount;
    }

    public String getDate() {
        return mDate;
    }

    public Long getNumber() {
        return mNumber;
    }

    public Boolean getPaid() {
        return mPaid;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setNumber(Long number) {
        mNumber = number;
    }

    public void setPaid(Boolean paid) {
        mPaid = paid;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAmount);
        dest.writeString(mDate);
        // The number and paid flag are written as nullable values so missing ones stay null.
        dest.writeValue(mNumber);
        dest.writeValue(mPaid);
        dest.writeString(mTransactionId);
    }
}
