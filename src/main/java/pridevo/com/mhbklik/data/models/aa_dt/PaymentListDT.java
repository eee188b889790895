/*
 * Carries one payment's full details (payer, debit and credit references, recipient and recipient
 * bank, currency, amount, accounts and routing codes) as Gson reads them from JSON and as Android
 * passes them between components in a Parcel. Gson fills the private fields by their
 * SerializedName keys, and the accessors read or replace them one at a time. writeToParcel and the
 * Parcel constructor must walk all twenty-four fields in the same order, because a Parcel stores
 * values by position only. The amount is the one value written with writeValue instead of
 * writeString.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Only the amount is numeric; every other value, including account numbers and codes, is a String,
 * so letters or leading zeros sent as JSON strings are kept as received.
 */
public class PaymentListDT implements Parcelable{

    @SerializedName("id")
    private String mId;

    @SerializedName("paymentType")
    private String mPaymentType;

    @SerializedName("payerName")
    private String mPayerName;

    @SerializedName("date")
    private String mDate;

    /**
     * The model number and the number for the debit side are two separate strings; nothing here
     * joins or checks them, so callers see each exactly as the JSON gave it, and the credit pair
     * below works the same way.
     */
    @SerializedName("debitModelNumber")
    private String mDebitModelNumber;

    @SerializedName("debitNumber")
    private String mDebitNumber;

    @SerializedName("creditModelNumber")
    private String mCreditModelNumber;

    @SerializedName("creditNumber")
    private String mCreditNumber;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;

    @SerializedName("recipientName")
    private String mRecipientName;

    @SerializedName("recipientAddress")
    private String mRecipientAddress;

    @SerializedName("recipientCity")
    private String mRecipientCity;

    @SerializedName("recipientCountry")
    private String mRecipientCountry;

    @SerializedName("recipientBankName")
    private String mRecipientBankName;

    @SerializedName("recipientBankAddress")
    private String mRecipientBankAddress;

    @SerializedName("currency")
    private String mCurrency;

    /**
     * Boxed Double, so a JSON body without paymentAmount leaves it null; Gson accepts both 150 and
     * 150.75 here, and the getter returns the value with no rounding or currency scaling.
     */
    @SerializedName("paymentAmount")
    private Double mPaymentAmount;

    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;

    @SerializedName("destinationAccountNumber")
    private String mDestinationAccountNumber;

    @SerializedName("paymentUrgency")
    private String mPaymentUrgency;

    @SerializedName("costOption")
    private String mCostOption;

    /**
     * The bank identifier and the IBAN are stored and returned as received, with no format or
     * checksum check anywhere in this class.
     */
    @SerializedName("bankIdentifierCode")
    private String mBankIdentifierCode;

    @SerializedName("ibanCode")
    private String mIbanCode;

    /**
     * The framework finds this creator by the field name CREATOR, so it must stay public and
     * static under this name; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new PaymentListDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    /**
     * Assigns all twenty-four arguments by position with no checks. Most of them are Strings, so
     * swapping two neighbours, for example debitNumber and creditNumber, still compiles and stores
     * each value in the other's field.
     */
    public PaymentListDT(String mId, String mPaymentType, String mPayerName, String mDate, String mDebitModelNumber, String mDebitNumber, String mCreditModelNumber, String mCreditNumber, String mDescription, String mPaymentPurpose, String mRecipientName, String mRecipientAddress, String mRecipientCity, String mRecipientCountry, String mRecipientBankName, String mRecipientBankAddress, String mCurrency, Double mPaymentAmount, String mSourceAccountNumber, String mDestinationAccountNumber, String mPaymentUrgency, String mCostOption, String mBankIdentifierCode, String mIbanCode) {
        this.mId = mId;
        this.mPaymentType = mPaymentType;
        this.mPayerName = mPayerName;
        this.mDate = mDate;
        this.mDebitModelNumber = mDebitModelNumber;
        this.mDebitNumber = mDebitNumber;
        this.mCreditModelNumber = mCreditModelNumber;
        this.mCreditNumber = mCreditNumber;
        this.mDescription = mDescription;
        this.mPaymentPurpose = mPaymentPurpose;
        this.mRecipientName = mRecipientName;
        this.mRecipientAddress = mRecipientAddress;
        this.mRecipientCity = mRecipientCity;
        this.mRecipientCountry = mRecipientCountry;
        this.mRecipientBankName = mRecipientBankName;
        this.mRecipientBankAddress = mRecipientBankAddress;
        this.mCurrency = mCurrency;
        this.mPaymentAmount = mPaymentAmount;
        this.mSourceAccountNumber = mSourceAccountNumber;
        this.mDestinationAccountNumber = mDestinationAccountNumber;
        this.mPaymentUrgency = mPaymentUrgency;
        this.mCostOption = mCostOption;
        this.mBankIdentifierCode = mBankIdentifierCode;
        this.mIbanCode = mIbanCode;
    }


    /**
     * Mirrors writeToParcel step by step: seventeen strings from id through currency, then the
     * amount, then six strings from sourceAccountNumber through ibanCode. Changing one side only
     * would make every later value land one field off.
     */
    public PaymentListDT(Parcel in) {
        mId = in.readString();
        mPaymentType = in.readString();
        mPayerName = in.readString();
        mDate = in.readString();
        mDebitModelNumber = in.readString();
        mDebitNumber = in.readString();
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
        mDescription = in.readString();
        mPaymentPurpose = in.readString();
        mRecipientName = in.readString();
        mRecipientAddress = in.readString();
        mRecipientCity = in.readString();
        mRecipientCountry = in.readString();
        mRecipientBankName = in.readString();
        mRecipientBankAddress = in.readString();
        mCurrency = in.readString();
        // The amount comes back as written, so after a round trip it is null if the JSON omitted
        // it.
        mPaymentAmount = (Double) in.readValue(Double.class.getClassLoader());
        // Plain string reads resume only after readValue has consumed both the amount's type
        // marker and its value, which keeps the remaining positions aligned with the writer.
        mSourceAccountNumber = in.readString();
        mDestinationAccountNumber = in.readString();
        mPaymentUrgency = in.readString();
        mCostOption = in.readString();
        mBankIdentifierCode = in.readString();
        mIbanCode = in.readString();
    }

    public String getBankIdentifierCode() {
        return mBankIdentifierCode;
    }

    public String getCostOption() {
        return mCostOption;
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

    public String getDate() {
        return mDate;
    }

    public String getDebitModelNumber() {
        return mDebitModelNumber;
    }

    public String getDebitNumber() {
        return mDebitNumber;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDestinationAccountNumber() {
        return mDestinationAccountNumber;
    }

    public String getIbanCode() {
        return mIbanCode;
    }

    public String getId() {
        return mId;
    }

    public String getPayerName() {
        return mPayerName;
    }

    /**
     * May return null because the field is a boxed Double, so callers must check for null before
     * unboxing it to a double.
     */
    public Double getPaymentAmount() {
        return mPaymentAmount;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public String getPaymentUrgency() {
        return mPaymentUrgency;
    }

    public String getRecipientAddress() {
        return mRecipientAddress;
    }

    public String getRecipientBankAddress() {
        return mRecipientBankAddress;
    }

    public String getRecipientBankName() {
        return mRecipientBankName;
    }

    public String getRecipientCity() {
        return mRecipientCity;
    }

    public String getRecipientCountry() {
        return mRecipientCountry;
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public void setBankIdentifierCode(String mBankIdentifierCode) {
        this.mBankIdentifierCode = mBankIdentifierCode;
    }

    public void setCostOption(String mCostOption) {
        this.mCostOption = mCostOption;
    }

    public void setCreditModelNumber(String mCreditModelNumber) {
        this.mCreditModelNumber = mCreditModelNumber;
    }

    public void setCreditNumber(String mCreditNumber) {
        this.mCreditNumber = mCreditNumber;
    }

    public void setCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public void setDebitModelNumber(String mDebitModelNumber) {
        this.mDebitModelNumber = mDebitModelNumber;
    }

    public void setDebitNumber(String mDebitNumber) {
        this.mDebitNumber = mDebitNumber;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setDestinationAccountNumber(String mDestinationAccountNumber) {
        this.mDestinationAccountNumber = mDestinationAccountNumber;
    }

    public void setIbanCode(String mIbanCode) {
        this.mIbanCode = mIbanCode;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setPayerName(String mPayerName) {
        this.mPayerName = mPayerName;
    }

    /**
     * Accepts null; the amount then stays null through Gson output and through a Parcel round trip
     * alike.
     */
    public void setPaymentAmount(Double mPaymentAmount) {
        this.mPaymentAmount = mPaymentAmount;
    }

    public void setPaymentPurpose(String mPaymentPurpose) {
        this.mPaymentPurpose = mPaymentPurpose;
    }

    public void setPaymentType(String mPaymentType) {
        this.mPaymentType = mPaymentType;
    }

    public void setPaymentUrgency(String mPaymentUrgency) {
        this.mPaymentUrgency = mPaymentUrgency;
    }

    public void setRecipientAddress(String mRecipientAddress) {
        this.mRecipientAddress = mRecipientAddress;
    }

    public void setRecipientBankAddress(String mRecipientBankAddress) {
        this.mRecipientBankAddress = mRecipientBankAddress;
    }

    public void setRecipientBankName(String mRecipientBankName) {
        this.mRecipientBankName = mRecipientBankName;
    }

    public void setRecipientCity(String mRecipientCity) {
        this.mRecipientCity = mRecipientCity;
    }

    public void setRecipientCountry(String mRecipientCountry) {
        this.mRecipientCountry = mRecipientCountry;
    }

    public void setRecipientName(String mRecipientName) {
        this.mRecipientName = mRecipientName;
    }

    public void setSourceAccountNumber(String mSourceAccountNumber) {
        this.mSourceAccountNumber = mSourceAccountNumber;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order that the Parcel constructor reads; flags is not consulted, so the
     * output is the same for return values and ordinary writes. Any new field must be added at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPaymentType);
        dest.writeString(mPayerName);
        dest.writeString(mDate);
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
        dest.writeString(mDescription);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mRecipientName);
        dest.writeString(mRecipientAddress);
        dest.writeString(mRecipientCity);
        dest.writeString(mRecipientCountry);
        dest.writeString(mRecipientBankName);
        dest.writeString(mRecipientBankAddress);
        dest.writeString(mCurrency);
        // writeValue keeps a null amount. Every other field is a String, and a null String
        // survives the round trip.
        dest.writeValue(mPaymentAmount);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mPaymentUrgency);
        dest.writeString(mCostOption);
        dest.writeString(mBankIdentifierCode);
        dest.writeString(mIbanCode);
    }
}
