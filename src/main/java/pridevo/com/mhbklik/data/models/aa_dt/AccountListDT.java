/*
 * Holds one account's identifiers, owner, type, status, currency and four nullable amounts, plus a
 * selection flag. Gson fills the fields through the SerializedName keys, or the constructors set
 * them. Objects cross Android Parcels through writeToParcel and the Parcel constructor, which must
 * keep one field order: eight strings, then four Double values written with writeValue, then the
 * flag, but only on API 29 or later. Getters and setters pass fields through unchanged.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountListDT implements Parcelable {
    /**
     * Starts as false because the field initializer runs before any constructor body, so an object
     * read from a Parcel below API 29 keeps false. The full constructor or setIsSelected can still
     * make it null.
     */
    @SerializedName("isSelected")
    private Boolean isSelected = false;
    @SerializedName("id")
    private  String mId;
    @SerializedName("number")
    private  String mNumber;
    @SerializedName("iban")
    private  String mIban;
    @SerializedName("name")
    private  String mName;
    @SerializedName("owner")
    private  String mOwner;
    @SerializedName("type")
    private  String mType;
    @SerializedName("status")
    private  String mStatus;
    @SerializedName("currency")
    private  String mCurrency;
    @SerializedName("accountBalance")
    private  Double mAccountBalance;
    @SerializedName("availableAmount")
    private  Double mAvailableAmount;
    @SerializedName("reservedAmount")
    private  Double mReservedAmount;
    @SerializedName("upcomingCollection")
    private  Double mUpcomingCollection;

    /**
     * Leaves every field null except the flag, which stays false.
     */
    public AccountListDT() {
    }

    /**
     * Builds an object that carries only an id; all other fields stay null and the flag stays
     * false.
     */
    public AccountListDT(String id) {
        this.mId = id;
    }

    /**
     * Stores each argument as given, with no checks; a null isSelected is kept, and getIsSelected
     * then returns null.
     */
    public AccountListDT(String id, String number, String iban, String name, String owner, String type, String status, String currency, Double accountBalance, Double availableAmount, Double reservedAmount, Double upcomingCollection, Boolean isSelected) {
        this.mId = id;
        this.mNumber = number;
        this.mIban = iban;
        this.mName = name;
        this.mOwner = owner;
        this.mType = type;
        this.mStatus = status;
        this.mCurrency = currency;
        this.mAccountBalance = accountBalance;
        this.mAvailableAmount = availableAmount;
        this.mReservedAmount = reservedAmount;
        this.mUpcomingCollection = upcomingCollection;
        this.isSelected = isSelected;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving or adding a field on
     * only one side shifts every later read onto the wrong data.
     */
    public AccountListDT(Parcel in) {
        mId = in.readString();
        mNumber = in.readString();
        mIban = in.readString();
        mName = in.readString();
        mOwner = in.readString();
        mType = in.readString();
        mStatus = in.readString();
        mCurrency = in.readString();

        // readValue returns the boxed value or null that writeValue stored, so a missing amount
        // comes back as null rather than 0.
        mAccountBalance = (Double) in.readValue(double.class.getClassLoader());
        mAvailableAmount = (Double) in.readValue(double.class.getClassLoader());
        mReservedAmount = (Double) in.readValue(double.class.getClassLoader());
        mUpcomingCollection = (Double) in.readValue(double.class.getClassLoader());

        // Mirrors the API check in writeToParcel so that reads and writes stay aligned on one
        // device; below API 29 nothing is read and the flag keeps its initial false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isSelected = in.readBoolean();
        }
    }

    /**
     * The Parcel framework calls createFromParcel, which rebuilds the object through the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AccountListDT createFromParcel(Parcel in) {
            return new AccountListDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Double getAccountBalance() {
        return mAccountBalance;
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

    /**
     * Can return null if the full constructor or setIsSelected stored null.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return mName;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getOwner() {
        return mOwner;
    }

    public Double getReservedAmount() {
        return mReservedAmount;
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

    public void setAccountBalance(Double accountBalance) {
        this.mAccountBalance = accountBalance;
    }

    public void setAvailableAmount(Double availableAmount) {
        this.mAvailableAmount = availableAmount;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public void setIban(String iban) {
        this.mIban = iban;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public void setOwner(String owner) {
        this.mOwner = owner;
    }

    public void setReservedAmount(Double reservedAmount) {
        this.mReservedAmount = reservedAmount;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUpcomingCollection(Double upcomingCollection) {
        this.mUpcomingCollection = upcomingCollection;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the order the Parcel constructor reads; the flags argument is not used.
        parcel.writeString(mId);
        parcel.writeString(mNumber);
        parcel.writeString(mIban);
        parcel.writeString(mName);
        parcel.writeString(mOwner);
        parcel.writeString(mType);
        parcel.writeString(mStatus);
        parcel.writeString(mCurrency);

        // writeValue tags each Double with its type, so a null amount survives the round trip as
        // null.
        parcel.writeValue(mAccountBalance);
        parcel.writeValue(mAvailableAmount);
        parcel.writeValue(mReservedAmount);
        parcel.writeValue(mUpcomingCollection);

        // On API 29 and later the flag is written as a primitive, so a null flag is written as
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeBoolean(Boolean.TRUE.equals(isSelected));
        }
    }
}
