/*
 * Carries an invoice's id, number, whole-number amount and date, mapped to JSON by Gson and passed
 * between Android components as a Parcelable. The parcel layout is id, number, a presence byte
 * with an optional int amount, then date, and writeToParcel and the Parcel constructor must keep
 * that order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class InvoiceDT implements Parcelable {
    @SerializedName("id")
    private String mId;

    @SerializedName("number")
    private String mNumber;

    /**
     * Boxed Integer so an absent amount stays null; only whole-number amounts can be held.
     */
    @SerializedName("amount")
    private Integer mAmount;

    @SerializedName("date")
    private String mDate;

    public InvoiceDT(String mId, String mNumber, Integer mAmount, String mDate) {
        this.mId = mId;
        this.mNumber = mNumber;
        this.mAmount = mAmount;
        this.mDate = mDate;
    }

    public InvoiceDT(Parcel in) {
        mId = in.readString();
        mNumber = in.readString();
        // Byte 0 marks a null amount; an amount of 250 arrives as byte 1 followed by the int 250.
        if (in.readByte() == 0) {
            mAmount = null;
        } else {
            mAmount = in.readInt();
        }
        mDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getAmount() {
        return mAmount;
    }

    public String getDate() {
        return mDate;
    }

    public String getId() {
        return mId;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setAmount(Integer mAmount) {
        this.mAmount = mAmount;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    /**
     * The Parcelable framework calls createFromParcel, which delegates to the Parcel constructor
     * above.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new InvoiceDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mId);
            dest.writeString(mNumber);
            // writeInt needs a primitive, so a null amount is written as the single byte 0 with no
            // int after it.
            if (mAmount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(mAmount);
            }
            dest.writeString(mDate);
    }
}
