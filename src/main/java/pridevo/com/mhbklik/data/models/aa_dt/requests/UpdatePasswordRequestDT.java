/*
 * Carries the old and new password for a password change, under the JSON keys oldPassword and
 * newPassword, and supports Android Parcel transfer. The constructor takes the old password first;
 * writeToParcel and the Parcel constructor also keep old before new, which CREATOR relies on when
 * rebuilding an instance.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordRequestDT implements Parcelable {

    // Old Password
    @SerializedName("oldPassword")
    private String mOldPassword;

    // New  Password
    @SerializedName("newPassword")
    private String mNewPassword;

    /**
     * Update password request data transfer object constructor
     *
     * @param oldPassword data
     * @param newPassword data
     */
    public UpdatePasswordRequestDT(String oldPassword, String newPassword) {
        // The two values are not compared, so identical old and new passwords, or a null for
        // either, are stored unchanged.
        this.mOldPassword = oldPassword;
        this.mNewPassword = newPassword;
    }

    /**
     * Update password request data transfer object constructor
     *
     * @param parcelIn data
     */
    public  UpdatePasswordRequestDT(Parcel parcelIn) {
        // The old password is read first because it is written first; swapping the reads would
        // return the passwords reversed.
        this.mOldPassword = parcelIn.readString();
        this.mNewPassword = parcelIn.readString();
    }

    public String getNewPassword() {
        return mNewPassword;
    }

    public void setNewPassword(String newPassword) {
        this.mNewPassword = newPassword;
    }

    public String getOldPassword() {
        return mOldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.mOldPassword = oldPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mOldPassword);
        dest.writeString(this.mNewPassword);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new UpdatePasswordRequestDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

}
