/*
 * Holds the fields of an international payment update as a mutable value object that Gson maps to
 * and from the JSON keys named in @SerializedName, and that Android can pass between components as
 * a Parcelable. A caller either builds it with the twenty-argument constructor or lets Gson fill
 * the fields, then reads and changes values through the getters and setters. For parceling,
 * writeToParcel emits the fields in one fixed order and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must always change together.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class InternationalPaymentUpdateDT implements Parcelable {

    @SerializedName("bankIdentifierCode")
    private String mBankIdentifierCode;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("expenseType")
    private String mExpenseType;

    @SerializedName("ibanCode")
    private String mIbanCode;

    @SerializedName("id")
    private String mId;

    @SerializedName("payerName")
    private String mPayerName;

    /**
     * Boxed Double so a payment without an amount stays null; because of this the parcel code
     * writes a presence byte before the number.
     */
    @SerializedName("paymentAmount")
    private Double mPaymentAmount;

    /**
     * The JSON key is paymentBasis while the field and constructor parameter use purpose;
     * getPaymentBasis and setPaymentBasis read and write this field.
     */
    @SerializedName("paymentBasis")
    private String mPaymentPurpose;

    @SerializedName("paymentChannel")
    private String mPaymentChannel;

    @SerializedName("paymentDate")
    private String mPaymentDate;

    /**
     * Kept as a plain string in JSON and in the parcel; this class neither encodes nor decodes the
     * content, and the MIME type travels in a separate field.
     */
    @SerializedName("paymentFileContent")
    private String mPaymentFileContent;

    @SerializedName("paymentFileMimeType")
    private String mPaymentFileMimeType;

    @SerializedName("recipientAddress")
    private String mRecipientAddress;

    @SerializedName("recipientBankAddress")
    private String mRecipientBankAddress;

    @SerializedName("recipientBankName")
    private String mRecipientBankName;

    @SerializedName("recipientCity")
    private String mRecipientCity;

    @SerializedName("recipientCountry")
    private String mRecipientCountry;

    @SerializedName("recipientName")
    private String mRecipientName;

    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;

    /**
     * Parameters follow the parcel order (id, payer, source account, description, purpose,
     * recipient details, bank details, currency, amount, expense type, BIC, IBAN, file content,
     * MIME type, date, channel), not the field declaration order, so positional callers must
     * follow this list.
     */
    public InternationalPaymentUpdateDT(String mId, String mPayerName, String mSourceAccountNumber, String mDescription, String mPaymentPurpose, String mRecipientName, String mRecipientAddress, String mRecipientCity, String mRecipientCountry, String mRecipientBankName, String mRecipientBankAddress, String mCurrency, Double mPaymentAmount, String mExpenseType, String mBankIdentifierCode, String mIbanCode, String mPaymentFileContent, String mPaymentFileMimeType, String mPaymentDate, String mPaymentChannel) {
        this.mId = mId;
        this.mPayerName = mPayerName;
        this.mSourceAccountNumber = mSourceAccountNumber;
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
        this.mExpenseType = mExpenseType;
        this.mBankIdentifierCode = mBankIdentifierCode;
        this.mIbanCode = mIbanCode;
        this.mPaymentFileContent = mPaymentFileContent;
        this.mPaymentFileMimeType = mPaymentFileMimeType;
        this.mPaymentDate = mPaymentDate;
        this.mPaymentChannel = mPaymentChannel;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel stores no field
     * names, so swapping two string reads would silently put one value into another field.
     */
    protected InternationalPaymentUpdateDT(Parcel in) {
        mId = in.readString();
        mPayerName = in.readString();
        mSourceAccountNumber = in.readString();
        mDescription = in.readString();
        mPaymentPurpose = in.readString();
        mRecipientName = in.readString();
        mRecipientAddress = in.readString();
        mRecipientCity = in.readString();
        mRecipientCountry = in.readString();
        mRecipientBankName = in.readString();
        mRecipientBankAddress = in.readString();
        mCurrency = in.readString();
        // A zero marker byte means the amount was null when written, any other value means a
        // double follows; an amount of 150.5 is read as byte 1 then 150.5, while null is a lone
        // byte 0.
        if (in.readByte() == 0) {
            mPaymentAmount = null;
        } else {
            mPaymentAmount = in.readDouble();
        }
        // The remaining strings resume right after the amount block, so this read depends on the
        // marker having been consumed correctly.
        mExpenseType = in.readString();
        mBankIdentifierCode = in.readString();
        mIbanCode = in.readString();
        mPaymentFileContent = in.readString();
        mPaymentFileMimeType = in.readString();
        mPaymentDate = in.readString();
        mPaymentChannel = in.readString();
    }

    /**
     * Returns no flags because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankIdentifierCode() {
        return mBankIdentifierCode;
    }

    public void setBankIdentifierCode(String mBankIdentifierCode) {
        this.mBankIdentifierCode = mBankIdentifierCode;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getExpenseType() {
        return mExpenseType;
    }

    public void setExpenseType(String mExpenseType) {
        this.mExpenseType = mExpenseType;
    }

    public String getIbanCode() {
        return mIbanCode;
    }

    public void setIbanCode(String mIbanCode) {
        this.mIbanCode = mIbanCode;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getPayerName() {
        return mPayerName;
    }

    public void setPayerName(String mPayerName) {
        this.mPayerName = mPayerName;
    }

    public Double getPaymentAmount() {
        return mPaymentAmount;
    }

    public void setPaymentAmount(Double mPaymentAmount) {
        this.mPaymentAmount = mPaymentAmount;
    }

    /**
     * Named after the JSON key rather than the field it returns.
     */
    public String getPaymentBasis() {
        return mPaymentPurpose;
    }

    public void setPaymentBasis(String mPaymentPurpose) {
        this.mPaymentPurpose = mPaymentPurpose;
    }

    public String getPaymentChannel() {
        return mPaymentChannel;
    }

    public void setPaymentChannel(String mPaymentChannel) {
        this.mPaymentChannel = mPaymentChannel;
    }

    public String getPaymentDate() {
        return mPaymentDate;
    }

    public void setPaymentDate(String mPaymentDate) {
        this.mPaymentDate = mPaymentDate;
    }

    public String getPaymentFileContent() {
        return mPaymentFileContent;
    }

    public void setPaymentFileContent(String mPaymentFileContent) {
        this.mPaymentFileContent = mPaymentFileContent;
    }

    public String getPaymentFileMimeType() {
        return mPaymentFileMimeType;
    }

    public void setPaymentFileMimeType(String mPaymentFileMimeType) {
        this.mPaymentFileMimeType = mPaymentFileMimeType;
    }

    public String getRecipientAddress() {
        return mRecipientAddress;
    }

    public void setRecipientAddress(String mRecipientAddress) {
        this.mRecipientAddress = mRecipientAddress;
    }

    public String getRecipientBankAddress() {
        return mRecipientBankAddress;
    }

    public void setRecipientBankAddress(String mRecipientBankAddress) {
        this.mRecipientBankAddress = mRecipientBankAddress;
    }

    public String getRecipientBankName() {
        return mRecipientBankName;
    }

    public void setRecipientBankName(String mRecipientBankName) {
        this.mRecipientBankName = mRecipientBankName;
    }

    public String getRecipientCity() {
        return mRecipientCity;
    }

    public void setRecipientCity(String mRecipientCity) {
        this.mRecipientCity = mRecipientCity;
    }

    public String getRecipientCountry() {
        return mRecipientCountry;
    }

    public void setRecipientCountry(String mRecipientCountry) {
        this.mRecipientCountry = mRecipientCountry;
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public void setRecipientName(String mRecipientName) {
        this.mRecipientName = mRecipientName;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public void setSourceAccountNumber(String mSourceAccountNumber) {
        this.mSourceAccountNumber = mSourceAccountNumber;
    }

    /**
     * Strings go through writeString, which accepts null, so only the amount needs its own
     * presence marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPayerName);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDescription);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mRecipientName);
        dest.writeString(mRecipientAddress);
        dest.writeString(mRecipientCity);
        dest.writeString(mRecipientCountry);
        dest.writeString(mRecipientBankName);
        dest.writeString(mRecipientBankAddress);
        dest.writeString(mCurrency);
        // writeDouble takes a primitive, and unboxing a null amount would throw a
        // NullPointerException; the 0 or 1 byte tells the reader whether a double follows.
        if (mPaymentAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mPaymentAmount);
        }
        dest.writeString(mExpenseType);
        dest.writeString(mBankIdentifierCode);
        dest.writeString(mIbanCode);
        dest.writeString(mPaymentFileContent);
        dest.writeString(mPaymentFileMimeType);
        dest.writeString(mPaymentDate);
        dest.writeString(mPaymentChannel);
    }

    /**
     * Lets Android rebuild single instances and typed arrays from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<InternationalPaymentUpdateDT> CREATOR = new Creator<InternationalPaymentUpdateDT>() {
        @Override
        public InternationalPaymentUpdateDT createFromParcel(Parcel in) {
            return new InternationalPaymentUpdateDT(in);
        }

        @Override
        public InternationalPaymentUpdateDT[] newArray(int size) {
            return new InternationalPaymentUpdateDT[size];
        }
    };
}
