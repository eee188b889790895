/*
 * Describes one rejected row by its index, a message and the rejected value, which Gson fills from
 * the JSON keys rowIndex, message and rejectedValue, or which are rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor form a pair that must handle the same fields in the
 * same order, and CREATOR ties that constructor to Android's unparceling.
 */
package pridevo.com.mhbklik.data.models.aa_dt.api_error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Data transfer object representing what a Row data entry error is
 */
public class RowDataEntryErrorDT implements Parcelable {
    /**
     * Boxed Integer, so a missing rowIndex in the JSON leaves it null instead of 0.
     */
    @SerializedName("rowIndex")
    private Integer mRowIndex;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("rejectedValue")
    private String mRejectedValue;

    public RowDataEntryErrorDT(Integer rowIndex, String message, String rejectedValue) {
        mRowIndex = rowIndex;
        mMessage = message;
        mRejectedValue = rejectedValue;
    }

    /**
     * The row index is read first as a nullable Integer, then message, then rejected value. This
     * order must match writeToParcel exactly, or the fields shift.
     */
    public RowDataEntryErrorDT(Parcel in){
        mRowIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        mMessage = in.readString();
        mRejectedValue = in.readString();
    }

    public String getMessage() {
        return mMessage;
    }

    public String getRejectedValue() {
        return mRejectedValue;
    }

    public Integer getRowIndex() {
        return mRowIndex;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setRejectedValue(String mRejectedValue) {
        this.mRejectedValue = mRejectedValue;
    }

    public void setRowIndex(Integer mRowIndex) {
        this.mRowIndex = mRowIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null index is written and read back
        // as null rather than failing.
        dest.writeValue(mRowIndex);
        dest.writeString(mMessage);
        dest.writeString(mRejectedValue);
    }

    public static final Creator CREATOR = new Creator() {
        // Delegates to the Parcel constructor, which reads the fields in writeToParcel order.
        public RowDataEntryErrorDT createFromParcel(Parcel in) {
            return new RowDataEntryErrorDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
