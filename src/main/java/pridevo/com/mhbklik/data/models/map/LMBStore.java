/*
 * Describes one map location, such as an ATM or branch, read from JSON by Gson and passed between
 * Android components as a Parcelable. Coordinates arrive as strings and become a Google Maps
 * LatLng only when getPosition is called. Working hours are unescaped on each read, while the
 * other getters return fields as stored. The Parcel constructor and writeToParcel move the eleven
 * strings in one matching order.
 */
package pridevo.com.mhbklik.data.models.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class LMBStore implements Parcelable {

    @SerializedName("address")
    private String mAddress;

    @SerializedName("description")
    private String mDescription;

    /**
     * description, descriptionEN and descriptionME are kept as separate text fields, and nothing
     * here picks one of them by locale.
     */
    @SerializedName("descriptionEN")
    private String mDescriptionEN;

    @SerializedName("descriptionME")
    private String mDescriptionME;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("fax")
    private String mFax;

    @SerializedName("lat")
    private String mLat;

    @SerializedName("lng")
    private String mLng;

    @SerializedName("name")
    private String mName;

    @SerializedName("telephone")
    private String mTelephone;

    @SerializedName("workingHours")
    private String mWorkingHours;

    /**
     * Reads in the same order writeToParcel writes, so keep the two in step. Otherwise values such
     * as mLat and mLng land in the wrong fields and getPosition fails to parse them.
     */
    public LMBStore(Parcel in) {
        mAddress = in.readString();
        mDescription = in.readString();
        mDescriptionEN = in.readString();
        mDescriptionME = in.readString();
        mEmail = in.readString();
        mFax = in.readString();
        mLat = in.readString();
        mLng = in.readString();
        mName = in.readString();
        mTelephone = in.readString();
        mWorkingHours = in.readString();
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDescriptionEN() {
        return mDescriptionEN;
    }

    public String getDescriptionME() {
        return mDescriptionME;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFax() {
        return mFax;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    public String getName() {
        return mName;
    }

    /**
     * Parses both strings on every call, so "42.44" and "19.26" give LatLng(42.44, 19.26). A null
     * field throws NullPointerException and non-numeric text throws NumberFormatException; there
     * is no fallback position.
     */
    public LatLng getPosition() {
        return new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
    }

    public String getTelephone() {
        return mTelephone;
    }

    /**
     * Turns each two-character sequence of backslash followed by n into a real line break, so
     * stored text 8-16, backslash, n, 9-13 shows as two lines. The stored field itself is left
     * unchanged, and a null value throws NullPointerException.
     */
    public String getWorkingHours() {
        return mWorkingHours.replace("\\n","\n");
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDescriptionEN(String descriptionEN) {
        mDescriptionEN = descriptionEN;
    }

    public void setDescriptionME(String descriptionME) {
        mDescriptionME = descriptionME;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFax(String fax) {
        mFax = fax;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setTelephone(String telephone) {
        mTelephone = telephone;
    }

    public void setWorkingHours(String workingHours) {
        mWorkingHours = workingHours;
    }

    public static final Creator<LMBStore> CREATOR = new Creator<LMBStore>() {
        @Override
        public LMBStore createFromParcel(Parcel in) {
            return new LMBStore(in);
        }

        @Override
        public LMBStore[] newArray(int size) {
            return new LMBStore[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddress);
        dest.writeString(mDescription);
        dest.writeString(mDescriptionEN);
        dest.writeString(mDescriptionME);
        dest.writeString(mEmail);
        dest.writeString(mFax);
        dest.writeString(mLat);
        dest.writeString(mLng);
        dest.writeString(mName);
        dest.writeString(mTelephone);
        dest.writeString(mWorkingHours);
    }
}
