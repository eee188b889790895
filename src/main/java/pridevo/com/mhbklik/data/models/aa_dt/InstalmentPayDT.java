package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** 
 * <h1>Instalment Pay DT</h1>
 * <p><b><u>
 * DT representing the instalment payment
 * </u></b></p>
 * <br/>
 */

public class InstalmentPayDT implements Parcelable {

    /**
     * Gson fills this from the "installmentsToPayCount" key; a missing key leaves it null.
     */
    @SerializedName("installmentsToPayCount") private Integer mInstallmentsToPayCount;

    // ----------------------------------------
    // Getters and Setters
    // ----------------------------------------
    public Integer getInstallmentsToPayCount() {
        return mInstallmentsToPayCount;
    }
    public void setInstallmentsToPayCount(Integer installmentsToPayCount) {
        mInstallmentsToPayCount = installmentsToPayCount;
    }

    // ----------------------------------------
    // Constructing
    // ----------------------------------------
    public InstalmentPayDT(Integer installmentsToPayCount){
        mInstallmentsToPayCount = installmentsToPayCount;
    }

    // ----------------------------------------
    // Parcelable
    // ----------------------------------------
    public InstalmentPayDT(Parcel in) {

        // readValue restores the boxed Integer, which may be null.
        mInstallmentsToPayCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue keeps the boxed count, so a null count survives the parcel.
        dest.writeValue(mInstallmentsToPayCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw Creator: newArray returns Object[], not InstalmentPayDT[].
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public InstalmentPayDT createFromParcel(Parcel in) {
            return new InstalmentPayDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
