/*
 * Carries eleven string values as one request body for creating an automated management payment,
 * each bound by @SerializedName to a JSON key, and lets the same values travel between Android
 * components as a Parcelable. Values come in through the all-fields constructor, through the
 * setters, or through the Parcel constructor that CREATOR calls. writeToParcel and that
 * constructor must handle the fields in exactly the same order. No field is checked or converted:
 * dates, account numbers and model numbers stay as the strings they were given, and a null stays
 * null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EpcgAutomatedManagementPaymentCreateDT implements Parcelable {

    /**
     * These annotation strings decide the JSON keys, so renaming a Java field leaves the
     * serialized body unchanged, while editing a key string changes it.
     */
    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;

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

    @SerializedName("epcgCity")
    private String mEpcgCity;


    /**
     * Arguments map one to one onto fields in the listed order. Every one is a String, so swapping
     * two arguments still compiles and fills the wrong JSON keys, for example a debit number
     * passed where the credit number is expected.
     */
    public EpcgAutomatedManagementPaymentCreateDT(String sourceAccountNumber, String type, String currency, String aim, String creditModelNumber, String creditNumber, String debitModelNumber, String debitNumber, String startDate, String expiryDate, String epcgCity){
        mSourceAccountNumber = sourceAccountNumber;
        mType=type;
        mCurrency=currency;
        mAim=aim;
        mCreditModelNumber=creditModelNumber;
        mCreditNumber=creditNumber;
        mDebitModelNumber=debitModelNumber;
        mDebitNumber=debitNumber;
        mStartDate=startDate;
        mExpiryDate=expiryDate;
        mEpcgCity =epcgCity;

    }


    /**
     * Reads the eleven strings back in the order writeToParcel wrote them. If a field is added to
     * one method but not the other, every later value shifts by one slot; for example mEpcgCity
     * would then receive the expiry date.
     */
    protected EpcgAutomatedManagementPaymentCreateDT(Parcel in) {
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
        mEpcgCity = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays when unparcelling several of them.
     */
    public static final Creator<EpcgAutomatedManagementPaymentCreateDT> CREATOR = new Creator<EpcgAutomatedManagementPaymentCreateDT>() {
        @Override
        public EpcgAutomatedManagementPaymentCreateDT createFromParcel(Parcel in) {
            return new EpcgAutomatedManagementPaymentCreateDT(in);
        }

        @Override
        public EpcgAutomatedManagementPaymentCreateDT[] newArray(int size) {
            return new EpcgAutomatedManagementPaymentCreateDT[size];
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

    public String getCurrency() {
        return mCurrency;
    }

    public String getDebitModelNumber() {
        return mDebitModelNumber;
    }

    public String getDebitNumber() {
        return mDebitNumber;
    }

    public String getEpcgCity() {
        return mEpcgCity;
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

    public void setEpcgCity(String epcgCity) {
        mEpcgCity = epcgCity;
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

    @Override
    public int describeContents() {
        // Zero because the content holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout that the Parcel constructor reads back. Null strings are
        // written as null and come back as null.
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
        dest.writeString(mEpcgCity);
    }
}
