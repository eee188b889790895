/*
 * Carries one automated payment record as Gson builds it from JSON. It has thirteen string fields
 * that all start null and stay null when their key is missing. It implements Parcelable so a
 * record can be written to an Android Parcel and rebuilt from it. writeToParcel writes the
 * thirteen strings in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Unlike the preview type, this record adds debit and
 * credit model numbers and numbers. Here the destination account comes before the recipient name,
 * both in the constructor and in the parcel order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutomatedPaymentsGetDT implements Parcelable {
    @SerializedName("id")
    private String mId = null;

    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber = null;

    @SerializedName("destinationAccountNumber")
    private String mDestinationAccountNumber = null;

    @SerializedName("recipientName")
    private String mRecipientName = null;

    @SerializedName("aim")
    private String mAim = null;

    @SerializedName("type")
    private String mType = null;

    @SerializedName("status")
    private String mStatus = null;

    @SerializedName("startDate")
    private String mStartDate = null;

    @SerializedName("expiryDate")
    private String mExpiryDate = null;

    /**
     * Debit and credit details come in model/number pairs. Each pair is two separate strings, and
     * nothing checks them against each other.
     */
    @SerializedName("debitModelNumber")
    private String mDebitModelNumber = null;

    @SerializedName("debitNumber")
    private String mDebitNumber = null;

    @SerializedName("creditModelNumber")
    private String mCreditModelNumber = null;

    @SerializedName("creditNumber")
    private String mCreditNumber = null;

    /**
     * Takes all thirteen values by position. Every parameter is a String, so swapping two
     * arguments still compiles and quietly stores values in the wrong fields.
     */
    public AutomatedPaymentsGetDT(String id, String sourceAccountNumber, String destinationAccountNumber, String recipientName, String aim, String type, String status, String startDate, String expiryDate, String debitModelNumber, String debitNumber, String creditModelNumber, String creditNumber) {
        mId = id;
        mSourceAccountNumber = sourceAccountNumber;
        mDestinationAccountNumber = destinationAccountNumber;
        mRecipientName = recipientName;
        mAim = aim;
        mType = type;
        mStatus = status;
        mStartDate = startDate;
        mExpiryDate = expiryDate;
        mDebitModelNumber = debitModelNumber;
        mDebitNumber = debitNumber;
        mCreditModelNumber = creditModelNumber;
        mCreditNumber = creditNumber;
    }

    /**
     * This constructor is protected, so code outside the package and its subclasses rebuilds
     * instances through CREATOR. readString returns null for a field written as null, so values
     * missing from the JSON stay null after a round trip.
     */
    protected AutomatedPaymentsGetDT(Parcel in) {
        mId = in.readString();
        mSourceAccountNumber = in.readString();
        mDestinationAccountNumber = in.readString();
        mRecipientName = in.readString();
        mAim = in.readString();
        mType = in.readString();
        mStatus = in.readString();
        mStartDate = in.readString();
        mExpiryDate = in.readString();
        mDebitModelNumber = in.readString();
        mDebitNumber = in.readString();
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns a correctly typed
     * array of the given size, with every slot null.
     */
    public static final Creator<AutomatedPaymentsGetDT> CREATOR = new Creator<AutomatedPaymentsGetDT>() {
        @Override
        public AutomatedPaymentsGetDT createFromParcel(Parcel in) {
            return new AutomatedPaymentsGetDT(in);
        }

        @Override
        public AutomatedPaymentsGetDT[] newArray(int size) {
            return new AutomatedPaymentsGetDT[size];
        }
    };

    public String getAim() {
        return mAim;
    }

    public String getCreditModelNumber() {
        return mCreditModelNumber;
    }

    public String getCreditNumber() {
        return mCreditNumber;
    }

    public String getDebitModelNumber() {
        return mDebitModelNumber;
    }

    public String getDebitNumber() {
        return mDebitNumber;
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
     * Returns the raw value, null included. Unlike the preview type, it puts no placeholder in
     * place of null.
     */
    public String getRecipientName() {
        return mRecipientName;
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

    public void setCreditModelNumber(String value) {
        mCreditModelNumber = value;
    }

    public void setCreditNumber(String value) {
        mCreditNumber = value;
    }

    public void setDebitModelNumber(String value) {
        mDebitModelNumber = value;
    }

    public void setDebitNumber(String value) {
        mDebitNumber = value;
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

    /**
     * Returns 0 to report no special contents, such as file descriptors, in the parcelled form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor
        dest.writeString(mId);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mRecipientName);
        dest.writeString(mAim);
        dest.writeString(mType);
        dest.writeString(mStatus);
        dest.writeString(mStartDate);
        dest.writeString(mExpiryDate);
        // The four debit/credit strings go last, matching the last four reads in the Parcel
        // constructor. A field added in the middle of one list must be added at the same spot in
        // the other.
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
    }
}
