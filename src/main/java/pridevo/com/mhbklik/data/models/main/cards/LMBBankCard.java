/*
 * Holds one bank card as received in JSON and carries it between Android components as a
 * Parcelable. Gson fills the fields by their @SerializedName keys, the long constructor builds a
 * card directly, and the Parcel constructor reverses writeToParcel field by field in one fixed
 * order. Strings travel as strings, while the four Boolean flags and mbuKartStatBaseId travel as
 * ints, so these five must be non-null before parcelling. getLimitClassName is the only accessor
 * that reshapes its value, turning the limit description into multi-line text.
 */
package pridevo.com.mhbklik.data.models.main.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBBankCard implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild a card; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public LMBBankCard createFromParcel(Parcel in) {
                    return new LMBBankCard(in);
                }

                public Object[] newArray(int size) {
                    return new Object[size];
                }
            };
    /**
     * Money values such as available amount, total amount, amount due and reservations are raw
     * JSON strings; nothing is parsed here.
     */
    @SerializedName("accountNumber")
    private String mAccountNumber;
    /**
     * The Boolean fields stay null when Gson finds no matching key. writeToParcel unboxes them,
     * which throws NullPointerException on null.
     */
    @SerializedName("active")
    private Boolean mActive;
    @SerializedName("availableAmount")
    private String mAvailableAmount;
    @SerializedName("cardNumber")
    private String mCardNumber;
    /**
     * The JSON keys rateLimitAmount and rateLimitValidTo land in the installments-limit fields.
     * When renaming, keep the keys, since they do not follow the field or getter names.
     */
    @SerializedName("rateLimitAmount")
    private String mInstallmentsLimitAmount;
    @SerializedName("rateLimitValidTo")
    private String mInstallmentsLimitValidTo;
    @SerializedName("id")
    private String mId;
    @SerializedName("iin")
    private String mIin;
    @SerializedName("limitClassName")
    private String mLimitClassName;
    @SerializedName("name")
    private String mName;
    @SerializedName("reservations")
    private String mReservations;
    @SerializedName("showAccountInfo")
    private Boolean mShowAccountInfo;
    @SerializedName("totalAmount")
    private String mTotalAmount;
    @SerializedName("validTo")
    private String mValidTo;
    @SerializedName("cardName")
    private String mCardName;
    @SerializedName("bin")
    private String mBin;
    @SerializedName("isCreditCard")
    private Boolean mIsCreditCard;
    @SerializedName("amountDue")
    private String mAmountDue;
    @SerializedName("showRateData")
    private Boolean mShowRateData;
    /**
     * An Integer from JSON; it is written with writeInt, so it must be non-null whenever the card
     * is parcelled.
     */
    @SerializedName("mbuKartStatBaseId")
    private Integer mbuKartStatBaseId;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("cardSubType")
    private String mCardSubType;


    /**
     * The parameter order puts currency before bin, unlike the parcel order, where bin comes
     * earlier. Only writeToParcel and the Parcel constructor need to agree with each other.
     */
    public LMBBankCard(String accountNumber, Boolean active, String availableAmount, String cardNumber, String installmentsLimitAmount, String installmentsLimitValidTo,
                       String id, String iin, String limitClassName, String name, String reservations, Boolean showAccountInfo, String totalAmount, String validTo, String cardName, String currency,
                       String bin, Boolean isCreditCard, String amountDue, Boolean showRateData, Integer mbuKartStatBaseId, String cardSubType) {
        mAccountNumber = accountNumber;
        mActive = active;
        mAvailableAmount = availableAmount;
        mCardNumber = cardNumber;
        mInstallmentsLimitAmount = installmentsLimitAmount;
        mInstallmentsLimitValidTo = installmentsLimitValidTo;
        mId = id;
        mIin = iin;
        mLimitClassName = limitClassName;
        mName = name;
        mReservations = reservations;
        mShowAccountInfo = showAccountInfo;
        mTotalAmount = totalAmount;
        mValidTo = validTo;
        mCardName = cardName;
        mCurrency = currency;
        mBin = bin;
        mIsCreditCard = isCreditCard;
        mAmountDue = amountDue;
        mShowRateData = showRateData;
        this.mbuKartStatBaseId = mbuKartStatBaseId;
        mCardSubType = cardSubType;
    }

    /**
     * Reads in exactly writeToParcel's order. Each int becomes a Boolean by comparison with zero,
     * so any nonzero value reads as true and the result is never null.
     */
    public LMBBankCard(Parcel in) {
        mAccountNumber = in.readString();
        mActive = in.readInt() != 0;
        mAvailableAmount = in.readString();
        mCardNumber = in.readString();
        mInstallmentsLimitAmount = in.readString();
        mInstallmentsLimitValidTo = in.readString();
        mId = in.readString();
        mIin = in.readString();
        mLimitClassName = in.readString();
        mName = in.readString();
        mReservations = in.readString();
        mShowAccountInfo = in.readInt() != 0;
        mTotalAmount = in.readString();
        mValidTo = in.readString();
        mCardName = in.readString();
        mBin = in.readString();
        mIsCreditCard = in.readInt() != 0;
        mAmountDue = in.readString();
        mShowRateData = in.readInt() != 0;
        // readInt is boxed into the Integer field, so the field is never null after reading.
        mbuKartStatBaseId = in.readInt();
        mCurrency = in.readString();
        mCardSubType = in.readString();
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        mAccountNumber = accountNumber;
    }

    public Boolean getActive() {
        return mActive;
    }

    public void setActive(Boolean active) {
        mActive = active;
    }

    public String getAmountDue() {
        return mAmountDue;
    }

    public void setAmountDue(String amountDue) {
        mAmountDue = amountDue;
    }

    public String getAvailableAmount() {
        return mAvailableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        mAvailableAmount = availableAmount;
    }

    public String getBin() {
        return mBin;
    }

    public void setBin(String bin) {
        mBin = bin;
    }

    public String getCardName() {
        return mCardName;
    }

    public void setCardName(String cardName) {
        mCardName = cardName;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getCardSubType() {
        return mCardSubType;
    }

    public void setCardSubType(String cardSubType) {
        mCardSubType = cardSubType;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIin() {
        return mIin;
    }

    public void setIin(String iin) {
        mIin = iin;
    }

    public String getInstallmentsLimitAmount() {
        return mInstallmentsLimitAmount;
    }

    public void setInstallmentsLimitAmount(String installmentsLimitAmount) {
        mInstallmentsLimitAmount = installmentsLimitAmount;
    }

    public String getInstallmentsLimitValidTo() {
        return mInstallmentsLimitValidTo;
    }

    public void setInstallmentsLimitValidTo(String installmentsLimitValidTo) {
        mInstallmentsLimitValidTo = installmentsLimitValidTo;
    }

    public Boolean getIsCreditCard() {
        return mIsCreditCard;
    }

    public void setIsCreditCard(Boolean isCreditCard) {
        mIsCreditCard = isCreditCard;
    }

    /**
     * Trims the limit text to start at the first "ATM" and puts each item on its own line. For
     * "Limit: ATM 500, POS 1000 i web 200", index is 7, the prefix is deleted, and the result is
     * "ATM 500\nPOS 1000\nweb 200". Text without "ATM" is returned unchanged.
     */
    public String getLimitClassName() {
        // A null mLimitClassName throws NullPointerException here, because the buffer is built
        // before the ATM check.
        StringBuffer limitClassName = new StringBuffer(mLimitClassName);
        int index = mLimitClassName.indexOf("ATM");
        if (index < 0) return mLimitClassName;
        // Deletes characters 0 to index-1 and keeps "ATM" itself.
        limitClassName.replace(0, index, "");
        // Both separators become newlines. " i " only matches with its surrounding spaces, so
        // words that merely contain an i are untouched.
        return limitClassName.toString().replace(", ", "\n").replace(" i ", "\n");
    }

    public void setLimitClassName(String limitClassName) {
        mLimitClassName = limitClassName;
    }

    public Integer getMbuKartStatBaseId() {
        return mbuKartStatBaseId;
    }

    public void setMbuKartStatBaseId(Integer mbuKartStatBaseId) {
        this.mbuKartStatBaseId = mbuKartStatBaseId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getReservations() {
        return mReservations;
    }

    public void setReservations(String reservations) {
        mReservations = reservations;
    }

    public Boolean getShowAccountInfo() {
        return mShowAccountInfo;
    }

    public void setShowAccountInfo(Boolean showAccountInfo) {
        mShowAccountInfo = showAccountInfo;
    }

    public Boolean getShowRateData() {
        return mShowRateData;
    }

    public void setShowRateData(Boolean showRateData) {
        mShowRateData = showRateData;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    public String getValidTo() {
        return mValidTo;
    }

    public void setValidTo(String validTo) {
        mValidTo = validTo;
    }

    /**
     * The order must match the Parcel constructor exactly, because a Parcel carries no field
     * names. Strings may be null, and each Boolean is written as 1 or 0.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mAccountNumber);
        out.writeInt(mActive ? 1 : 0);
        out.writeString(mAvailableAmount);
        out.writeString(mCardNumber);
        out.writeString(mInstallmentsLimitAmount);
        out.writeString(mInstallmentsLimitValidTo);
        out.writeString(mId);
        out.writeString(mIin);
        out.writeString(mLimitClassName);
        out.writeString(mName);
        out.writeString(mReservations);
        out.writeInt(mShowAccountInfo ? 1 : 0);
        out.writeString(mTotalAmount);
        out.writeString(mValidTo);
        out.writeString(mCardName);
        out.writeString(mBin);
        out.writeInt(mIsCreditCard ? 1 : 0);
        out.writeString(mAmountDue);
        out.writeInt(mShowRateData ? 1 : 0);
        out.writeInt(mbuKartStatBaseId);
        out.writeString(mCurrency);
        out.writeString(mCardSubType);
    }
}
