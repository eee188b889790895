/*
 * Carries the data for an international payment order: payer, source account, recipient name and
 * address, bank codes, currency, amount, expense type, an attached file with its MIME type, a date
 * and a channel. Gson maps the fields to JSON through the @SerializedName keys. One constructor
 * takes every value; a shorter one starts a form from just the source account and currency, with
 * the other fields set to defaults. The Parcelable part writes the text fields and a null-flagged
 * amount in a fixed order, and the protected Parcel constructor must read them back in that same
 * order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** 
 * <h1>International Payment DT</h1>
 * <p><b><u>
 * DT representing the international payment
 * </u></b></p>
 * <br/>
 */

public class InternationalPaymentDT implements Parcelable {

    /**
     * Each field maps to the JSON key named in its annotation, so renaming a Java field does not
     * change the JSON.
     */
    @SerializedName("description") private String mDescription;
    @SerializedName("payerName") private String mPayerName;
    /**
     * The amount is the only numeric field; it is a boxed Double, so it can be null, and the
     * parcel code handles that case with a flag byte.
     */
    @SerializedName("paymentAmount") private Double mPaymentAmount;
    @SerializedName("paymentBasis") private String mPaymentBasis;
    @SerializedName("recipientAddress") private String mRecipientAddress;
    @SerializedName("recipientCity") private String mRecipientCity;
    @SerializedName("recipientCountry") private String mRecipientCountry;
    @SerializedName("recipientName") private String mRecipientName;
    @SerializedName("sourceAccountNumber") private String mSourceAccountNumber;
    @SerializedName("currency") private String mCurrency;
    @SerializedName("expenseType") private String mExpenseType;
    @SerializedName("bankIdentifierCode") private String mBankIdentifierCode;
    @SerializedName("ibanCode") private String mIbanCode;
    /**
     * File content and MIME type are kept as plain strings and passed on unchanged; no encoding or
     * decoding of the content happens here.
     */
    @SerializedName("paymentFileContent") private String mPaymentFileContent;
    @SerializedName("paymentFileMimeType") private String mPaymentFileMimeType;
    @SerializedName("paymentDate") private String mPaymentDate;
    @SerializedName("paymentChannel") private String mPaymentChannel;

    // ----------------------------------------
    // Getters and Setters
    // ----------------------------------------
    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPayerName() {
        return mPayerName;
    }
    public void setPayerName(String payerName) {
        mPayerName = payerName;
    }

    public Double getPaymentAmount() {
        return mPaymentAmount;
    }
    public void setPaymentAmount(Double paymentAmount) {
        mPaymentAmount = paymentAmount;
    }

    public String getPaymentBasis() {
        return mPaymentBasis;
    }
    public void setPaymentBasis(String paymentBasis) {
        mPaymentBasis = paymentBasis;
    }

    public String getRecipientAddress() {
        return mRecipientAddress;
    }
    public void setRecipientAddress(String recipientAddress) {
        mRecipientAddress = recipientAddress;
    }

    public String getRecipientCity() {
        return mRecipientCity;
    }
    public void setRecipientCity(String recipientCity) {
        mRecipientCity = recipientCity;
    }

    public String getRecipientCountry() {
        return mRecipientCountry;
    }
    public void setRecipientCountry(String recipientCountry) {
        mRecipientCountry = recipientCountry;
    }

    public String getRecipientName() {
        return mRecipientName;
    }
    public void setRecipientName(String recipientName) {
        mRecipientName = recipientName;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }
    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    public String getCurrency() {
        return mCurrency;
    }
    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getExpenseType() {
        return mExpenseType;
    }
    public void setExpenseType(String expenseType) {
        mExpenseType = expenseType;
    }

    public String getBankIdentifierCode() {
        return mBankIdentifierCode;
    }
    public void setBankIdentifierCode(String bankIdentifierCode) {
        mBankIdentifierCode = bankIdentifierCode;
    }

    public String getIbanCode() {
        return mIbanCode;
    }
    public void setIbanCode(String ibanCode) {
        mIbanCode = ibanCode;
    }

    public String getPaymentFileContent() {
        return mPaymentFileContent;
    }
    public void setPaymentFileContent(String paymentFileContent) {
        mPaymentFileContent = paymentFileContent;
    }

    public String getPaymentFileMimeType() {
        return mPaymentFileMimeType;
    }
    public void setPaymentFileMimeType(String paymentFileMimeType) {
        mPaymentFileMimeType = paymentFileMimeType;
    }

    public String getPaymentDate() {
        return mPaymentDate;
    }
    public void setPaymentDate(String paymentDate) {
        mPaymentDate = paymentDate;
    }

    public String getPaymentChannel() {
        return mPaymentChannel;
    }
    public void setPaymentChannel(String paymentChannel) {
        mPaymentChannel = paymentChannel;
    }

    // ----------------------------------------
    // Constructing
    // ----------------------------------------
    public InternationalPaymentDT(String payerName, String sourceAccountNumber, String description, String paymentBasis, String recipientName, String recipientAddress, String recipientCity, String recipientCountry, String currency, Double paymentAmount, String expenseType, String bankIdentifierCode, String ibanCode, String paymentFileContent, String paymentFileMimeType, String paymentDate, String paymentChannel){
        // The parameters come in a different order from the field declarations but in the same
        // order as the parcel format; each argument is assigned to its field by name, so the order
        // of these lines does not matter.
        mDescription = description;
        mPayerName = payerName;
        mPaymentAmount = paymentAmount;
        mPaymentBasis = paymentBasis;
        mRecipientAddress = recipientAddress;
        mRecipientCity = recipientCity;
        mRecipientCountry = recipientCountry;
        mRecipientName = recipientName;
        mSourceAccountNumber = sourceAccountNumber;
        mCurrency = currency;
        mExpenseType = expenseType;
        mBankIdentifierCode = bankIdentifierCode;
        mIbanCode = ibanCode;
        mPaymentFileContent = paymentFileContent;
        mPaymentFileMimeType = paymentFileMimeType;
        mPaymentDate = paymentDate;
        mPaymentChannel = paymentChannel;

    }

    /**
     * Sets up a blank payment for a given account and currency: the amount starts at 0.0, and the
     * description, payer, basis, recipient, expense type, bank code, IBAN, file and date fields
     * start as empty strings so that form code can read them before the user fills them in.
     */
    public InternationalPaymentDT(String sourceAccountNumber, String currency){
        mDescription = "";
        mPayerName = "";
        mPaymentAmount = 0.0;
        mPaymentBasis = "";
        mRecipientAddress = "";
        mRecipientCity = "";
        mRecipientCountry = "";
        mRecipientName = "";
        mSourceAccountNumber = sourceAccountNumber;
        mCurrency = currency;
        mExpenseType = "";
        mBankIdentifierCode = "";
        mIbanCode = "";
        mPaymentFileContent = "";
        mPaymentFileMimeType = "";
        mPaymentDate = "";
    }
    
    // ----------------------------------------
    // Parcelable
    // ----------------------------------------
    protected InternationalPaymentDT(Parcel in) {
        // Reads the strings in the order writeToParcel writes them, starting with payer name and
        // source account; the amount sits after the currency string.
        mPayerName = in.readString();
        mSourceAccountNumber = in.readString();
        mDescription = in.readString();
        mPaymentBasis = in.readString();
        mRecipientName = in.readString();
        mRecipientAddress = in.readString();
        mRecipientCity = in.readString();
        mRecipientCountry = in.readString();
        mCurrency = in.readString();
        // The flag byte tells whether a double follows: 0 means null with no double stored, and
        // any other value means the next eight bytes are the amount.
        if (in.readByte() == 0) {
            mPaymentAmount = null;
        } else {
            mPaymentAmount = in.readDouble();
        }
        // The remaining seven strings follow the amount in write order, ending with the payment
        // channel.
        mExpenseType = in.readString();
        mBankIdentifierCode = in.readString();
        mIbanCode = in.readString();
        mPaymentFileContent = in.readString();
        mPaymentFileMimeType = in.readString();
        mPaymentDate = in.readString();
        mPaymentChannel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here must line up with the matching read in the Parcel constructor, or all
        // later fields would be read from the wrong positions.
        dest.writeString(mPayerName);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDescription);
        dest.writeString(mPaymentBasis);
        dest.writeString(mRecipientName);
        dest.writeString(mRecipientAddress);
        dest.writeString(mRecipientCity);
        dest.writeString(mRecipientCountry);
        dest.writeString(mCurrency);
        // writeDouble cannot store null, so a flag byte comes first; for example, 25.5 is written
        // as byte 1 followed by 25.5, and a null amount as byte 0 with no double after it.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This Creator is typed, so newArray returns an InternationalPaymentDT array and
     * createFromParcel calls the protected Parcel constructor.
     */
    public static final Creator<InternationalPaymentDT> CREATOR = new Creator<InternationalPaymentDT>() {
        @Override
        public InternationalPaymentDT createFromParcel(Parcel in) {
            return new InternationalPaymentDT(in);
        }

        @Override
        public InternationalPaymentDT[] newArray(int size) {
            return new InternationalPaymentDT[size];
        }
    };
}
