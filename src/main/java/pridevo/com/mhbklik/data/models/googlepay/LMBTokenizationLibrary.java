/*
 * A Parcelable holder of five string fields describing the tokenization library attached to an
 * LMBGooglePayToken. Gson fills it from JSON, and LMBGooglePayToken writes and reads it as a typed
 * object inside its own parcel. It has no getters or setters, so its values leave the object only
 * through parceling or serialization.
 */
package pridevo.com.mhbklik.data.models.googlepay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBTokenizationLibrary implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("notificationId")
    private String notificationId;
    @SerializedName("tokenId")
    private String tokenId;
    @SerializedName("version")
    private String version;
    /**
     * LMBGooglePayToken's readTypedObject calls this CREATOR to rebuild the nested object.
     */
    public static final Parcelable.Creator<LMBTokenizationLibrary> CREATOR = new Parcelable.Creator<LMBTokenizationLibrary>() {
        @Override
        public LMBTokenizationLibrary createFromParcel(Parcel in) {
            return new LMBTokenizationLibrary(in);
        }

        @Override
        public LMBTokenizationLibrary[] newArray(int size) {
            return new LMBTokenizationLibrary[size];
        }
    };

    /**
     * Reads the five strings in the same order writeToParcel writes them. Reordering one side
     * without the other swaps values between fields silently, since every field is a String.
     */
    protected LMBTokenizationLibrary(Parcel in) {
        id = in.readString();
        type = in.readString();
        notificationId = in.readString();
        tokenId = in.readString();
        version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(notificationId);
        dest.writeString(tokenId);
        dest.writeString(version);
    }
}
