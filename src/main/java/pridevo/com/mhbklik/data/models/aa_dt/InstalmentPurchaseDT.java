/*
 * Describes one instalment purchase: four text fields for identity, merchant, place and date, then
 * four boxed amounts and two boxed instalment counts. Gson fills the fields from JSON through the
 * @SerializedName keys, and callers use the getters and setters to read or change them. The
 * Parcelable part sends the same ten values through a Parcel, with all four strings first and then
 * the six Double values. The Parcel constructor and writeToParcel must keep that exact order
 * between them, because a parcel carries no field names.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** 
 * <h1>Instalment Purchase DT</h1>
 * <p><b><u>
 * DT representing the instalment purchase
 * </u></b></p>
 * <br/>
 */

public class InstalmentPurchaseDT implements Parcelable {
    /**
     * Each annotation names the JSON key Gson uses for the field; a missing key leaves the field
     * null.
     */
    @SerializedName("id") private String mId;
    @SerializedName("companyName") private String mCompanyName;
    @SerializedName("location") private String mLocation;
    @SerializedName("date") private String mDate;
    /**
     * The total, paid, unpaid and unpaid-due amounts are stored exactly as received; nothing here
     * computes one from another or checks that they add up.
     */
    @SerializedName("totalAmount") private Double mTotalAmount;
    @SerializedName("paidAmount") private Double mPaidAmount;
    @SerializedName("unpaidAmount") private Double mUnpaidAmount;
    @SerializedName("unpaidDueAmount") private Double mUnpaidDueAmount;
    /**
     * Both instalment counts are typed Double rather than Integer, so a count of 3 comes back from
     * the getter as 3.0, and callers must round or convert it themselves.
     */
    @SerializedName("numberOfInstalments") private Double mNumberOfInstalments;
    @SerializedName("numberOfPayedInstalments") private Double mNumberOfPayedInstalments;

    // ----------------------------------------
    // Getters and Setters
    // ----------------------------------------
    public String getId() {
        return mId;
    }
    public void setId(String id) {
        mId = id;
    }

    public String getCompanyName() {
        return mCompanyName;
    }
    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public String getLocation() {
        return mLocation;
    }
    public void setLocation(String location) {
        mLocation = location;
    }

    public String getDate() {
        return mDate;
    }
    public void setDate(String date) {
        mDate = date;
    }

    public Double getTotalAmount() {
        return mTotalAmount;
    }
    public void setTotalAmount(Double totalAmount) {
        mTotalAmount = totalAmount;
    }

    public Double getPaidAmount() {
        return mPaidAmount;
    }
    public void setPaidAmount(Double paidAmount) {
        mPaidAmount = paidAmount;
    }

    public Double getUnpaidAmount() {
        return mUnpaidAmount;
    }
    public void setUnpaidAmount(Double unpaidAmount) {
        mUnpaidAmount = unpaidAmount;
    }

    public Double getUnpaidDueAmount() {
        return mUnpaidDueAmount;
    }
    public void setUnpaidDueAmount(Double unpaidDueAmount) {
        mUnpaidDueAmount = unpaidDueAmount;
    }

    public Double getNumberOfInstalments() {
        return mNumberOfInstalments;
    }
    public void setNumberOfInstalments(Double numberOfInstalments) {
        mNumberOfInstalments = numberOfInstalments;
    }

    public Double getNumberOfPayedInstalments() {
        return mNumberOfPayedInstalments;
    }
    public void setNumberOfPayedInstalments(Double numberOfPayedInstalments) {
        mNumberOfPayedInstalments = numberOfPayedInstalments;
    }

    // ----------------------------------------
    // Constructing
    // ----------------------------------------
    public InstalmentPurchaseDT(String id, String companyName, String location, String date, Double totalAmount, Double paidAmount, Double unpaidAmount, Double unpaidDueAmount, Double numberOfInstalments, Double numberOfPayedInstalments){
        // Assigns every argument as given, with no null or range checks, so a null amount stays
        // null.
        mId = id;
        mCompanyName = companyName;
        mLocation = location;
        mDate = date;
        mTotalAmount = totalAmount;
        mPaidAmount = paidAmount;
        mUnpaidAmount = unpaidAmount;
        mUnpaidDueAmount = unpaidDueAmount;
        mNumberOfInstalments = numberOfInstalments;
        mNumberOfPayedInstalments = numberOfPayedInstalments;
    }
    
    // ----------------------------------------
    // Parcelable
    // ----------------------------------------
    public InstalmentPurchaseDT(Parcel in) {

        // The four strings come first, in the same order writeToParcel writes them: id, company
        // name, location, date.
        mId = in.readString();
        mCompanyName = in.readString();
        mLocation = in.readString();
        mDate = in.readString();
        // readValue hands back the boxed Double that writeValue stored, or null if null was
        // written, so absent amounts and counts survive the trip.
        mTotalAmount = (Double) in.readValue(double.class.getClassLoader());
        mPaidAmount = (Double) in.readValue(double.class.getClassLoader());
        mUnpaidAmount = (Double) in.readValue(double.class.getClassLoader());
        mUnpaidDueAmount = (Double) in.readValue(double.class.getClassLoader());
        mNumberOfInstalments = (Double) in.readValue(double.class.getClassLoader());
        mNumberOfPayedInstalments = (Double) in.readValue(double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the parcel format: adding a field means adding a write here and a
        // read at the same position in the Parcel constructor.
        dest.writeString(mId);
        dest.writeString(mCompanyName);
        dest.writeString(mLocation);
        dest.writeString(mDate);
        dest.writeValue(mTotalAmount);
        dest.writeValue(mPaidAmount);
        dest.writeValue(mUnpaidAmount);
        dest.writeValue(mUnpaidDueAmount);
        dest.writeValue(mNumberOfInstalments);
        dest.writeValue(mNumberOfPayedInstalments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this Creator to rebuild instances, and it simply calls the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public InstalmentPurchaseDT createFromParcel(Parcel in) {
            return new InstalmentPurchaseDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
