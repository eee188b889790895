/*
 * Carries one bank account's details as received in JSON: id, name and owner, number and IBAN,
 * type, status and currency, four monetary amounts, opening and update dates as text, and three
 * nested configuration objects. Gson fills the fields from the keys in the annotations, and the
 * same fields are flattened into an Android Parcel so an account can be passed between screens.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order: eight strings, then
 * the four amounts, the two dates and the three configs. Any added field must go in the same slot
 * in both.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountDT implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("owner")
    private String mOwner;

    @SerializedName("number")
    private String mNumber;

    @SerializedName("iban")
    private String mIban;

    @SerializedName("type")
    private String mType;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("currency")
    private String mCurrency;

    /**
     * Because the amount is a boxed Double, a missing or null JSON value leaves it null rather
     * than 0.0. Unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("accountBalance")
    private Double accountBalance;

    @SerializedName("availableAmount")
    private Double mAvailableAmount;

    @SerializedName("reservedAmount")
    private Double mReservedAmount;

    @SerializedName("upcomingCollection")
    private Double mUpcomingCollection;

    /**
     * Dates are kept as the raw JSON strings. Nothing here parses them, so their format is
     * whatever the response sends.
     */
    @SerializedName("accountOpeningDate")
    private String mAccountOpeningDate;

    @SerializedName("updateDate")
    private String mUpdateDate;

    /**
     * Nested configs may each be null when the JSON omits them, and writeParcelable and
     * readParcelable carry that null through the round trip.
     */
    @SerializedName("instalmentPurchaseConfig")
    private InstalmentPurchaseConfigDT mInstalmentPurchaseConfig;

    @SerializedName("overdraftConfig")
    private OverdraftConfigDT mOverdraftConfig;

    @SerializedName("savingsAccountConfig")
    private SavingsAccountConfigDT mSavingsAccountConfig;

    /**
     * Sets every field directly with no checks, so nulls and negative amounts are stored as given.
     */
    public AccountDT(String id, String name, String owner, String number, String iban, String type, String status, String currency, Double accountBalance, Double availableAmount, Double reservedAmount, Double upcomingCollection, String accountOpeningDate, String updateDate, InstalmentPurchaseConfigDT instalmentPurchaseConfig, OverdraftConfigDT overdraftConfig, SavingsAccountConfigDT savingsAccountConfig) {
        mId = id;
        mName = name;
        mOwner = owner;
        mNumber = number;
        mIban = iban;
        mType = type;
        mStatus = status;
        mCurrency = currency;
        this.accountBalance = accountBalance;
        mAvailableAmount = availableAmount;
        mReservedAmount = reservedAmount;
        mUpcomingCollection = upcomingCollection;
        mAccountOpeningDate = accountOpeningDate;
        mUpdateDate = updateDate;
        mInstalmentPurchaseConfig = instalmentPurchaseConfig;
        mOverdraftConfig = overdraftConfig;
        mSavingsAccountConfig = savingsAccountConfig;
    }

    /**
     * Must read exactly what writeToParcel wrote, in its order: eight strings, four amounts, two
     * date strings, then three configs. Reading one string too few or too many misaligns every
     * value after it.
     */
    public AccountDT(Parcel in) {

            mId = in.readString();
            mName = in.readString();
            mOwner = in.readString();
            mNumber = in.readString();
            mIban = in.readString();
            mType = in.readString();
            mStatus = in.readString();
            mCurrency = in.readString();
            // readValue returns what writeValue wrote, including null, together with its type tag.
            // That is why the amounts are cast back to Double instead of being read with
            // readDouble.
            accountBalance = (Double) in.readValue(double.class.getClassLoader());
            mAvailableAmount = (Double) in.readValue(double.class.getClassLoader());
            mReservedAmount = (Double) in.readValue(double.class.getClassLoader());
            mUpcomingCollection = (Double) in.readValue(double.class.getClassLoader());
            mAccountOpeningDate = in.readString();
            mUpdateDate = in.readString();
            // Each config is read with its own class's loader so readParcelable can locate that
            // class's CREATOR.
            mInstalmentPurchaseConfig = in.readParcelable(InstalmentPurchaseConfigDT.class.getClassLoader());
            mOverdraftConfig = in.readParcelable(OverdraftConfigDT.class.getClassLoader());
            mSavingsAccountConfig = in.readParcelable(SavingsAccountConfigDT.class.getClassLoader());
        }

    /**
     * Android finds this field by name to rebuild an AccountDT from a Parcel; createFromParcel
     * hands the Parcel to the constructor above.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AccountDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }


    };

    public Double getAccountBalance() {
        return accountBalance;
    }

    public String getAccountOpeningDate() {
        return mAccountOpeningDate;
    }

    public Double getAvailableAmount() {
        return mAvailableAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getIban() {
        return mIban;
    }

    public String getId() {
        return mId;
    }

    public InstalmentPurchaseConfigDT getInstalmentPurchaseConfig() {
        return mInstalmentPurchaseConfig;
    }

    public String getName() {
        return mName;
    }

    public String getNumber() {
        return mNumber;
    }

    public OverdraftConfigDT getOverdraftConfig() {
        return mOverdraftConfig;
    }

    public String getOwner() {
        return mOwner;
    }

    public Double getReservedAmount() {
        return mReservedAmount;
    }

    public SavingsAccountConfigDT getSavingsAccountConfig() {
        return mSavingsAccountConfig;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getType() {
        return mType;
    }

    public Double getUpcomingCollection() {
        return mUpcomingCollection;
    }

    public String getUpdateDate() {
        return mUpdateDate;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountOpeningDate(String accountOpeningDate) {
        mAccountOpeningDate = accountOpeningDate;
    }

    public void setAvailableAmount(Double availableAmount) {
        mAvailableAmount = availableAmount;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setIban(String iban) {
        mIban = iban;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setInstalmentPurchaseConfig(InstalmentPurchaseConfigDT instalmentPurchaseConfig) {
        mInstalmentPurchaseConfig = instalmentPurchaseConfig;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public void setOverdraftConfig(OverdraftConfigDT overdraftConfig) {
        mOverdraftConfig = overdraftConfig;
    }

    public void setOwner(String owner) {
        mOwner = owner;
    }

    public void setReservedAmount(Double reservedAmount) {
        mReservedAmount = reservedAmount;
    }

    public void setSavingsAccountConfig(SavingsAccountConfigDT savingsAccountConfig) {
        mSavingsAccountConfig = savingsAccountConfig;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUpcomingCollection(Double upcomingCollection) {
        mUpcomingCollection = upcomingCollection;
    }

    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mOwner);
        dest.writeString(mNumber);
        dest.writeString(mIban);
        dest.writeString(mType);
        dest.writeString(mStatus);
        dest.writeString(mCurrency);
        // writeValue tags each amount with its type, so a null amount comes back as null after the
        // round trip.
        dest.writeValue(accountBalance);
        dest.writeValue(mAvailableAmount);
        dest.writeValue(mReservedAmount);
        dest.writeValue(mUpcomingCollection);
        dest.writeString(mAccountOpeningDate);
        dest.writeString(mUpdateDate);
        // The flags are passed unchanged to each nested config's writeToParcel.
        dest.writeParcelable(mInstalmentPurchaseConfig, flags);
        dest.writeParcelable(mOverdraftConfig, flags);
        dest.writeParcelable(mSavingsAccountConfig, flags);
    }

}
