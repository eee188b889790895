/*
 * Wraps a single new username, serialized as the JSON key newUsername and moved through an Android
 * Parcel by writing and reading that one string. CREATOR passes the parcel to the Parcel
 * constructor to rebuild the object.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpdateUsernameRequestDT implements Parcelable {

    // New Username
    @SerializedName("newUsername")
    private String mNewUsername;

    /**
     * Update username request data transfer object constructor
     *
     * @param newUsername data
     */
    public UpdateUsernameRequestDT(String newUsername) {
        // The value is stored unchecked, so an empty or null username is kept.
        this.mNewUsername = newUsername;
    }

    /**
     * Update username request data transfer object constructor
     *
     * @param parcelIn data
     */
    public  UpdateUsernameRequestDT(Parcel parcelIn) {
        this.mNewUsername = parcelIn.readString();
    }

    public String getNewUsername() {
        return mNewUsername;
    }

    public void setNewUsername(String newUsername) {
        this.mNewUsername = newUsername;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string goes in and one comes out: the Parcel constructor reads exactly this single
        // value, so any added field needs a matching read there.
        dest.writeString(this.mNewUsername);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new UpdateUsernameRequestDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

}
