/*
 * Pairs two paged automated-payment results and makes the pair Parcelable. Gson fills them from
 * the JSON keys content1 and content2. content1 lands in the field returned by getActiveList, and
 * content2 in the one returned by getInactiveList. Both pages are written and read as nested
 * Parcelables, with the active page always first.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedPaymentPreviewResponseDT;

public class PermanentAccountAllIndividualPayments implements Parcelable {

    /**
     * The JSON keys are generic and differ from the field names. Renaming a field leaves parsing
     * intact, but changing an annotation stops the matching key from being read.
     */
    @SerializedName("content1")
    private RestPageImplAutomatedPaymentPreviewResponseDT automatedPaymentActiveList;
    @SerializedName("content2")
    private RestPageImplAutomatedPaymentPreviewResponseDT automatedPaymentInactiveList;

    public PermanentAccountAllIndividualPayments(RestPageImplAutomatedPaymentPreviewResponseDT automatedPaymentActiveList, RestPageImplAutomatedPaymentPreviewResponseDT automatedPaymentInactiveList) {
        this.automatedPaymentActiveList = automatedPaymentActiveList;
        this.automatedPaymentInactiveList = automatedPaymentInactiveList;
    }

    /**
     * Reads the active page before the inactive one, mirroring writeToParcel. Either page comes
     * back null if null was written.
     */
    protected PermanentAccountAllIndividualPayments(Parcel in) {
        automatedPaymentActiveList = in.readParcelable(RestPageImplAutomatedPaymentPreviewResponseDT.class.getClassLoader());
        automatedPaymentInactiveList = in.readParcelable(RestPageImplAutomatedPaymentPreviewResponseDT.class.getClassLoader());
    }

    public static final Creator<PermanentAccountAllIndividualPayments> CREATOR = new Creator<PermanentAccountAllIndividualPayments>() {
        @Override
        public PermanentAccountAllIndividualPayments createFromParcel(Parcel in) {
            return new PermanentAccountAllIndividualPayments(in);
        }

        @Override
        public PermanentAccountAllIndividualPayments[] newArray(int size) {
            return new PermanentAccountAllIndividualPayments[size];
        }
    };

    /**
     * Returns the page parsed from content1, or the page set through setActiveList. It may be
     * null.
     */
    public RestPageImplAutomatedPaymentPreviewResponseDT getActiveList() {
        return automatedPaymentActiveList;
    }

    public RestPageImplAutomatedPaymentPreviewResponseDT getInactiveList() {
        return automatedPaymentInactiveList;
    }

    public void setActiveList(RestPageImplAutomatedPaymentPreviewResponseDT automatedPaymentActiveList) {
        this.automatedPaymentActiveList = automatedPaymentActiveList;
    }

    public void setInactiveList(RestPageImplAutomatedPaymentPreviewResponseDT automatedPaymentInactiveList) {
        this.automatedPaymentInactiveList = automatedPaymentInactiveList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to each page's own writeToParcel. Swapping these two lines without
     * swapping the reads would exchange active and inactive after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(automatedPaymentActiveList, flags);
        dest.writeParcelable(automatedPaymentInactiveList, flags);
    }
}
