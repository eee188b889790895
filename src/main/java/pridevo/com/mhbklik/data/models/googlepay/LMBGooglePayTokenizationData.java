/*
 * Wraps a tokenizationEnabled integer and a token list received from JSON. Because tokens is
 * declared as List<Object>, Gson fills it with generic map objects instead of LMBGooglePayToken
 * instances. getTokenList converts each element by serializing it back to JSON and parsing that
 * JSON as LMBGooglePayToken. writeToParcel writes the converted list, so after a Parcel round trip
 * tokenList holds real LMBGooglePayToken objects, which the same conversion also accepts.
 */
package pridevo.com.mhbklik.data.models.googlepay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LMBGooglePayTokenizationData implements Parcelable {

    @SerializedName("tokenizationEnabled")
    private Integer tokenizationEnabled;

    /**
     * Elements are raw JSON maps after Gson parsing, or LMBGooglePayToken objects after
     * unparceling. Read them through getTokenList rather than casting.
     */
    @SerializedName("tokens")
    private List<Object> tokenList;

    protected LMBGooglePayTokenizationData(Parcel in) {
        // The list starts empty so that a null result from createTypedArrayList still leaves a
        // usable, non-null list.
        tokenList = new ArrayList<>();
        // A leading byte of 0 marks a null tokenizationEnabled, matching writeToParcel; otherwise
        // an int follows.
        if (in.readByte() == 0) {
            tokenizationEnabled = null;
        } else {
            tokenizationEnabled = in.readInt();
        }
        List<LMBGooglePayToken> tokens = in.createTypedArrayList(LMBGooglePayToken.CREATOR);
        if (tokens != null) {
            tokenList.addAll(tokens);
        }
    }

    public static final Creator<LMBGooglePayTokenizationData> CREATOR = new Creator<LMBGooglePayTokenizationData>() {
        @Override
        public LMBGooglePayTokenizationData createFromParcel(Parcel in) {
            return new LMBGooglePayTokenizationData(in);
        }

        @Override
        public LMBGooglePayTokenizationData[] newArray(int size) {
            return new LMBGooglePayTokenizationData[size];
        }
    };

    /**
     * Builds a new list on each call. Example: a map {"id":"a","status":"ACTIVE"} goes through
     * toJson and fromJson and becomes a token whose getId() returns "a". If tokenList is null or a
     * conversion throws, the stack trace is printed and the tokens converted so far are returned,
     * which may be none.
     */
    public ArrayList<LMBGooglePayToken> getTokenList() {
        ArrayList<LMBGooglePayToken> tokens = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (Object rawToken : tokenList) {
                String json = gson.toJson(rawToken);
                LMBGooglePayToken token = gson.fromJson(json, LMBGooglePayToken.class);
                tokens.add(token);
            }
            return tokens;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokens;
    }

    public Integer getTokenizationEnabled() {
        return tokenizationEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tokenizationEnabled == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tokenizationEnabled);
        }

        // Writes the converted tokens rather than the raw elements, because writeTypedList needs
        // Parcelable items; the constructor reads them back with createTypedArrayList.
        dest.writeTypedList(getTokenList());
    }
}
