/*
 * Holds the list of payment entries for one instalment plan and parcels it as a typed list, with
 * each LMBInstalmentDatum written and rebuilt through that class's CREATOR. LMBInstalment carries
 * one of these and parcels it as a nested Parcelable.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LMBInstalmentsDetails implements Parcelable {
    /**
     * Starts as an empty list, but either constructor or setData can replace it, including with
     * null.
     */
    @SerializedName("data")
    private List<LMBInstalmentDatum> mData = new ArrayList<>();

    public LMBInstalmentsDetails(List<LMBInstalmentDatum> data) {
        mData = data;
    }

    /**
     * Creates a fresh list first because readTypedList adds the decoded elements into the list it
     * is given.
     */
    public LMBInstalmentsDetails(Parcel in) {
        mData = new ArrayList<>();
        in.readTypedList(mData, LMBInstalmentDatum.CREATOR);
    }

    public static final Creator<LMBInstalmentsDetails> CREATOR = new Creator<LMBInstalmentsDetails>() {
        @Override
        public LMBInstalmentsDetails createFromParcel(Parcel in) {
            return new LMBInstalmentsDetails(in);
        }

        @Override
        public LMBInstalmentsDetails[] newArray(int size) {
            return new LMBInstalmentsDetails[size];
        }
    };

    public List<LMBInstalmentDatum> getData() {
        return mData;
    }

    public void setData(List<LMBInstalmentDatum> data) {
        mData = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mData);
    }
}
