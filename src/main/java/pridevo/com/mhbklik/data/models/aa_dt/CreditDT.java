/*
 * Models a credit with an id, a type, a nested CreditAccountDT, a currency, five Double amounts
 * and rates, and start and end dates kept as strings; Gson fills these from the matching JSON
 * keys. writeToParcel writes the fields in declaration order, with the nested object via
 * writeParcelable and the Doubles via writeValue, and the Parcel constructor reads them back in
 * that order. getInterestRate is the only accessor that changes what it returns: it gives 0.0 for
 * a missing rate, while the stored field itself stays null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditDT implements Parcelable
{

    @SerializedName("id")
    private String mId;
    @SerializedName("type")
    private String mType;
    /**
     * writeParcelable stores this object inside the credit's own Parcel data, between the type and
     * the currency.
     */
    @SerializedName("account")
    private CreditAccountDT mAccount;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("interestRate")
    private Double mInterestRate;
    @SerializedName("totalAmount")
    private Double mTotalAmount;
    @SerializedName("dueAmount")
    private Double mDueAmount;
    @SerializedName("undueAmount")
    private Double mUndueAmount;
    @SerializedName("installmentAmount")
    private Double mInstallmentAmount;
    @SerializedName("startDate")
    private String mStartDate;
    @SerializedName("endDate")
    private String mEndDate;


    public CreditDT(String id, String type, CreditAccountDT account, String currency, Double interestRate, Double totalAmount, Double dueAmount, Double undueAmount, Double installmentAmount, String startDate, String endDate)
    {
        this.mId = id;
        this.mType = type;
        this.mAccount = account;
        this.mCurrency = currency;
        this.mInterestRate = interestRate;
        this.mTotalAmount = totalAmount;
        this.mDueAmount = dueAmount;
        this.mUndueAmount = undueAmount;
        this.mInstallmentAmount = installmentAmount;
        this.mStartDate = startDate;
        this.mEndDate = endDate;
    }

    /**
     * Leaves every field null; fill it through the setters.
     */
    public CreditDT()
    {

    }

    public CreditDT(Parcel in)
    {
        mId = in.readString();
        mType = in.readString();
        // readParcelable reads the class name that writeParcelable wrote and returns null if a
        // null account was written.
        mAccount = in.readParcelable(CreditAccountDT.class.getClassLoader());
        mCurrency = in.readString();
        // Each Double comes back through readValue, so null stays null; the five reads follow the
        // order of writeToParcel: interest rate, total, due, undue, installment.
        mInterestRate = (Double) in.readValue(double.class.getClassLoader());
        mTotalAmount = (Double) in.readValue(double.class.getClassLoader());
        mDueAmount = (Double) in.readValue(double.class.getClassLoader());
        mUndueAmount = (Double) in.readValue(double.class.getClassLoader());
        mInstallmentAmount = (Double) in.readValue(double.class.getClassLoader());
        mStartDate = in.readString();
        mEndDate = in.readString();
    }

    public CreditAccountDT getAccount()
    {
        return mAccount;
    }

    public void setAccount(CreditAccountDT account)
    {
        this.mAccount = account;
    }

    public String getCurrency()
    {
        return mCurrency;
    }

    public void setCurrency(String currency)
    {
        this.mCurrency = currency;
    }

    public Double getDueAmount()
    {
        return mDueAmount;
    }

    public void setDueAmount(Double dueAmount)
    {
        this.mDueAmount = dueAmount;
    }

    public String getEndDate()
    {
        return mEndDate;
    }

    public void setEndDate(String endDate)
    {
        this.mEndDate = endDate;
    }

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        this.mId = id;
    }

    public Double getInstallmentAmount()
    {
        return mInstallmentAmount;
    }

    public void setInstallmentAmount(Double installmentAmount)
    {
        this.mInstallmentAmount = installmentAmount;
    }

    /**
     * Substitutes 0.0 for a missing rate, so callers can unbox without a null check. For example,
     * a JSON object without interestRate gives 0.0 here, while the other Double getters return
     * null for their missing keys.
     */
    public Double getInterestRate()
    {
        if (mInterestRate == null)
        {
            return 0.0;
        }
        return mInterestRate;
    }

    public void setInterestRate(Double interestRate)
    {
        this.mInterestRate = interestRate;
    }

    public String getStartDate()
    {
        return mStartDate;
    }

    public void setStartDate(String startDate)
    {
        this.mStartDate = startDate;
    }

    public Double getTotalAmount()
    {
        return mTotalAmount;
    }

    public void setTotalAmount(Double totalAmount)
    {
        this.mTotalAmount = totalAmount;
    }

    public String getType()
    {
        return mType;
    }

    public void setType(String type)
    {
        this.mType = type;
    }

    public Double getUndueAmount()
    {
        return mUndueAmount;
    }

    public void setUndueAmount(Double undueAmount)
    {
        this.mUndueAmount = undueAmount;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mType);
        dest.writeParcelable(mAccount, flags);
        dest.writeString(mCurrency);
        // Writes the raw field rather than getInterestRate(), so a null rate is still null after
        // unparcelling and still reads as 0.0 through the getter.
        dest.writeValue(mInterestRate);
        dest.writeValue(mTotalAmount);
        dest.writeValue(mDueAmount);
        dest.writeValue(mUndueAmount);
        dest.writeValue(mInstallmentAmount);
        dest.writeString(mStartDate);
        dest.writeString(mEndDate);
    }

    /**
     * Android looks this field up by name; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator()
    {
        @Override
        public Object createFromParcel(Parcel in)
        {
            return new CreditDT(in);
        }

        @Override
        public Object[] newArray(int size)
        {
            return new Object[size];
        }
    };
}
