/*
 * Describes one transaction with eleven fields that Gson fills from JSON keys such as
 * transactionType, amount and paymentPurpose, and that Android parcels so the object can travel in
 * Intents or Bundles. Every field except the amount is a string, dates included, so no date
 * parsing happens here. writeToParcel emits the fields in declaration order, and the Parcel
 * constructor, called by CREATOR, reads them back in that same order. Only the amount goes through
 * writeValue and readValue, so it may be null. Because the amount is an Integer, a fractional JSON
 * amount such as 12.5 makes Gson's parse fail instead of being rounded.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditAndCardTransactionDT implements Parcelable
{

    /**
     * Fields left out of the JSON stay null, because Gson assigns only the keys it finds; every
     * getter returns the raw field with no default.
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
     * Being boxed, a missing amount stays null and is kept distinct from an amount of 0.
     */
    @SerializedName("amount")
    private Integer mAmount;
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
     * Assigns all eleven values as given, in the same order as the fields and the parcel layout;
     * nothing is checked, so nulls are kept.
     */
    public CreditAndCardTransactionDT(
            String id,
            String transactionType,
            String date,
            String currencyDate,
            String currency,
            Integer amount,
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
     * Reads fields in the exact order writeToParcel writes them. The amount comes back through
     * readValue, so a null amount stays null after unparcelling.
     */
    public CreditAndCardTransactionDT(Parcel in)
    {
        // Each readString consumes the next string slot, so the five reads before the amount must
        // match the five writeString calls that come before writeValue.
        mId = in.readString();
        mTransactionType = in.readString();
        mDate = in.readString();
        mCurrencyDate = in.readString();
        mCurrency = in.readString();
        // readValue pairs with writeValue below; changing either without the other shifts every
        // following field.
        mAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        // The remaining five strings follow the amount in the same order as in writeToParcel,
        // ending with the payment purpose.
        mSourceAccountNumber = in.readString();
        mPayerName = in.readString();
        mRecipientName = in.readString();
        mDescription = in.readString();
        mPaymentPurpose = in.readString();
    }

    public Integer getAmount()
    {
        return mAmount;
    }

    public void setAmount(Integer amount)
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
        // This order must mirror the Parcel constructor: id, type, date, currency date, currency,
        // amount, then the five name and text fields.
        dest.writeString(mId);
        dest.writeString(mTransactionType);
        dest.writeString(mDate);
        dest.writeString(mCurrencyDate);
        dest.writeString(mCurrency);
        // writeValue keeps a null amount, for instance when the JSON omits "amount",
        // so it is written as null instead of being unboxed.
        dest.writeValue(mAmount);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mPayerName);
        dest.writeString(mRecipientName);
        dest.writeString(mDescription);
        dest.writeString(mPaymentPurpose);
    }

    /**
     * Android looks this field up by name to rebuild instances; createFromParcel delegates to the
     * public Parcel constructor, and newArray returns a typed array of the requested size.
     */
    public static final Creator<CreditAndCardTransactionDT> CREATOR = new Creator<CreditAndCardTransactionDT>()
    {
        @Override
        public CreditAndCardTransactionDT createFromParcel(Parcel in)
        {
            return new CreditAndCardTransactionDT(in);
        }

        @Override
        public CreditAndCardTransactionDT[] newArray(int size)
        {
            return new CreditAndCardTransactionDT[size];
        }
    };
}
