package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One colour given as four Double channels. The value range of each channel is whatever the JSON
 * source provides.
 */
public class RGBAColorDT implements Parcelable {

    /* MEMBERS */
    @SerializedName("red")
    private Double mRed;
    @SerializedName("green")
    private Double mGreen;
    @SerializedName("blue")
    private Double mBlue;
    @SerializedName("alpha")
    private Double mAlpha;

    /* CONSTRUCTORS */
    public RGBAColorDT(Double red, Double green, Double blue, Double alpha) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
        mAlpha = alpha;
    }

    /**
     * Reads the four channels in the order they are written: red, green, blue, alpha. Each one is
     * read as a Double value, which may be null.
     */
    public RGBAColorDT(Parcel in) {
        mRed = (Double) in.readValue(Double.class.getClassLoader());
        mGreen = (Double) in.readValue(Double.class.getClassLoader());
        mBlue = (Double) in.readValue(Double.class.getClassLoader());
        mAlpha = (Double) in.readValue(Double.class.getClassLoader());
    }

    /* METHODS */
    public Double getRed() {
        return mRed;
    }

    public void setRed(Double red) {
        this.mRed = red;
    }

    public Double getGreen() {
        return mGreen;
    }

    public void setGreen(Double green) {
        mGreen = green;
    }

    public Double getBlue() {
        return mBlue;
    }

    public void setBlue(Double blue) {
        mBlue = blue;
    }

    public Double getAlpha() {
        return mAlpha;
    }

    public void setAlpha(Double alpha) {
        mAlpha = alpha;
    }

    /* OVERRIDDEN METHODS */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each Double is written by writeValue, which keeps null, and the order must stay red, green,
     * blue, alpha to match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mRed);
        dest.writeValue(mGreen);
        dest.writeValue(mBlue);
        dest.writeValue(mAlpha);
    }

    /**
     * The Creator is declared without a type, so newArray returns Object[] and createFromParcel
     * returns RGBAColorDT.
     */
    public static final Creator CREATOR = new Creator() {
        public RGBAColorDT createFromParcel(Parcel in) {
            return new RGBAColorDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
