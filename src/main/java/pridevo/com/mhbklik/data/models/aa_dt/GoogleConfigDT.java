/*
 * Holds a tokenization flag and a list of tokens. Gson reads both from JSON, and the object passes
 * between components as a Parcelable. The token list is written and read through GoogleTokenDT's
 * own parcel methods, so its layout depends on that class.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleConfigDT implements Parcelable {
    @SerializedName("tokenizationEnabled")
    private Boolean tokenizationEnabled;
    @SerializedName("tokens")
    private List<GoogleTokenDT> tokens;

    public GoogleConfigDT(Boolean tokenizationEnabled, List<GoogleTokenDT> tokens) {
        this.tokenizationEnabled = tokenizationEnabled;
        this.tokens = tokens;
    }

    protected GoogleConfigDT(Parcel in) {
        byte tmpTokenizationEnabled = in.readByte();
        // The flag is stored as one byte with three states: 0 for null, 1 for true, 2 for false.
        // For example, a written 2 fails the == 1 test and comes back as false, while 0 restores
        // null rather than false.
        tokenizationEnabled = tmpTokenizationEnabled == 0 ? null : tmpTokenizationEnabled == 1;
        // Rebuilds the list with GoogleTokenDT.CREATOR. A list written as null by writeTypedList
        // comes back as null.
        tokens = in.createTypedArrayList(GoogleTokenDT.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoogleConfigDT> CREATOR = new Creator<GoogleConfigDT>() {
        @Override
        public GoogleConfigDT createFromParcel(Parcel in) {
            return new GoogleConfigDT(in);
        }

        @Override
        public GoogleConfigDT[] newArray(int size) {
            return new GoogleConfigDT[size];
        }
    };

    public Boolean getTokenizationEnabled() {
        return tokenizationEnabled;
    }

    public List<GoogleTokenDT> getTokens() {
        return tokens;
    }

    public void setTokenizationEnabled(Boolean tokenizationEnabled) {
        this.tokenizationEnabled = tokenizationEnabled;
    }

    public void setTokens(List<GoogleTokenDT> tokens) {
        this.tokens = tokens;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (tokenizationEnabled == null ? 0 : tokenizationEnabled ? 1 : 2));
        dest.writeTypedList(tokens);
    }

}
