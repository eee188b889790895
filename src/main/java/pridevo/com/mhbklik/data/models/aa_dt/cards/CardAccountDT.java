/*
 * Describes the account a card is linked to by id, number and type, which Gson fills from the
 * matching keys when it parses BasicCardDT. writeToParcel and the Parcel constructor move the
 * three strings in one fixed order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardAccountDT implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("number")
    private String mNumber;
    @SerializedName("type")
    private String mType;

    public CardAccountDT(String id, String number, String type) {
        mId = id;
        mNumber = number;
        mType = type;
    }

    /**
     * Reads id, number and type in the order writeToParcel writes them. All three are strings, so
     * a reordered line would mix the values without any error.
     */
    public CardAccountDT(Parcel in){
        mId = in.readString();
        mNumber = in.readString();
        mType = in.readString();
    }

    public String getId() {
        return mId;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getType() {
        return mType;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mNumber);
        dest.writeString(mType);
    }

    public static final Creator CREATOR = new Creator() {
        // readParcelable in BasicCardDT reaches this through the CREATOR field to rebuild the
        // nested account.
        public CardAccountDT createFromParcel(Parcel in) {
            return new CardAccountDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
