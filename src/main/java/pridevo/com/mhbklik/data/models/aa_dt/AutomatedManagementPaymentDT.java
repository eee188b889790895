/*
 * Describes an existing automated management payment: provider name, source account, aim, credit
 * and debit model numbers and numbers, start and expiry dates, and currency. Gson reads and writes
 * the fields under the JSON keys in their @SerializedName annotations, and Parcelable carries
 * instances between Android components. The ten-argument constructor fills it in code.
 * writeToParcel and the Parcel constructor share one field order, provider name first and currency
 * last, which forms the parcel format. Accessors get or set single fields without checks.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutomatedManagementPaymentDT implements Parcelable {
    /**
     * The framework uses this CREATOR field to rebuild an instance from a parcel, and
     * createFromParcel delegates to the public Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AutomatedManagementPaymentDT createFromParcel(Parcel in) {
            return new AutomatedManagementPaymentDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
    /**
     * The provider name is first in both the constructor arguments and the parcel order.
     */
    @SerializedName("providerName")
    private String mProviderName;
    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;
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
     * Currency is last here in both parcel methods, unlike in AutomatedManagementPaymentCreateDT,
     * where it is third.
     */
    @SerializedName("currency")
    private String mCurrency;

    /**
     * Stores the ten arguments unchanged. Null is allowed for any of them and is parceled as a
     * null string.
     */
    public AutomatedManagementPaymentDT(String providerName, String sourceAccountNumber, String aim, String creditModelNumber, String creditNumber, String debitModelNumber, String debitNumber, String startDate, String expiryDate, String currency) {
        mProviderName = providerName;
        mSourceAccountNumber = sourceAccountNumber;
        mAim = aim;
        mCreditModelNumber = creditModelNumber;
        mCreditNumber = creditNumber;
        mDebitModelNumber = debitModelNumber;
        mDebitNumber = debitNumber;
        mStartDate = startDate;
        mExpiryDate = expiryDate;
        mCurrency = currency;
    }

    /**
     * Reads the ten strings back in the exact order writeToParcel wrote them. A reorder in either
     * method shifts values between fields without any error.
     */
    public AutomatedManagementPaymentDT(Parcel in) {
        mProviderName = in.readString();
        mSourceAccountNumber = in.readString();
        mAim = in.readString();
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
        mDebitModelNumber = in.readString();
        mDebitNumber = in.readString();
        mStartDate = in.readString();
        mExpiryDate = in.readString();
        mCurrency = in.readString();
    }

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

    /**
     * Returns the provider name as received from JSON, a parcel or the constructor, possibly null.
     */
    public String getProviderName() {
        return mProviderName;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public String getStartDate() {
        return mStartDate;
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

    public void setProviderName(String providerName) {
        mProviderName = providerName;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    /**
     * Writes provider name, source account, aim, the credit pair, the debit pair, start date,
     * expiry date, then currency. The Parcel constructor reads them back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProviderName);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mAim);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mStartDate);
        dest.writeString(mExpiryDate);
        dest.writeString(mCurrency);
    }
}
