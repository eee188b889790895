/*
 * Wraps an API error's timestamp, code and message together with a single row data entry
 * sub-error, which Gson reads from the keys timestamp, code, message and subErrors. It has the
 * same shape as the field validation error, except that subErrors holds a RowDataEntryErrorDT,
 * which is parceled through its own writeToParcel.
 */
package pridevo.com.mhbklik.data.models.aa_dt.api_error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValidationRowDataEntryApiErrorDT implements Parcelable {
    @SerializedName("timestamp")
    private String mTimestamp;
    @SerializedName("code")
    private String mCode;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("subErrors")
    private RowDataEntryErrorDT mSubErrors;

    public ValidationRowDataEntryApiErrorDT(String timestamp, String code, String message, RowDataEntryErrorDT subErrors) {
        mTimestamp = timestamp;
        mCode = code;
        mMessage = message;
        mSubErrors = subErrors;
    }

    /**
     * Reads the three strings first and the sub-error last, matching writeToParcel. The nested
     * object is rebuilt with RowDataEntryErrorDT's class loader.
     */
    public ValidationRowDataEntryApiErrorDT(Parcel in){
        mTimestamp = in.readString();
        mCode = in.readString();
        mMessage = in.readString();
        mSubErrors = in.readParcelable(RowDataEntryErrorDT.class.getClassLoader());
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * May be null when the JSON had no subErrors key or when a null sub-error was parceled.
     */
    public RowDataEntryErrorDT getSubErrors() {
        return mSubErrors;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setSubErrors(RowDataEntryErrorDT mSubErrors) {
        this.mSubErrors = mSubErrors;
    }

    public void setTimestamp(String mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTimestamp);
        dest.writeString(mCode);
        dest.writeString(mMessage);
        // The flags pass through unchanged to the nested sub-error's own writeToParcel.
        dest.writeParcelable(mSubErrors, flags);
    }

    public static final Creator CREATOR = new Creator() {
        public ValidationRowDataEntryApiErrorDT createFromParcel(Parcel in) {
            return new ValidationRowDataEntryApiErrorDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
