/*
 * Carries the request fields for creating an automated management payment: source account, type,
 * currency, aim, credit and debit model numbers and numbers, and start and expiry dates. Gson maps
 * each field to the JSON key in its @SerializedName, and Parcelable lets the object move between
 * Android components. All ten fields are strings, and the parcel format is simply their fixed
 * sequence, written by writeToParcel and read back by the protected Parcel constructor. The
 * setters replace single fields without validation.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike AutomatedManagementPaymentDT, this class has a type field and no provider name. Its
 * currency sits third rather than last in the parcel order.
 */
public class AutomatedManagementPaymentCreateDT implements Parcelable {
    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;
    /**
     * The type is stored and parceled as a free-form string. Nothing in this class restricts its
     * values.
     */
    @SerializedName("type")
    private String mType;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("aim")
    private String mAim;
    @SerializedName("creditModelNumber")
    private String mCreditModelNumber;
    @SerializedName("creditNumber")
    private String mCreditNumber;
    @SerializedName("debitModelNumber")
    private String mDebitModelNumber;
    @SerializedName("debitNumber")
    private String mDebitNumber;
    @SerializedName("startDate")
    private String mStartDate;
    @SerializedName("expiryDate")
    private String mExpiryDate;

    /**
     * Assigns all ten arguments as given, in the same order the parcel methods use.
     */
    public AutomatedManagementPaymentCreateDT(String sourceAccountNumber, String type, String currency, String aim, String creditModelNumber, String creditNumber, String debitModelNumber, String debitNumber, String startDate, String expiryDate) {
        mSourceAccountNumber = sourceAccountNumber;
        mType = type;
        mCurrency = currency;
        mAim = aim;
        mCreditModelNumber = creditModelNumber;
        mCreditNumber = creditNumber;
        mDebitModelNumber = debitModelNumber;
        mDebitNumber = debitNumber;
        mStartDate = startDate;
        mExpiryDate = expiryDate;
    }

    /**
     * This constructor is protected, so outside the package and subclasses it is reached through
     * CREATOR. It reads the ten strings in the order writeToParcel wrote them.
     */
    protected AutomatedManagementPaymentCreateDT(Parcel in) {
        mSourceAccountNumber = in.readString();
        mType = in.readString();
        mCurrency = in.readString();
        mAim = in.readString();
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
        mDebitModelNumber = in.readString();
        mDebitNumber = in.readString();
        mStartDate = in.readString();
        mExpiryDate = in.readString();
    }

    /**
     * The generic Creator makes newArray return a properly typed array, which typed parcel helpers
     * need when they read arrays or lists of this class.
     */
    public static final Creator<AutomatedManagementPaymentCreateDT> CREATOR = new Creator<AutomatedManagementPaymentCreateDT>() {
        @Override
        public AutomatedManagementPaymentCreateDT createFromParcel(Parcel in) {
            return new AutomatedManagementPaymentCreateDT(in);
        }

        @Override
        public AutomatedManagementPaymentCreateDT[] newArray(int size) {
            return new AutomatedManagementPaymentCreateDT[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAim() {
        return mAim;
    }

    public String getCreditModelNumber() {
        return mCreditModelNumber;
    }

    public String getCreditNumber() {
        return mCreditNumber;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDebitModelNumber() {
        return mDebitModelNumber;
    }

    public String getDebitNumber() {
        return mDebitNumber;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getType() {
        return mType;
    }

    public void setAim(String aim) {
        mAim = aim;
    }

    public void setCreditModelNumber(String creditModelNumber) {
        mCreditModelNumber = creditModelNumber;
    }

    public void setCreditNumber(String creditNumber) {
        mCreditNumber = creditNumber;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setDebitModelNumber(String debitModelNumber) {
        mDebitModelNumber = debitModelNumber;
    }

    public void setDebitNumber(String debitNumber) {
        mDebitNumber = debitNumber;
    }

    public void setExpiryDate(String expiryDate) {
        mExpiryDate = expiryDate;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public void setType(String type) {
        mType = type;
    }


    /**
     * Every field is a string, so a misordered write or read would not fail. It would silently
     * exchange values, for example the start date and the expiry date.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mSourceAccountNumber);
        dest.writeString(mType);
        dest.writeString(mCurrency);
        dest.writeString(mAim);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mStartDate);
        dest.writeString(mExpiryDate);

    }
}
