/*
 * Holds one token record read from JSON by Gson and lets it move between Android components as a
 * Parcelable. Parcel data carries no field names, so the Parcel constructor and writeToParcel must
 * handle the thirteen fields in the same order. The nested LMBTokenizationLibrary is written with
 * writeTypedObject and read back through its own CREATOR. Only id, serviceProviderTokenId and
 * status are exposed through getters.
 */
package pridevo.com.mhbklik.data.models.googlepay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBGooglePayToken implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("serviceProviderTokenId")
    private String serviceProviderTokenId;
    @SerializedName("number")
    private String number;
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("status")
    private String status;
    @SerializedName("statusDetail")
    private String statusDetail;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("updateDate")
    private String updateDate;
    @SerializedName("primaryAccountIdentifier")
    private String primaryAccountIdentifier;
    @SerializedName("tokenizationLibrary")
    private LMBTokenizationLibrary tokenizationLibrary;
    @SerializedName("feature")
    private List<String> feature;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("accountId")
    private String accountId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later read onto the wrong field.
     * readTypedObject checks a presence marker first, so a null tokenizationLibrary comes back as
     * null.
     */
    protected LMBGooglePayToken(Parcel in) {
        id = in.readString();
        serviceProviderTokenId = in.readString();
        number = in.readString();
        expiryDate = in.readString();
        status = in.readString();
        statusDetail = in.readString();
        requestDate = in.readString();
        updateDate = in.readString();
        primaryAccountIdentifier = in.readString();
        tokenizationLibrary = in.readTypedObject(LMBTokenizationLibrary.CREATOR);
        feature = in.createStringArrayList();
        deviceType = in.readString();
        accountId = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR field. LMBGooglePayTokenizationData
     * uses it when it reads its token list with createTypedArrayList.
     */
    public static final Parcelable.Creator<LMBGooglePayToken> CREATOR = new Parcelable.Creator<LMBGooglePayToken>() {
        @Override
        public LMBGooglePayToken createFromParcel(Parcel in) {
            return new LMBGooglePayToken(in);
        }

        @Override
        public LMBGooglePayToken[] newArray(int size) {
            return new LMBGooglePayToken[size];
        }
    };

    /**
     * This no-arg constructor is what Gson calls before filling fields from JSON; every field
     * starts as null.
     */
    public LMBGooglePayToken() {

    }

    public String getId() {
        return id;
    }

    public String getServiceProviderTokenId() {
        return serviceProviderTokenId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Assigns the given value to id and leaves every other field untouched.
     */
    public void setValue(String value) {
        this.id = value;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(serviceProviderTokenId);
        dest.writeString(number);
        dest.writeString(expiryDate);
        dest.writeString(status);
        dest.writeString(statusDetail);
        dest.writeString(requestDate);
        dest.writeString(updateDate);
        dest.writeString(primaryAccountIdentifier);
        // The flags argument is passed on unchanged to the nested object's writeToParcel.
        dest.writeTypedObject(tokenizationLibrary, flags);
        dest.writeStringList(feature);
        dest.writeString(deviceType);
        dest.writeString(accountId);
    }
}
