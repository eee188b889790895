/*
 * Carries three strings for a country, which Gson fills from the keys countryCode,
 * countryCodeNumeric and countryName, and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the fields in the same order: code, numeric
 * code, then name. CREATOR is how Android rebuilds an instance from a Parcel.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryDT implements Parcelable
{

    @SerializedName("countryCode")
    private String mCountryCode;
    @SerializedName("countryCodeNumeric")
    private String mCountryCodeNumeric;
    @SerializedName("countryName")
    private String mCountryName;

    public CountryDT(String countryCode, String countryCodeNumeric, String countryName)
    {
        this.mCountryCode = countryCode;
        this.mCountryCodeNumeric = countryCodeNumeric;
        this.mCountryName = countryName;
    }


    /**
     * Reads the three strings in the order writeToParcel writes them. Because all three are
     * strings and nothing checks them, swapping two reads would silently exchange their values.
     */
    protected CountryDT(Parcel in)
    {
        mCountryCode = in.readString();
        mCountryCodeNumeric = in.readString();
        mCountryName = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling; newArray returns typed arrays, so arrays
     * of CountryDT can be parcelled as well.
     */
    public static final Creator<CountryDT> CREATOR = new Creator<CountryDT>()
    {
        @Override
        public CountryDT createFromParcel(Parcel in)
        {
            return new CountryDT(in);
        }

        @Override
        public CountryDT[] newArray(int size)
        {
            return new CountryDT[size];
        }
    };

    public String getCountryCode()
    {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.mCountryCode = countryCode;
    }

    public String getCountryCodeNumeric()
    {
        return mCountryCodeNumeric;
    }

    public void setCountryCodeNumeric(String countryCodeNumeric)
    {
        this.mCountryCodeNumeric = countryCodeNumeric;
    }

    public String getCountryName()
    {
        return mCountryName;
    }

    public void setCountryName(String countryName)
    {
        this.mCountryName = countryName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mCountryCode);
        dest.writeString(mCountryCodeNumeric);
        dest.writeString(mCountryName);
    }
}
