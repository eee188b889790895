package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The account a credit (loan) is booked on: its id, number, name, type and owner.
 */
public class CreditAccountDT implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("owner")
    private String mOwner;
    @SerializedName("number")
    private String mNumber;
    @SerializedName("name")
    private String mName;
    @SerializedName("type")
    private String mType;

    /**
     * The constructor takes owner last, unlike the parcel order (id, owner, number, name, type),
     * so positional callers must pass it fifth.
     */
    public CreditAccountDT(String id, String number, String name, String type, String owner) {
        this.mId = id;
        this.mOwner = owner;
        this.mNumber = number;
        this.mName = name;
        this.mType = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one side alone shifts every later
     * field into the wrong slot.
     */
    protected CreditAccountDT(Parcel in) {
        mId = in.readString();
        mOwner = in.readString();
        mNumber = in.readString();
        mName = in.readString();
        mType = in.readString();
    }

    public String getId() {
        return mId;
    }

    public String getOwner() {
        return mOwner;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mOwner);
        dest.writeString(mNumber);
        dest.writeString(mName);
        dest.writeString(mType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditAccountDT> CREATOR = new Creator<CreditAccountDT>() {
        @Override
        public CreditAccountDT createFromParcel(Parcel in) {
            return new CreditAccountDT(in);
        }

        @Override
        public CreditAccountDT[] newArray(int size) {
            return new CreditAccountDT[size];
        }
    };
}
