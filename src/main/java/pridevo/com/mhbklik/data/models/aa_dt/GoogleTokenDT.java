/*
 * Describes one entry of the "tokens" list in GoogleConfigDT: a reference, an account identifier,
 * an issue id and a status. It is Parcelable so the list can travel with its config. The parcel
 * layout is string, string, optional int, string, in that order for both writing and reading.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoogleTokenDT implements Parcelable {
    /**
     * Gson fills this field only from the exact key "tokenUniqueRefference", which differs from
     * the field name.
     */
    @SerializedName("tokenUniqueRefference")
    private String tokenUniqueReference;
    @SerializedName("primaryAccountIdentifier")
    private String primaryAccountIdentifier;
    @SerializedName("issueId")
    private Integer issueId;
    @SerializedName("issueStatus")
    private String issueStatus;

    public GoogleTokenDT(String tokenUniqueReference, String primaryAccountIdentifier, Integer issueId, String issueStatus) {
        this.tokenUniqueReference = tokenUniqueReference;
        this.primaryAccountIdentifier = primaryAccountIdentifier;
        this.issueId = issueId;
        this.issueStatus = issueStatus;
    }

    protected GoogleTokenDT(Parcel in) {
        tokenUniqueReference = in.readString();
        primaryAccountIdentifier = in.readString();
        // A presence byte comes before the issue id because readInt cannot return null. A 0 means
        // null and no int follows; any other value means an int follows.
        if (in.readByte() == 0) {
            issueId = null;
        } else {
            issueId = in.readInt();
        }
        issueStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoogleTokenDT> CREATOR = new Creator<GoogleTokenDT>() {
        @Override
        public GoogleTokenDT createFromParcel(Parcel in) {
            return new GoogleTokenDT(in);
        }

        @Override
        public GoogleTokenDT[] newArray(int size) {
            return new GoogleTokenDT[size];
        }
    };

    public Integer getIssueId() {
        return issueId;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public String getPrimaryAccountIdentifier() {
        return primaryAccountIdentifier;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }

    public void setPrimaryAccountIdentifier(String primaryAccountIdentifier) {
        this.primaryAccountIdentifier = primaryAccountIdentifier;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenUniqueReference);
        dest.writeString(primaryAccountIdentifier);
        // Null-safe encoding for the boxed issue id: a null writes 0 alone, and a value writes 1
        // and then the value. For example, issueId 42 becomes the marker 1 followed by the int 42.
        // The reader relies on the marker to decide whether to read an int.
        if (issueId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(issueId);
        }
        dest.writeString(issueStatus);
    }

}
