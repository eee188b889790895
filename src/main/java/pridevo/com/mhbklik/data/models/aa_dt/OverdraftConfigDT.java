/*
 * Holds an overdraft's allowed amount and its validTo string for Gson mapping and Parcelable
 * transfer. The parcel layout is a presence byte, an optional int amount, then the validTo string,
 * and the write and read sides must keep that order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OverdraftConfigDT implements Parcelable {

    @SerializedName("allowedAmount")
    private Integer mAllowedAmount;

    @SerializedName("validTo")
    private String mValidTo;

    public OverdraftConfigDT(Integer mAllowedAmount, String mValidTo) {
        this.mAllowedAmount = mAllowedAmount;
        this.mValidTo = mValidTo;
    }

    public OverdraftConfigDT(Parcel in) {
        // Byte 0 means the amount was null; an allowed amount of 5000 is stored as byte 1 followed
        // by the int 5000.
        if (in.readByte() == 0) {
            mAllowedAmount = null;
        } else {
            mAllowedAmount = in.readInt();
        }
        mValidTo = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new OverdraftConfigDT(in);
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

    public Integer getAllowedAmount() {
        return mAllowedAmount;
    }

    public String getValidTo() {
        return mValidTo;
    }

    public void setAllowedAmount(Integer mAllowedAmount) {
        this.mAllowedAmount = mAllowedAmount;
    }

    public void setValidTo(String mValidTo) {
        this.mValidTo = mValidTo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null amount cannot go through writeInt, so only the zero marker byte is written for
        // it.
        if (mAllowedAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mAllowedAmount);
        }
        dest.writeString(mValidTo);
    }
}
