/*
 * Holds a reduced view of an account used for internal transfers. It has the id, name, number,
 * type, status and currency, plus the available, reserved and upcoming amounts, and has no owner,
 * IBAN, dates or configuration. Gson fills it from the JSON keys in the annotations, and it is
 * Parcelable so it can be passed between Android components. The Parcel constructor reads the six
 * strings and then the three amounts in exactly the order writeToParcel writes them, so the two
 * must be changed together.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountInternalTransferDT implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("number")
    private String mNumber;

    @SerializedName("type")
    private String mType;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("currency")
    private String mCurrency;

    /**
     * The amount is a boxed Double, so a missing JSON value stays null and must be checked before
     * any arithmetic or unboxing.
     */
    @SerializedName("availableAmount")
    private Double mAvailableAmount;

    @SerializedName("reservedAmount")
    private Double mReservedAmount;

    @SerializedName("upcomingCollection")
    private Double mUpcomingCollection;

    /**
     * Stores each argument as given. The available, reserved and upcoming amounts are independent
     * values here and are not computed from one another, so they are not checked for consistency.
     */
    public AccountInternalTransferDT(String id, String name, String number, String type, String status, String currency, Double availableAmount, Double reservedAmount, Double upcomingCollection) {
        mId = id;
        mName = name;
        mNumber = number;
        mType = type;
        mStatus = status;
        mCurrency = currency;
        mAvailableAmount = availableAmount;
        mReservedAmount = reservedAmount;
        mUpcomingCollection = upcomingCollection;
    }

    /**
     * Mirrors writeToParcel: six readString calls, then three readValue calls cast to Double. A
     * null amount written by writeValue comes back as null.
     */
    public AccountInternalTransferDT(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mNumber = in.readString();
        mType = in.readString();
        mStatus = in.readString();
        mCurrency = in.readString();
        mAvailableAmount = (Double) in.readValue(double.class.getClassLoader());
        mReservedAmount = (Double) in.readValue(double.class.getClassLoader());
        mUpcomingCollection = (Double) in.readValue(double.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unparcelling; createFromParcel hands the Parcel to
     * the constructor above.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AccountInternalTransferDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public Double getAvailableAmount() {
        return mAvailableAmount;
    }

    public String getCurrency() {
        return mCurrency;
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

    public void setAvailableAmount(Double availableAmount) {
        mAvailableAmount = availableAmount;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public void setReservedAmount(Double reservedAmount) {
        mReservedAmount = reservedAmount;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first, in the order id, name, number, type, status, currency, and the
        // Parcel constructor depends on that order.
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mNumber);
        dest.writeString(mType);
        dest.writeString(mStatus);
        dest.writeString(mCurrency);
        // Using writeValue rather than writeDouble lets a null amount be written and read back as
        // null.
        dest.writeValue(mAvailableAmount);
        dest.writeValue(mReservedAmount);
        dest.writeValue(mUpcomingCollection);
    }
}
