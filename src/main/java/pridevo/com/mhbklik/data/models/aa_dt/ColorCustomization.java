/*
 * Holds one string value, which Gson reads from the JSON key colorCustomization, and passes it
 * between Android components as a Parcelable. writeToParcel writes that single string, and the
 * Parcel constructor, reached through CREATOR, reads it back, so a null value survives the round
 * trip.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ColorCustomization implements Parcelable
{

    @SerializedName("colorCustomization")
    private String colorCustomization;

    public ColorCustomization(String colorCustomization)
    {
        this.colorCustomization = colorCustomization;
    }

    public String getColorCustomization()
    {
        return colorCustomization;
    }

    public void setColorCustomization(String colorCustomization)
    {
        this.colorCustomization = colorCustomization;
    }

    /**
     * Reads the one string that writeToParcel writes; any field added later must be written and
     * read at the same position.
     */
    protected ColorCustomization(Parcel in)
    {
        colorCustomization = in.readString();
    }

    public static final Creator<ColorCustomization> CREATOR = new Creator<ColorCustomization>()
    {
        @Override
        public ColorCustomization createFromParcel(Parcel in)
        {
            return new ColorCustomization(in);
        }

        @Override
        public ColorCustomization[] newArray(int size)
        {
            return new ColorCustomization[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(colorCustomization);
    }
}
