/*
 * Wraps an API error's timestamp, code and message together with a single field validation
 * sub-error, as Gson reads them from the keys timestamp, code, message and subErrors. The three
 * strings and the nested SubErrorGeneralDT go into a Parcel in one order and come back out through
 * the Parcel constructor in the same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.api_error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Api error carrying a field validation sub-error
 */
public class ValidationFieldApiErrorDT implements Parcelable {
    @SerializedName("timestamp")
    private String mTimestamp;
    @SerializedName("code")
    private String mCode;
    @SerializedName("message")
    private String mMessage;
    /**
     * Typed as one object, so Gson fills it from a JSON object under subErrors. A JSON array under
     * that key does not fit this type.
     */
    @SerializedName("subErrors")
    private SubErrorGeneralDT mSubErrors;

    public ValidationFieldApiErrorDT(String timestamp, String code, String message, SubErrorGeneralDT subErrors) {
        mTimestamp = timestamp;
        mCode = code;
        mMessage = message;
        mSubErrors = subErrors;
    }

    public ValidationFieldApiErrorDT(Parcel in){
        mTimestamp = in.readString();
        mCode = in.readString();
        mMessage = in.readString();
        // readParcelable uses SubErrorGeneralDT's class loader to find the class named in the
        // Parcel, and a null sub-error written by writeParcelable comes back as null.
        mSubErrors = in.readParcelable(SubErrorGeneralDT.class.getClassLoader());
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public SubErrorGeneralDT getSubErrors() {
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

    public void setSubErrors(SubErrorGeneralDT mSubErrors) {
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
        dest.writeParcelable(mSubErrors, flags);
    }

    public static final Creator CREATOR = new Creator() {
        public ValidationFieldApiErrorDT createFromParcel(Parcel in) {
            return new ValidationFieldApiErrorDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
