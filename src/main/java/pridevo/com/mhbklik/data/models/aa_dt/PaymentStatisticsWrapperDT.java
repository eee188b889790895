/*
 * Groups three PaymentStatisticsDT sets, mapped from the JSON keys domestic, international and
 * currencyConversion, into one Parcelable. The three nested objects travel through a parcel in
 * that fixed order, and the Parcel constructor reads them back in the same order. Any of the three
 * may be null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentStatisticsWrapperDT implements Parcelable {

    @SerializedName("domestic")
    private PaymentStatisticsDT domestic;
    @SerializedName("international")
    private PaymentStatisticsDT international;
    @SerializedName("currencyConversion")
    private PaymentStatisticsDT currencyConversion;

    public PaymentStatisticsWrapperDT(PaymentStatisticsDT domestic, PaymentStatisticsDT international, PaymentStatisticsDT currencyConversion) {
        this.domestic = domestic;
        this.international = international;
        this.currencyConversion = currencyConversion;
    }

    /**
     * Each read uses PaymentStatisticsDT's class loader so the nested object can be recreated.
     * Where null was written, the read returns null.
     */
    protected PaymentStatisticsWrapperDT(Parcel in) {
        domestic = in.readParcelable(PaymentStatisticsDT.class.getClassLoader());
        international = in.readParcelable(PaymentStatisticsDT.class.getClassLoader());
        currencyConversion = in.readParcelable(PaymentStatisticsDT.class.getClassLoader());
    }

    public static final Creator<PaymentStatisticsWrapperDT> CREATOR = new Creator<PaymentStatisticsWrapperDT>() {
        @Override
        public PaymentStatisticsWrapperDT createFromParcel(Parcel in) {
            return new PaymentStatisticsWrapperDT(in);
        }

        @Override
        public PaymentStatisticsWrapperDT[] newArray(int size) {
            return new PaymentStatisticsWrapperDT[size];
        }
    };

    public PaymentStatisticsDT getCurrencyConversion() {
        return currencyConversion;
    }

    public void setCurrencyConversion(PaymentStatisticsDT currencyConversion) {
        this.currencyConversion = currencyConversion;
    }

    public PaymentStatisticsDT getDomestic() {
        return domestic;
    }

    public void setDomestic(PaymentStatisticsDT domestic) {
        this.domestic = domestic;
    }

    public PaymentStatisticsDT getInternational() {
        return international;
    }

    public void setInternational(PaymentStatisticsDT international) {
        this.international = international;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each nested object's class and then calls its own writeToParcel. The
     * order must stay domestic, international, currencyConversion to match the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(domestic, flags);
        dest.writeParcelable(international, flags);
        dest.writeParcelable(currencyConversion, flags);
    }
}
