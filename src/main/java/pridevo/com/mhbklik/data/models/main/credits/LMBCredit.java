/*
 * Holds one credit entry that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Each of the nine fields is a String, so amounts, interest and the maturity date
 * arrive and leave as text with no parsing or checks. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, and a setter changes only the one field it names.
 */
package pridevo.com.mhbklik.data.models.main.credits;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBCredit implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("accountNumber")
    private String mAccountNumber;

    @SerializedName("amount")
    private String mAmount;

    /**
     * Gson fills this field from the JSON key "undueAmount".
     */
    @SerializedName("undueAmount")
    private String mNedospjelo;

    /**
     * Gson fills this field from the JSON key "dueAmount".
     */
    @SerializedName("dueAmount")
    private String mDospjelo;

    @SerializedName("interest")
    private String mInterest;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("type")
    private String mType;

    @SerializedName("maturityDate")
    private String mMaturityDate;

    /**
     * Reads the nine strings in the exact order writeToParcel writes them, which is not the order
     * the fields are declared in: mDospjelo comes before mInterest and mNedospjelo, and mType
     * comes before mCurrency. Reordering only one side would put values in the wrong fields.
     */
    public LMBCredit(Parcel in) {
        mId = in.readString();
        mAccountNumber = in.readString();
        mAmount = in.readString();
        mDospjelo = in.readString();
        mInterest = in.readString();
        mNedospjelo = in.readString();
        mType = in.readString();
        mCurrency = in.readString();
        mMaturityDate = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field; createFromParcel hands
     * the Parcel to the constructor above.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public LMBCredit createFromParcel(Parcel in) {
            return new LMBCredit(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getId() {
        return mId;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDospjelo() {
        return mDospjelo;
    }

    public String getInterest() {
        return mInterest;
    }

    public String getMaturityDate() {
        return mMaturityDate;
    }

    public String getNedospjelo() {
        return mNedospjelo;
    }

    public String getType() {
        return mType;
    }

    public void setAccountNumber(String mAccountNumber) {
        this.mAccountNumber = mAccountNumber;
    }

    public void setAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    public void setDospjelo(String mDospjelo) {
        this.mDospjelo = mDospjelo;
    }

    public void setInterest(String mInterest) {
        this.mInterest = mInterest;
    }

    public void setMaturityDate(String mMaturityDate) {
        this.mMaturityDate = mMaturityDate;
    }

    public void setNedospjelo(String mNedospjelo) {
        this.mNedospjelo = mNedospjelo;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order, from id through maturity date, must stay in step with the Parcel constructor. A
     * null field is written as a null string and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mAccountNumber);
        dest.writeString(mAmount);
        dest.writeString(mDospjelo);
        dest.writeString(mInterest);
        dest.writeString(mNedospjelo);
        dest.writeString(mType);
        dest.writeString(mCurrency);
        dest.writeString(mMaturityDate);
    }
}
