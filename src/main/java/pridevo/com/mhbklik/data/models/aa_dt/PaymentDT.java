/*
 * Models one payment record with thirty fields: twenty-nine strings and a nullable Double amount.
 * Each field is bound to a JSON key through @SerializedName, since the m-prefixed field names
 * differ from those keys. Dates, account numbers, codes and file content are kept as raw strings,
 * with no parsing or checks here. The object crosses Android component boundaries as a Parcelable,
 * and the Parcel constructor reads the thirty values in exactly the order writeToParcel writes
 * them. The amount is the only value with a flag byte, because it is the only field that is not a
 * string.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentDT implements Parcelable {


    @SerializedName("id")
    private String mId;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("paymentType")
    private String mPaymentType;

    @SerializedName("payerName")
    private String mPayerName;

    /**
     * Kept as text exactly as received; no date format is applied or checked here.
     */
    @SerializedName("date")
    private String mDate;

    @SerializedName("currencyDate")
    private String mCurrencyDate;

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
     * The only non-string field, and null when absent; reading and writing a Parcel handle it
     * through a presence byte.
     */
    @SerializedName("paymentAmount")
    private Double mPaymentAmount;

    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;

    @SerializedName("destinationAccountNumber")
    private String mDestinationAccountNumber;

    @SerializedName("paymentUrgency")
    private String mPaymentUrgency;

    /**
     * Stored as one string as received, with its MIME type in the next field; nothing here decodes
     * or checks it.
     */
    @SerializedName("paymentFileContent")
    private String mPaymentFileContent;

    @SerializedName("paymentFileMimeType")
    private String mPaymentFileMimeType;

    @SerializedName("costOption")
    private String mCostOption;

    @SerializedName("bankIdentifierCode")
    private String mBankIdentifierCode;

    @SerializedName("ibanCode")
    private String mIbanCode;

    @SerializedName("actions")
    private String mActions;

    @SerializedName("expenseType")
    private String mExpenseType;


    /**
     * Parameters are positional and nearly all are Strings, so swapping two arguments still
     * compiles and silently puts values in the wrong fields. Each argument is stored as given, and
     * null is accepted for any of them.
     */
    public PaymentDT(String id, String status, String paymentType, String payerName, String date, String currencyDate, String debitModelNumber, String debitNumber, String creditModelNumber, String creditNumber, String description, String paymentPurpose, String recipientName, String recipientAddress, String recipientCity, String recipientCountry, String recipientBankName, String recipientBankAddress, String currency, Double paymentAmount, String sourceAccountNumber, String destinationAccountNumber, String paymentUrgency, String paymentFileContent, String paymentFileMimeType, String costOption, String bankIdentifierCode, String ibanCode, String actions, String expenseType) {
        mId = id;
        mStatus = status;
        mPaymentType = paymentType;
        mPayerName = payerName;
        mDate = date;
        mCurrencyDate = currencyDate;
        mDebitModelNumber = debitModelNumber;
        mDebitNumber = debitNumber;
        mCreditModelNumber = creditModelNumber;
        mCreditNumber = creditNumber;
        mDescription = description;
        mPaymentPurpose = paymentPurpose;
        mRecipientName = recipientName;
        mRecipientAddress = recipientAddress;
        mRecipientCity = recipientCity;
        mRecipientCountry = recipientCountry;
        mRecipientBankName = recipientBankName;
        mRecipientBankAddress = recipientBankAddress;
        mCurrency = currency;
        mPaymentAmount = paymentAmount;
        mSourceAccountNumber = sourceAccountNumber;
        mDestinationAccountNumber = destinationAccountNumber;
        mPaymentUrgency = paymentUrgency;
        mPaymentFileContent = paymentFileContent;
        mPaymentFileMimeType = paymentFileMimeType;
        mCostOption = costOption;
        mBankIdentifierCode = bankIdentifierCode;
        mIbanCode = ibanCode;
        mActions = actions;
        mExpenseType = expenseType;
    }

    /**
     * Public, unlike the Parcel constructors of the other models, and called by CREATOR. Every
     * read is positional, so the sequence must match writeToParcel step by step. A field added in
     * one method but not the other shifts all later values, including the flag byte before the
     * amount.
     */
    public PaymentDT(Parcel in) {
        mId = in.readString();
        mStatus = in.readString();
        mPaymentType = in.readString();
        mPayerName = in.readString();
        mDate = in.readString();
        mCurrencyDate = in.readString();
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
        // Currency is the last string before the amount, so the next byte read is the amount's
        // presence flag.
        mCurrency = in.readString();
        // The amount is preceded by a flag byte, as in the other models here, so a null survives.
        mPaymentAmount = in.readByte() == 0 ? null : in.readDouble();
        // Plain string reads resume here, in the same order as the writes after the amount.
        mSourceAccountNumber = in.readString();
        mDestinationAccountNumber = in.readString();
        mPaymentUrgency = in.readString();
        mPaymentFileContent = in.readString();
        mPaymentFileMimeType = in.readString();
        mCostOption = in.readString();
        mBankIdentifierCode = in.readString();
        mIbanCode = in.readString();
        mActions = in.readString();
        // Last read; nothing follows in the payload written by writeToParcel.
        mExpenseType = in.readString();
    }

    public String getActions() {
        return mActions;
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

    public String getCurrencyDate() {
        return mCurrencyDate;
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

    public String getExpenseType() {
        return mExpenseType;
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
     * May return null when the JSON had no amount or null was set; a caller that unboxes it to
     * double would throw.
     */
    public Double getPaymentAmount() {
        return mPaymentAmount;
    }

    public String getPaymentFileContent() {
        return mPaymentFileContent;
    }

    public String getPaymentFileMimeType() {
        return mPaymentFileMimeType;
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

    public String getStatus() {
        return mStatus;
    }

    public void setActions(String actions) {
        mActions = actions;
    }

    public void setBankIdentifierCode(String bankIdentifierCode) {
        mBankIdentifierCode = bankIdentifierCode;
    }

    public void setCostOption(String costOption) {
        mCostOption = costOption;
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

    public void setCurrencyDate(String currencyDate) {
        mCurrencyDate = currencyDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setDebitModelNumber(String debitModelNumber) {
        mDebitModelNumber = debitModelNumber;
    }

    public void setDebitNumber(String debitNumber) {
        mDebitNumber = debitNumber;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        mDestinationAccountNumber = destinationAccountNumber;
    }

    public void setIbanCode(String ibanCode) {
        mIbanCode = ibanCode;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setPayerName(String payerName) {
        mPayerName = payerName;
    }

    /**
     * A null amount is allowed, and writeToParcel then writes only flag byte 0 with no double
     * after it.
     */
    public void setPaymentAmount(Double paymentAmount) {
        mPaymentAmount = paymentAmount;
    }

    public void setPaymentFileContent(String paymentFileContent) {
        mPaymentFileContent = paymentFileContent;
    }

    public void setPaymentFileMimeType(String paymentFileMimeType) {
        mPaymentFileMimeType = paymentFileMimeType;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        mPaymentPurpose = paymentPurpose;
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }

    public void setPaymentUrgency(String paymentUrgency) {
        mPaymentUrgency = paymentUrgency;
    }

    public void setRecipientAddress(String recipientAddress) {
        mRecipientAddress = recipientAddress;
    }

    public void setRecipientBankAddress(String recipientBankAddress) {
        mRecipientBankAddress = recipientBankAddress;
    }

    public void setRecipientBankName(String recipientBankName) {
        mRecipientBankName = recipientBankName;
    }

    public void setRecipientCity(String recipientCity) {
        mRecipientCity = recipientCity;
    }

    public void setRecipientCountry(String recipientCountry) {
        mRecipientCountry = recipientCountry;
    }

    public void setRecipientName(String recipientName) {
        mRecipientName = recipientName;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Android finds this static field by name to rebuild PaymentDT objects; createFromParcel
     * delegates to the public Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        @Override
        public PaymentDT createFromParcel(Parcel in) {
            return new PaymentDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mStatus);
        parcel.writeString(mPaymentType);
        parcel.writeString(mPayerName);
        parcel.writeString(mDate);
        parcel.writeString(mCurrencyDate);
        parcel.writeString(mDebitModelNumber);
        parcel.writeString(mDebitNumber);
        parcel.writeString(mCreditModelNumber);
        parcel.writeString(mCreditNumber);
        parcel.writeString(mDescription);
        parcel.writeString(mPaymentPurpose);
        parcel.writeString(mRecipientName);
        parcel.writeString(mRecipientAddress);
        parcel.writeString(mRecipientCity);
        parcel.writeString(mRecipientCountry);
        parcel.writeString(mRecipientBankName);
        parcel.writeString(mRecipientBankAddress);
        // Currency is written just before the amount's flag, matching the read order.
        parcel.writeString(mCurrency);
        // writeDouble takes a primitive, so a flag byte marks whether the Double is present.
        parcel.writeByte((byte) (mPaymentAmount == null ? 0 : 1));
        // The double is written only when the flag was 1, matching the conditional read. Example:
        // an amount of 12.5 writes byte 1 and then 12.5, while null writes byte 0 alone, and the
        // next read is then the source account string.
        if (mPaymentAmount != null) {
            parcel.writeDouble(mPaymentAmount);
        }
        // Back to strings, in the order the Parcel constructor expects after the amount.
        parcel.writeString(mSourceAccountNumber);
        parcel.writeString(mDestinationAccountNumber);
        parcel.writeString(mPaymentUrgency);
        parcel.writeString(mPaymentFileContent);
        parcel.writeString(mPaymentFileMimeType);
        parcel.writeString(mCostOption);
        parcel.writeString(mBankIdentifierCode);
        parcel.writeString(mIbanCode);
        parcel.writeString(mActions);
        // Last write; it pairs with the final read of mExpenseType in the Parcel constructor.
        parcel.writeString(mExpenseType);
    }
}
