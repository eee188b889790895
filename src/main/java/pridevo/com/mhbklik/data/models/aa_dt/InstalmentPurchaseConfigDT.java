/*
 * Holds one instalment-purchase limit record as three boxed amounts and a validity string. Gson
 * fills the fields from JSON through the @SerializedName keys, and the Parcelable methods move the
 * same four values between Android components. The Parcel constructor must read the values in
 * exactly the order writeToParcel writes them: the three amounts, then the validity string.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** 
 * <h1>Instalment Purchase Config DT</h1>
 * <p><b><u>
 * DT representing the instalment purchase configuration
 * </u></b></p>
 * <br/>
 */

public class InstalmentPurchaseConfigDT implements Parcelable {
    /**
     * Each annotation ties a field to its JSON key; the amounts are boxed Double, so a key that is
     * absent or null leaves the field null instead of 0.0.
     */
    @SerializedName("allowedAmount") private Double mAllowedAmount;
    @SerializedName("availableAmount") private Double mAvailableAmount;
    @SerializedName("usedAmount") private Double mUsedAmount;
    /**
     * The validity value is stored and passed on as raw text; nothing in this class parses it as a
     * date.
     */
    @SerializedName("validTo") private String mValidTo;

    // ----------------------------------------
    // Getters and Setters
    // ----------------------------------------
    public Double getAllowedAmount() {
        return mAllowedAmount;
    }
    public void setAllowedAmount(Double allowedAmount) {
        mAllowedAmount = allowedAmount;
    }

    public Double getAvailableAmount() {
        return mAvailableAmount;
    }
    public void setAvailableAmount(Double availableAmount) {
        mAvailableAmount = availableAmount;
    }

    public Double getUsedAmount() {
        return mUsedAmount;
    }
    public void setUsedAmount(Double usedAmount) {
        mUsedAmount = usedAmount;
    }

    public String getValidTo() {
        return mValidTo;
    }
    public void setValidTo(String validTo) {
        mValidTo = validTo;
    }

    // ----------------------------------------
    // Constructing
    // ----------------------------------------
    public InstalmentPurchaseConfigDT(Double allowedAmount, Double availableAmount, Double usedAmount, String validTo){

        mAllowedAmount = allowedAmount;
        mAvailableAmount = availableAmount;
        mUsedAmount = usedAmount;
        mValidTo = validTo;
    }
    
    // ----------------------------------------
    // Parcelable
    // ----------------------------------------
    public InstalmentPurchaseConfigDT(Parcel in) {

        // readValue returns whatever boxed value writeValue stored, including null, and the cast
        // to Double relies on that; reordering these reads without reordering the writes would put
        // each amount into the wrong field.
        mAllowedAmount = (Double) in.readValue(double.class.getClassLoader());
        mAvailableAmount = (Double) in.readValue(double.class.getClassLoader());
        mUsedAmount = (Double) in.readValue(double.class.getClassLoader());
        mValidTo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(mAllowedAmount);
        dest.writeValue(mAvailableAmount);
        dest.writeValue(mUsedAmount);
        dest.writeString(mValidTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this Creator to rebuild an instance from a parcel, and it delegates to the
     * Parcel constructor above.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public InstalmentPurchaseConfigDT createFromParcel(Parcel in) {
            return new InstalmentPurchaseConfigDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
