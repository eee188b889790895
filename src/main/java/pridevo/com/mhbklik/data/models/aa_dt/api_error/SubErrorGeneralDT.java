/*
 * Describes one field-level validation failure by naming the object, the field, a message and the
 * rejected value, which Gson fills from the matching JSON keys. writeToParcel and the Parcel
 * constructor carry the same four strings in the same order so an instance can pass between
 * Android components, and CREATOR rebuilds it through that constructor.
 */
package pridevo.com.mhbklik.data.models.aa_dt.api_error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Data transfer object representing what an error is
 */
public class SubErrorGeneralDT implements Parcelable {
    @SerializedName("objectName")
    private String mObjectName;
    @SerializedName("fieldName")
    private String mFieldName;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("rejectedValue")
    private String mRejectedValue;

    public SubErrorGeneralDT(String objectName, String fieldName, String message, String rejectedValue) {
        mObjectName = objectName;
        mFieldName = fieldName;
        mMessage = message;
        mRejectedValue = rejectedValue;
    }

    /**
     * Reads objectName, fieldName, message and rejectedValue in the order writeToParcel writes
     * them. All four are strings, so swapping two lines would not fail but would silently put, for
     * example, the field name into the object name.
     */
    public SubErrorGeneralDT(Parcel in){
        mObjectName = in.readString();
        mFieldName = in.readString();
        mMessage = in.readString();
        mRejectedValue = in.readString();
    }

    public String getFieldName() {
        return mFieldName;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public String getRejectedValue() {
        return mRejectedValue;
    }

    public void setFieldName(String mFieldName) {
        this.mFieldName = mFieldName;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setObjectName(String mObjectName) {
        this.mObjectName = mObjectName;
    }

    public void setRejectedValue(String mRejectedValue) {
        this.mRejectedValue = mRejectedValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mObjectName);
        dest.writeString(mFieldName);
        dest.writeString(mMessage);
        dest.writeString(mRejectedValue);
    }

    public static final Creator CREATOR = new Creator() {
        public SubErrorGeneralDT createFromParcel(Parcel in) {
            return new SubErrorGeneralDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
