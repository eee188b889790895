/*
 * Holds one bank account as received in JSON, with every value kept as a string, and lets it
 * travel between Android components as a Parcelable. Gson fills the fields by the keys in
 * @SerializedName, the ten-argument constructor builds an account directly, and a second
 * constructor adapts an LMBInternalTransferAccount. writeToParcel and the Parcel constructor must
 * handle the ten fields in the same order, because a Parcel carries no field names. Getters and
 * setters expose each field without conversion or checks.
 */
package pridevo.com.mhbklik.data.models.main.accounts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.internalpaymenttransfer.LMBInternalTransferAccount;

public class LMBAccount implements Parcelable {

    /**
     * Amounts and dates are kept as the raw JSON strings. Nothing is parsed or validated here, so
     * formatting and arithmetic are left to callers.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("currentAmount")
    private String mCurrentAmount;

    @SerializedName("name")
    private String mName;

    @SerializedName("currency")
    private String mCurrency;
    
    @SerializedName("number")
    private String mNumber;

    @SerializedName("creditLine")
    private String mCreditLine;

    @SerializedName("creditLineValidTo")
    private String mCreditLineValidTo;
    
    @SerializedName("rateLimitAmount")
    private String mRateLimitAmount;

    @SerializedName("rateLimitValidTo")
    private String mRateLimitValidTo;
    
    @SerializedName("rateLimitAvailableAmount")
    private String mRateLimitAvailableAmount;

    /**
     * The parameter order differs from both the field declarations and the JSON keys: the
     * credit-line pair comes first and id is fourth. Since all ten parameters are strings, swapped
     * arguments compile without warning.
     */
    public LMBAccount(String creditLine, String creditLineValidTo, String currentAmount, String id, String name, String number,
            String currency, String rateLimitAmount, String rateLimitValidTo, String rateLimitAvailableAmount) {
        mCreditLine = creditLine;
        mCreditLineValidTo = creditLineValidTo;
        mCurrentAmount = currentAmount;
        mId = id;
        mName = name;
        mNumber = number;
        mCurrency = currency;
        mRateLimitAmount = rateLimitAmount;
        mRateLimitValidTo = rateLimitValidTo;
        mRateLimitAvailableAmount = rateLimitAvailableAmount;
    }

    /**
     * Copies name, number, current amount and currency from the transfer account. id and both
     * credit-line fields become empty strings, while the three rate-limit fields stay null, so
     * code reading a converted account has to treat both "" and null as absent.
     */
    public LMBAccount(LMBInternalTransferAccount seconderyAccount) {
        mName = seconderyAccount.getName();
        mNumber = seconderyAccount.getNumber();
        mCurrentAmount = seconderyAccount.getCurrentAmount();
        mCurrency = seconderyAccount.getCurrency();

        mId = "";
        mCreditLine = "";
        mCreditLineValidTo = "";
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field without any error.
     */
    public LMBAccount(Parcel in) {
        mCreditLine = in.readString();
        mCreditLineValidTo = in.readString();
        mCurrentAmount = in.readString();
        mId = in.readString();
        mName = in.readString();
        mNumber = in.readString();
        mCurrency = in.readString();
        mRateLimitAmount = in.readString();
        mRateLimitValidTo = in.readString();
        mRateLimitAvailableAmount = in.readString();
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    public String getCreditLine() {
        return mCreditLine;
    }

    public void setCreditLine(String creditLine) {
        mCreditLine = creditLine;
    }

    public String getCreditLineValidTo() {
        return mCreditLineValidTo;
    }

    public void setCreditLineValidTo(String creditLineValidTo) {
        mCreditLineValidTo = creditLineValidTo;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getCurrentAmount() {
        return mCurrentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        mCurrentAmount = currentAmount;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    /**
     * Writes in the order the Parcel constructor reads: the credit-line pair, then amount, id,
     * name, number and currency, then the three rate-limit values. Parcel.writeString accepts null
     * strings, and they come back as null.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mCreditLine);
        out.writeString(mCreditLineValidTo);
        out.writeString(mCurrentAmount);
        out.writeString(mId);
        out.writeString(mName);
        out.writeString(mNumber);
        out.writeString(mCurrency);
        out.writeString(mRateLimitAmount);
        out.writeString(mRateLimitValidTo);
        out.writeString(mRateLimitAvailableAmount);
    }

    public String getRateLimitAmount() {
        return mRateLimitAmount;
    }

    public void setRateLimitAmount(String rateLimitAmount) {
        mRateLimitAmount = rateLimitAmount;
    }

    public String getRateLimitValidTo() {
        return mRateLimitValidTo;
    }

    public void setRateLimitValidTo(String rateLimitValidTo) {
        mRateLimitValidTo = rateLimitValidTo;
    }

    public String getRateLimitAvailableAmount() {
        return mRateLimitAvailableAmount;
    }

    public void setRateLimitAvailableAmount(String rateLimitAvailableAmount) {
        mRateLimitAvailableAmount = rateLimitAvailableAmount;
    }

    /**
     * Android uses this to rebuild an account from a Parcel; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public LMBAccount createFromParcel(Parcel in) {
            return new LMBAccount(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

}
