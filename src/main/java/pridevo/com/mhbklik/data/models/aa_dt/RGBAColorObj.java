/*
 * Wraps a list of RGBAColorDT values under the JSON key colors and passes it through a Parcel as a
 * typed list.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RGBAColorObj implements Parcelable {

    /* MEMBERS */
    @SerializedName("colors")
    private List<RGBAColorDT> colors;

    /* CONSTRUCTORS */
    public RGBAColorObj(List<RGBAColorDT> colors) {
        this.colors = colors;
    }

    protected RGBAColorObj(Parcel in) {
        // Each entry is rebuilt by RGBAColorDT.CREATOR, which reads the four channels in the order
        // RGBAColorDT wrote them. A list written as null comes back as null.
        colors = in.createTypedArrayList(RGBAColorDT.CREATOR);
    }

    /* METHODS */
    public List<RGBAColorDT> getColors() {
        return colors;
    }

    public void setColors(List<RGBAColorDT> colors) {
        this.colors = colors;
    }

    /* OVERRIDDEN METHODS */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size and then each color through its own writeToParcel.
        dest.writeTypedList(colors);
    }

    public static final Creator<RGBAColorObj> CREATOR = new Creator<RGBAColorObj>() {
        @Override
        public RGBAColorObj createFromParcel(Parcel in) {
            return new RGBAColorObj(in);
        }

        @Override
        public RGBAColorObj[] newArray(int size) {
            return new RGBAColorObj[size];
        }
    };
}
