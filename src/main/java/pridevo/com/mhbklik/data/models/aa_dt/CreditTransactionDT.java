/*
 * Describes one transaction with eleven fields that Gson fills from JSON keys such as
 * transactionType, amount and paymentPurpose, and that Android parcels through writeToParcel and
 * the Parcel constructor reached via CREATOR. The layout matches CreditAndCardTransactionDT field
 * for field, except that the amount is a Double, so a fractional amount such as 12.5 is kept as it
 * is. The amount is written with writeValue and read with readValue, which keeps a missing amount
 * as null; every other field is a string, dates included.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditTransactionDT implements Parcelable
{

    /**
     * Fields absent from the JSON stay null because Gson assigns only the keys it finds; no getter
     * supplies a default.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("transactionType")
    private String mTransactionType;
    @SerializedName("date")
    private String mDate;
    @SerializedName("currencyDate")
    private String mCurrencyDate;
    @SerializedName("currency")
    private String mCurrency;
    /**
     * Because this is a boxed Double, a missing amount is null instead of 0.0; callers that unbox
     * getAmount() must check for null first.
     */
    @SerializedName("amount")
    private Double mAmount;
    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;
    @SerializedName("payerName")
    private String mPayerName;
    @SerializedName("recipientName")
    private String mRecipientName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;


    /**
     * Assigns the eleven values as given, in field order, without checks.
     */
    public CreditTransactionDT(
            String id,
            String transactionType,
            String date,
            String currencyDate,
            String currency,
            Double amount,
            String sourceAccountNumber,
            String payerName,
            String recipientName,
            String description,
            String paymentPurpose)
    {
        this.mId = id;
        this.mTransactionType = transactionType;
        this.mDate = date;
        this.mCurrencyDate = currencyDate;
        this.mCurrency = currency;
        this.mAmount = amount;
        this.mSourceAccountNumber = sourceAccountNumber;
        this.mPayerName = payerName;
        this.mRecipientName = recipientName;
        this.mDescription = description;
        this.mPaymentPurpose = paymentPurpose;
    }

    /**
     * Because this constructor is protected, code outside the package and subclasses rebuilds
     * instances only through CREATOR. The reads must follow writeToParcel exactly: five strings,
     * the amount as a value, then five more strings.
     */
    protected CreditTransactionDT(Parcel in)
    {
        mId = in.readString();
        mTransactionType = in.readString();
        mDate = in.readString();
        mCurrencyDate = in.readString();
        mCurrency = in.readString();
        // readValue returns the boxed Double that writeValue stored, or null; switching to
        // readDouble would desynchronise the stream unless writeDouble also replaced writeValue.
        mAmount = (Double) in.readValue(double.class.getClassLoader());
        mSourceAccountNumber = in.readString();
        mPayerName = in.readString();
        mRecipientName = in.readString();
        mDescription = in.readString();
        mPaymentPurpose = in.readString();
    }

    /**
     * Android finds this field by name; newArray returns a typed array, so arrays of this class
     * can be parcelled.
     */
    public static final Creator<CreditTransactionDT> CREATOR = new Creator<CreditTransactionDT>()
    {
        @Override
        public CreditTransactionDT createFromParcel(Parcel in)
        {
            return new CreditTransactionDT(in);
        }

        @Override
        public CreditTransactionDT[] newArray(int size)
        {
            return new CreditTransactionDT[size];
        }
    };

    public Double getAmount()
    {
        return mAmount;
    }

    public void setAmount(Double amount)
    {
        this.mAmount = amount;
    }

    public String getCurrency()
    {
        return mCurrency;
    }

    public void setCurrency(String currency)
    {
        this.mCurrency = currency;
    }

    public String getCurrencyDate()
    {
        return mCurrencyDate;
    }

    public void setCurrencyDate(String currencyDate)
    {
        this.mCurrencyDate = currencyDate;
    }

    public String getDate()
    {
        return mDate;
    }

    public void setDate(String date)
    {
        this.mDate = date;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        this.mDescription = description;
    }

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        this.mId = id;
    }

    public String getPayerName()
    {
        return mPayerName;
    }

    public void setPayerName(String payerName)
    {
        this.mPayerName = payerName;
    }

    public String getPaymentPurpose()
    {
        return mPaymentPurpose;
    }

    public void setPaymentPurpose(String paymentPurpose)
    {
        this.mPaymentPurpose = paymentPurpose;
    }

    public String getRecipientName()
    {
        return mRecipientName;
    }

    public void setRecipientName(String recipientName)
    {
        this.mRecipientName = recipientName;
    }

    public String getSourceAccountNumber()
    {
        return mSourceAccountNumber;
    }

    public void setSourceAccountNumber(String sourceAccountNumber)
    {
        this.mSourceAccountNumber = sourceAccountNumber;
    }

    public String getTransactionType()
    {
        return mTransactionType;
    }

    public void setTransactionType(String transactionType)
    {
        this.mTransactionType = transactionType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order id, type, date, currency date, currency, amount, source account, payer,
        // recipient, description, purpose is the layout the Parcel constructor expects.
        dest.writeString(mId);
        dest.writeString(mTransactionType);
        dest.writeString(mDate);
        dest.writeString(mCurrencyDate);
        dest.writeString(mCurrency);
        // writeValue stores the boxed amount with a type tag, so null is preserved and readValue
        // can restore it.
        dest.writeValue(mAmount);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mPayerName);
        dest.writeString(mRecipientName);
        dest.writeString(mDescription);
        dest.writeString(mPaymentPurpose);
    }
}
