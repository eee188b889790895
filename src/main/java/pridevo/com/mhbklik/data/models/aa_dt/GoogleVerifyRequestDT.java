/*
 * Carries a single nullable issue id, which Gson serialises under "issueId". It is made Parcelable
 * with a presence byte so that a null id survives the round trip.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoogleVerifyRequestDT implements Parcelable {
    @SerializedName("issueId")
    private Integer issueId;

    public GoogleVerifyRequestDT(Integer issueId) {
        this.issueId = issueId;
    }

    protected GoogleVerifyRequestDT(Parcel in) {
        // A 0 byte means no id was written, so nothing else is read. Otherwise, the following int
        // is the id.
        if (in.readByte() == 0) {
            issueId = null;
        } else {
            issueId = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoogleVerifyRequestDT> CREATOR = new Creator<GoogleVerifyRequestDT>() {
        @Override
        public GoogleVerifyRequestDT createFromParcel(Parcel in) {
            return new GoogleVerifyRequestDT(in);
        }

        @Override
        public GoogleVerifyRequestDT[] newArray(int size) {
            return new GoogleVerifyRequestDT[size];
        }
    };

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for a null id, or 1 and then the int. For example, null produces only the 0
        // marker, and 7 produces 1 followed by 7. Reading must follow the same marker-then-value
        // order.
        if (issueId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(issueId);
        }
    }

}
