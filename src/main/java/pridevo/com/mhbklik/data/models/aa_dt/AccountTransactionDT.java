/*
 * Holds one account transaction: ids, transaction and payment types, date and currency date,
 * currency, a nullable amount, source and destination account numbers, payer and recipient names,
 * payment purpose, expense type, bic, description, and the debit and credit model numbers and
 * numbers. Gson maps all of these from JSON through the SerializedName keys. The type crosses
 * Android Parcels through writeToParcel and the protected Parcel constructor, which share one
 * fixed field order. The amount is encoded as a presence byte, followed by the double only when
 * present; every other field is a string.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountTransactionDT implements Parcelable {
    @SerializedName("id")
    private  String mId;
    @SerializedName("accountId")
    private  String mAccountId;
    @SerializedName("transactionType")
    private  String mTransactionType;
    @SerializedName("paymentType")
    private  String mPaymentType;
    @SerializedName("date")
    private  String mDate;
    @SerializedName("currencyDate")
    private  String mCurrencyDate;
    @SerializedName("currency")
    private  String mCurrency;
    /**
     * The only non-string field, and the only one that needs special handling when parceled.
     */
    @SerializedName("amount")
    private  Double mAmount;
    @SerializedName("sourceAccountNumber")
    private  String mSourceAccountNumber;
    @SerializedName("destinationAccountNumber")
    private  String mDestinationAccountNumber;
    @SerializedName("payerName")
    private  String mPayerName;
    @SerializedName("recipientName")
    private  String mRecipientName;
    @SerializedName("paymentPurpose")
    private  String mPaymentPurpose;
    @SerializedName("expenseType")
    private String expenseType;
    @SerializedName("bic")
    private String bic;
    @SerializedName("description")
    private  String mDescription;
    @SerializedName("debitModelNumber")
    private  String mDebitModelNumber;
    @SerializedName("debitNumber")
    private  String mDebitNumber;
    @SerializedName("creditModelNumber")
    private  String mCreditModelNumber;
    @SerializedName("creditNumber")
    private  String mCreditNumber;

    /**
     * Stores all twenty arguments as given; the argument order matches the field order, so two
     * adjacent strings passed in swapped order compile but land in the wrong fields.
     */
    public AccountTransactionDT(String id, String accountId, String transactionType, String paymentType, String date, String currencyDate, String currency, Double amount, String sourceAccountNumber, String destinationAccountNumber, String payerName, String recipientName, String paymentPurpose, String expenseType, String bic, String description, String debitModelNumber, String debitNumber, String creditModelNumber, String creditNumber) {
        this.mId = id;
        this.mAccountId = accountId;
        this.mTransactionType = transactionType;
        this.mPaymentType = paymentType;
        this.mDate = date;
        this.mCurrencyDate = currencyDate;
        this.mCurrency = currency;
        this.mAmount = amount;
        this.mSourceAccountNumber = sourceAccountNumber;
        this.mDestinationAccountNumber = destinationAccountNumber;
        this.mPayerName = payerName;
        this.mRecipientName = recipientName;
        this.mPaymentPurpose = paymentPurpose;
        this.expenseType = expenseType;
        this.bic = bic;
        this.mDescription = description;
        this.mDebitModelNumber = debitModelNumber;
        this.mDebitNumber = debitNumber;
        this.mCreditModelNumber = creditModelNumber;
        this.mCreditNumber = creditNumber;
    }

    /**
     * Protected, so outside the class and its package the CREATOR is the way to rebuild an object
     * from a Parcel. It reads in the same order writeToParcel writes.
     */
    protected AccountTransactionDT(Parcel in) {
        mId = in.readString();
        mAccountId = in.readString();
        mTransactionType = in.readString();
        mPaymentType = in.readString();
        mDate = in.readString();
        mCurrencyDate = in.readString();
        mCurrency = in.readString();
        // A zero presence byte means no double follows. For example, a null amount was written as
        // the single byte 0, so reading 0 here sets null and the next read is the source account
        // number.
        if (in.readByte() == 0) {
            mAmount = null;
        } else {
            // Reached for presence byte 1: an amount of 12.5 was written as byte 1 followed by
            // 12.5, and here that 12.5 is read back.
            mAmount = in.readDouble();
        }
        // The remaining thirteen strings follow in the writer's order, from source account number
        // through to credit number.
        mSourceAccountNumber = in.readString();
        mDestinationAccountNumber = in.readString();
        mPayerName = in.readString();
        mRecipientName = in.readString();
        mPaymentPurpose = in.readString();
        expenseType = in.readString();
        bic = in.readString();
        mDescription = in.readString();
        mDebitModelNumber = in.readString();
        mDebitNumber = in.readString();
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
    }

    /**
     * Typed Creator: createFromParcel delegates to the Parcel constructor, and newArray returns a
     * correctly typed array for the Parcel framework.
     */
    public static final Creator<AccountTransactionDT> CREATOR = new Creator<AccountTransactionDT>() {
        @Override
        public AccountTransactionDT createFromParcel(Parcel in) {
            return new AccountTransactionDT(in);
        }

        @Override
        public AccountTransactionDT[] newArray(int size) {
            return new AccountTransactionDT[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountId() {
        return mAccountId;
    }

    /**
     * Returns null when the transaction was parceled or built without an amount.
     */
    public Double getAmount() {
        return mAmount;
    }

    public String getBic() {
        return bic;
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
        return expenseType;
    }

    public String getId() {
        return mId;
    }

    public String getPayerName() {
        return mPayerName;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    public void setAmount(Double amount) {
        this.mAmount = amount;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public void setCreditModelNumber(String creditModelNumber) {
        this.mCreditModelNumber = creditModelNumber;
    }

    public void setCreditNumber(String creditNumber) {
        this.mCreditNumber = creditNumber;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public void setCurrencyDate(String currencyDate) {
        this.mCurrencyDate = currencyDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setDebitModelNumber(String debitModelNumber) {
        this.mDebitModelNumber = debitModelNumber;
    }

    public void setDebitNumber(String debitNumber) {
        this.mDebitNumber = debitNumber;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.mDestinationAccountNumber = destinationAccountNumber;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setPayerName(String payerName) {
        this.mPayerName = payerName;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.mPaymentPurpose = paymentPurpose;
    }

    public void setPaymentType(String paymentType) {
        this.mPaymentType = paymentType;
    }

    public void setRecipientName(String recipientName) {
        this.mRecipientName = recipientName;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.mSourceAccountNumber = sourceAccountNumber;
    }

    public void setTransactionType(String transactionType) {
        this.mTransactionType = transactionType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them; the flags argument is
        // not used.
        dest.writeString(mId);
        dest.writeString(mAccountId);
        dest.writeString(mTransactionType);
        dest.writeString(mPaymentType);
        dest.writeString(mDate);
        dest.writeString(mCurrencyDate);
        dest.writeString(mCurrency);
        // Parcel has no nullable double, so a presence byte comes first: 0 on its own for null, or
        // 1 followed by the value. Unboxing a null amount into writeDouble would throw, and this
        // branch avoids that.
        if (mAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mAmount);
        }
        // The order from here on must match the reads in the Parcel constructor exactly.
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mPayerName);
        dest.writeString(mRecipientName);
        dest.writeString(mPaymentPurpose);
        dest.writeString(expenseType);
        dest.writeString(bic);
        dest.writeString(mDescription);
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
    }
}
