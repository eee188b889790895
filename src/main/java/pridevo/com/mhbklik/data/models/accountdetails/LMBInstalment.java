/*
 * Holds one instalment plan record that Gson fills from the JSON keys named in the annotations,
 * and carries it between Android components as a Parcelable. The individual payments of the plan
 * live in the nested LMBInstalmentsDetails, which parcels itself through its own CREATOR. The
 * Parcel constructor and writeToParcel must move the fields in the same order, with the nested
 * details last, so that each read consumes exactly what the matching write produced.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LMBInstalment implements Parcelable {
    @SerializedName("date")
    private String mDate;
    @SerializedName("id")
    private String mId;
    @SerializedName("instalments")
    private LMBInstalmentsDetails mInstalments;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("numberOfInstalments")
    private Long mNumberOfInstalments;
    /**
     * Paid amount is a boxed Double, while total and unpaid amounts stay strings as received, so
     * only the paid amount can be used directly as a number.
     */
    @SerializedName("paidAmount")
    private Double mPaidAmount;
    @SerializedName("totalAmount")
    private String mTotalAmount;
    @SerializedName("unpaidAmount")
    private String mUnpaidAmount;

    /**
     * Rebuilds an instance from a Parcel by reading date, id, location, count, paid, total, unpaid
     * and then the nested details, the same order writeToParcel writes them; a new field must go
     * in at the same position in both methods, or every later read shifts.
     */
    public LMBInstalment(Parcel in) {
        mDate = in.readString();
        mId = in.readString();
        mLocation = in.readString();
        // Read as a primitive long to match writeLong, so the restored count is never null.
        mNumberOfInstalments = in.readLong();
        // The paid amount travels as a nullable value, so a missing amount comes back as null
        // rather than zero.
        mPaidAmount = (Double) in.readValue(Double.class.getClassLoader());
        mTotalAmount = in.readString();
        mUnpaidAmount = in.readString();
        // The nested class's loader lets the Parcel find LMBInstalmentsDetails.CREATOR; this must
        // stay the last read because it is the last write.
        mInstalments = in.readParcelable(LMBInstalmentsDetails.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery looks up this static field to recreate instances; newArray only
     * allocates, so every slot of the returned array starts as null.
     */
    public static final Creator<LMBInstalment> CREATOR = new Creator<LMBInstalment>() {
        @Override
        public LMBInstalment createFromParcel(Parcel in) {
            return new LMBInstalment(in);
        }

        @Override
        public LMBInstalment[] newArray(int size) {
            return new LMBInstalment[size];
        }
    };

    public LMBInstalment(String date, String id, LMBInstalmentsDetails instalments, String location,
                         Long numberOfInstalments, Double paidAmount, String totalAmount, String unpaidAmount) {
        mDate = date;
        mId = id;
        mInstalments = instalments;
        mLocation = location;
        mNumberOfInstalments = numberOfInstalments;
        mPaidAmount = paidAmount;
        mTotalAmount = totalAmount;
        mUnpaidAmount = unpaidAmount;
    }

    public String getDate() {
        return mDate;
    }

    public String getId() {
        return mId;
    }

    public LMBInstalmentsDetails getInstalments() {
        return mInstalments;
    }

    public String getLocation() {
        return mLocation;
    }

    public Long getNumberOfInstalments() {
        return mNumberOfInstalments;
    }

    public Double getPaidAmount() {
        return mPaidAmount;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public String getUnpaidAmount() {
        return mUnpaidAmount;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setInstalments(LMBInstalmentsDetails instalments) {
        mInstalments = instalments;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setNumberOfInstalments(Long numberOfInstalments) {
        mNumberOfInstalments = numberOfInstalments;
    }

    public void setPaidAmount(Double paidAmount) {
        mPaidAmount = paidAmount;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        mUnpaidAmount = unpaidAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDate);
        dest.writeString(mId);
        dest.writeString(mLocation);
        dest.writeLong(mNumberOfInstalments);
        dest.writeValue(mPaidAmount);
        dest.writeString(mTotalAmount);
        dest.writeString(mUnpaidAmount);
        // The incoming flags are passed on so the nested details are written under the same
        // parcelling flags as this object.
        dest.writeParcelable(mInstalments, flags);
    }
}
