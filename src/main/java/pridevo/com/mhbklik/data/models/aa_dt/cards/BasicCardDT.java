/*
 * Models a payment card as returned by the API: its id and number, name, type, linked account,
 * owner, expiry, currency, available and reserved amounts, a primary account identifier, a payment
 * configuration and a tokenized flag. Gson fills most fields from the keys in their SerializedName
 * annotations, and it reads the nested CardAccountDT and GoogleConfigDT objects the same way. To
 * cross Android components, writeToParcel flattens the card and the protected Parcel constructor
 * rebuilds it through the typed CREATOR, which also lets callers build BasicCardDT arrays.
 */
package pridevo.com.mhbklik.data.models.aa_dt.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleConfigDT;

public class BasicCardDT implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("number")
    private String mNumber;
    @SerializedName("name")
    private String mName;
    @SerializedName("type")
    private String mType;
    /**
     * Nested object that Gson parses from the account key and that is parceled through
     * CardAccountDT's own writeToParcel.
     */
    @SerializedName("account")
    private CardAccountDT mAccount;
    @SerializedName("owner")
    private String mOwner;
    @SerializedName("validTo")
    private String mValidTo;
    @SerializedName("currency")
    private String mCurrency;
    /**
     * Amounts are kept as strings exactly as received. Nothing here parses them, so any arithmetic
     * or formatting happens in callers.
     */
    @SerializedName("availableAmount")
    private String mAvailableAmount;
    @SerializedName("reservedAmount")
    private String mReservedAmount;
    /**
     * Unlike the other fields this one has no m prefix, but the explicit SerializedName still ties
     * it to the primaryAccountIdentifier key.
     */
    @SerializedName("primaryAccountIdentifier")
    private String primaryAccountIdentifier;
    /**
     * GoogleConfigDT must implement Parcelable, since writeParcelable accepts only Parcelable
     * values. It is read back with its own class loader.
     */
    @SerializedName("googlePayConfig")
    private GoogleConfigDT googlePayConfig;
    /**
     * This field has no SerializedName, so Gson maps it by the field name "isTokenized".
     */
    private Boolean isTokenized;

    /**
     * Takes the thirteen values in the same order as the Parcel layout. Ten of them are strings,
     * so swapped arguments still compile and only show up as wrong data.
     */
    public BasicCardDT(String id, String number, String name, String type, CardAccountDT account,
                       String owner, String validTo, String currency, String availableAmount, String reservedAmount,
                       String primaryAccountIdentifier, GoogleConfigDT googlePayConfig, Boolean isTokenized) {
        mId = id;
        mNumber = number;
        mName = name;
        mType = type;
        mAccount = account;
        mOwner = owner;
        mValidTo = validTo;
        mCurrency = currency;
        mAvailableAmount = availableAmount;
        mReservedAmount = reservedAmount;
        this.primaryAccountIdentifier = primaryAccountIdentifier;
        this.googlePayConfig = googlePayConfig;
        this.isTokenized = isTokenized;
    }

    /**
     * Reads thirteen values in a fixed order, with the account fifth and isTokenized last.
     */
    protected BasicCardDT(Parcel in) {
        mId = in.readString();
        mNumber = in.readString();
        mName = in.readString();
        mType = in.readString();
        // readParcelable uses CardAccountDT's class loader to resolve the class name that
        // writeParcelable stored, and it yields null if a null account was written.
        mAccount = in.readParcelable(CardAccountDT.class.getClassLoader());
        mOwner = in.readString();
        mValidTo = in.readString();
        mCurrency = in.readString();
        mAvailableAmount = in.readString();
        mReservedAmount = in.readString();
        primaryAccountIdentifier = in.readString();
        // The config and isTokenized are read last, as in writeToParcel. Any new field must be
        // appended after them in both places.
        googlePayConfig = in.readParcelable(GoogleConfigDT.class.getClassLoader());
        // readValue returns Object, hence the cast. It restores the exact Boolean written,
        // including null.
        isTokenized = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public CardAccountDT getAccount() {
        return mAccount;
    }

    public String getAvailableAmount() {
        return mAvailableAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public GoogleConfigDT getGooglePayConfig() {
        return googlePayConfig;
    }

    public String getId() {
        return mId;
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

    public String getPrimaryAccountIdentifier() {
        return primaryAccountIdentifier;
    }

    public String getReservedAmount() {
        return mReservedAmount;
    }

    /**
     * This returns a Boolean that may be null, for example when the JSON lacks the key. Unboxing it
     * directly can throw.
     */
    public Boolean getTokenized() {
        return isTokenized;
    }

    public String getType() {
        return mType;
    }

    public String getValidTo() {
        return mValidTo;
    }

    public void setAccount(CardAccountDT mAccount) {
        this.mAccount = mAccount;
    }

    public void setAvailableAmount(String mAvailableAmount) {
        this.mAvailableAmount = mAvailableAmount;
    }

    public void setCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    public void setGooglePayConfig(GoogleConfigDT googlePayConfig) {
        this.googlePayConfig = googlePayConfig;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public void setOwner(String mOwner) {
        this.mOwner = mOwner;
    }

    public void setPrimaryAccountIdentifier(String primaryAccountIdentifier) {
        this.primaryAccountIdentifier = primaryAccountIdentifier;
    }

    public void setReservedAmount(String mReservedAmount) {
        this.mReservedAmount = mReservedAmount;
    }

    public void setTokenized(Boolean tokenized) {
        isTokenized = tokenized;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setValidTo(String mValidTo) {
        this.mValidTo = mValidTo;
    }

    @Override
    public int describeContents() {
        // Returns 0 for this object's own contents, which contain no file descriptors.
        return 0;
    }

    /**
     * The order here is the contract with BasicCardDT(Parcel): id, number, name, type, account,
     * owner, validTo, currency, available, reserved, primary id, config, isTokenized.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mNumber);
        dest.writeString(mName);
        dest.writeString(mType);
        // Writes the account's class name and then its fields. A null account writes only a null
        // marker, which keeps the following fields aligned.
        dest.writeParcelable(mAccount, flags);
        dest.writeString(mOwner);
        dest.writeString(mValidTo);
        dest.writeString(mCurrency);
        dest.writeString(mAvailableAmount);
        dest.writeString(mReservedAmount);
        dest.writeString(primaryAccountIdentifier);
        dest.writeParcelable(googlePayConfig, flags);
        // writeValue tags the value's type, so true, false and null all round-trip through
        // readValue.
        dest.writeValue(isTokenized);
    }

    /**
     * Typed Creator, so newArray returns a real BasicCardDT array and createFromParcel needs no
     * cast at the call site.
     */
    public static final Creator<BasicCardDT> CREATOR = new Creator<BasicCardDT>() {
        @Override
        public BasicCardDT createFromParcel(Parcel in) {
            return new BasicCardDT(in);
        }

        @Override
        public BasicCardDT[] newArray(int size) {
            return new BasicCardDT[size];
        }
    };
}
