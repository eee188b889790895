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

        // readInt unboxes into the Integer, so a read value is never null here.
        mInstallmentsToPayCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Unboxing throws NullPointerException when the count is null, so set it before parceling.
        dest.writeInt(mInstallmentsToPayCount);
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
