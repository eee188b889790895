/*
 * Represents a preview of one automated payment, filled by Gson from JSON keys and passable as an
 * Android Parcelable. All nine fields are strings, so the Parcel constructor and writeToParcel use
 * only readString and writeString, in the same fixed order. CREATOR sends unparcelling to that
 * constructor. Only getRecipientName changes a value on the way out: it shows a null recipient
 * name as "-". The setter and the parcel path still keep the real null, so a null survives a round
 * trip.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutomatedPaymentPreviewResponseDT implements Parcelable {
    @SerializedName("id")
    private String mId;

    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;

    @SerializedName("recipientName")
    private String mRecipientName;

    @SerializedName("destinationAccountNumber")
    private String mDestinationAccountNumber;

    @SerializedName("aim")
    private String mAim;

    @SerializedName("type")
    private String mType;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("expiryDate")
    private String mExpiryDate;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Parcel values carry no
     * names, so moving one read would give every later field the wrong value.
     */
    public AutomatedPaymentPreviewResponseDT(Parcel parcel) {
        mId = parcel.readString();
        mSourceAccountNumber = parcel.readString();
        mRecipientName = parcel.readString();
        mDestinationAccountNumber = parcel.readString();
        mAim = parcel.readString();
        mType = parcel.readString();
        mStatus = parcel.readString();
        mStartDate = parcel.readString();
        mExpiryDate = parcel.readString();
    }

    /**
     * Assigns each argument as given. In this argument list recipientName comes before
     * destinationAccountNumber, which is also the parcel order.
     */
    public AutomatedPaymentPreviewResponseDT(String id, String sourceAccountNumber, String recipientName, String destinationAccountNumber, String aim, String type, String status, String startDate, String expiryDate) {
        mId = id;
        mSourceAccountNumber = sourceAccountNumber;
        mRecipientName = recipientName;
        mDestinationAccountNumber = destinationAccountNumber;
        mAim = aim;
        mType = type;
        mStatus = status;
        mStartDate = startDate;
        mExpiryDate = expiryDate;
    }

    /**
     * A typed creator: newArray builds a real AutomatedPaymentPreviewResponseDT array of the given
     * size, and createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<AutomatedPaymentPreviewResponseDT> CREATOR = new Creator<AutomatedPaymentPreviewResponseDT>() {
        @Override
        public AutomatedPaymentPreviewResponseDT createFromParcel(Parcel in) {
            return new AutomatedPaymentPreviewResponseDT(in);
        }

        @Override
        public AutomatedPaymentPreviewResponseDT[] newArray(int size) {
            return new AutomatedPaymentPreviewResponseDT[size];
        }
    };

    public String getAim() {
        return mAim;
    }

    public String getDestinationAccountNumber() {
        return mDestinationAccountNumber;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns "-" in place of a missing name, for example when the JSON had no "recipientName".
     * Only null is checked, so an empty string is returned as it is.
     */
    public String getRecipientName() {
        if (mRecipientName == null) {
            return "-";
        } else {
            return mRecipientName;
        }
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getType() {
        return mType;
    }

    public void setAim(String value) {
        mAim = value;
    }

    public void setDestinationAccountNumber(String value) {
        mDestinationAccountNumber = value;
    }

    public void setExpiryDate(String value) {
        mExpiryDate = value;
    }

    public void setId(String value) {
        mId = value;
    }

    public void setRecipientName(String value) {
        mRecipientName = value;
    }

    public void setSourceAccountNumber(String value) {
        mSourceAccountNumber = value;
    }

    public void setStartDate(String value) {
        mStartDate = value;
    }

    public void setStatus(String value) {
        mStatus = value;
    }

    public void setType(String value) {
        mType = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw mRecipientName, not the "-" from the getter, so a null name is read back
        // as null.
        dest.writeString(mId);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mRecipientName);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mAim);
        dest.writeString(mType);
        dest.writeString(mStatus);
        dest.writeString(mStartDate);
        dest.writeString(mExpiryDate);
    }
}
