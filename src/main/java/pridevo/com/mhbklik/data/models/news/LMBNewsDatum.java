/*
 * One news item, read from JSON by Gson through the "date", "description", "id",
 * "shortDescription" and "title" keys, and also Parcelable so it can travel between Android
 * components. writeToParcel and the Parcel constructor must handle the five strings in the same
 * order, since a Parcel keeps no field names.
 */
package pridevo.com.mhbklik.data.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBNewsDatum implements Parcelable{

    @SerializedName("date")
    private String mDate;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("id")
    private String mId;
    @SerializedName("shortDescription")
    private String mShortDescription;
    @SerializedName("title")
    private String mTitle;

    public String getDate() {
        return mDate;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setShortDescription(String shortDescription) {
        mShortDescription = shortDescription;
    }

    public void setTitle(String title) {
        mTitle = title;
    }


    /**
     * Reads in the exact order writeToParcel writes: date, description, id, shortDescription,
     * title. A new field has to be added at the same position in both methods.
     */
    public LMBNewsDatum(Parcel in) {
        mDate = in.readString();
        mDescription = in.readString();
        mId = in.readString();
        mShortDescription = in.readString();
        mTitle = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDate);
        dest.writeString(mDescription);
        dest.writeString(mId);
        dest.writeString(mShortDescription);
        dest.writeString(mTitle);
    }

    /**
     * Android builds instances from a parcel through this static field. newArray only allocates an
     * array of nulls of the given size.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<LMBNewsDatum> CREATOR = new Parcelable.Creator<LMBNewsDatum>() {
        @Override
        public LMBNewsDatum createFromParcel(Parcel in) {
            return new LMBNewsDatum(in);
        }

        @Override
        public LMBNewsDatum[] newArray(int size) {
            return new LMBNewsDatum[size];
        }
    };
}
