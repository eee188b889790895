/*
 * Bundles two paged lists of instalment purchases from one JSON response, where key content2 fills
 * the unpaid page and content3 fills the paid page, and lets them travel between Android
 * components as a Parcelable. Each page is written and read as a nested Parcelable, so rebuilding
 * this object also rebuilds both pages through their own CREATOR. The unpaid page is always
 * written first and read first, and any new field must take the same position in writeToParcel and
 * in the Parcel constructor.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountAllIndividualInstalmentPurchasesAndReservations implements Parcelable {

    /**
     * The JSON key is the generic content2, so the meaning of this field comes only from this
     * mapping. A null here means the key was absent or null in the response.
     */
    @SerializedName("content2")
    private RestPageImplInstalmentPurchaseDT unpayedInstalmentPurchasesListDT;

    @SerializedName("content3")
    private RestPageImplInstalmentPurchaseDT payedInstalmentPurchasesListDT;

    public AccountAllIndividualInstalmentPurchasesAndReservations(RestPageImplInstalmentPurchaseDT unpayedInstalmentPurchasesListDT, RestPageImplInstalmentPurchaseDT payedInstalmentPurchasesListDT) {
        this.unpayedInstalmentPurchasesListDT = unpayedInstalmentPurchasesListDT;
        this.payedInstalmentPurchasesListDT = payedInstalmentPurchasesListDT;
    }

    /**
     * Reads the unpaid page and then the paid page, mirroring writeToParcel. The class loader lets
     * readParcelable find the page class's CREATOR, and a null written by writeParcelable comes
     * back as null.
     */
    protected AccountAllIndividualInstalmentPurchasesAndReservations(Parcel in) {
        unpayedInstalmentPurchasesListDT = in.readParcelable(RestPageImplInstalmentPurchaseDT.class.getClassLoader());
        payedInstalmentPurchasesListDT = in.readParcelable(RestPageImplInstalmentPurchaseDT.class.getClassLoader());
    }

    public static final Creator<AccountAllIndividualInstalmentPurchasesAndReservations> CREATOR = new Creator<AccountAllIndividualInstalmentPurchasesAndReservations>() {
        @Override
        public AccountAllIndividualInstalmentPurchasesAndReservations createFromParcel(Parcel in) {
            return new AccountAllIndividualInstalmentPurchasesAndReservations(in);
        }

        @Override
        public AccountAllIndividualInstalmentPurchasesAndReservations[] newArray(int size) {
            return new AccountAllIndividualInstalmentPurchasesAndReservations[size];
        }
    };

    public RestPageImplInstalmentPurchaseDT getPayedInstalmentPurchasesListDT() {
        return payedInstalmentPurchasesListDT;
    }

    public RestPageImplInstalmentPurchaseDT getUnpayedInstalmentPurchasesListDT() {
        return unpayedInstalmentPurchasesListDT;
    }

    public void setPayedInstalmentPurchasesListDT(RestPageImplInstalmentPurchaseDT payedInstalmentPurchasesListDT) {
        this.payedInstalmentPurchasesListDT = payedInstalmentPurchasesListDT;
    }

    public void setUnpayedInstalmentPurchasesListDT(RestPageImplInstalmentPurchaseDT unpayedInstalmentPurchasesListDT) {
        this.unpayedInstalmentPurchasesListDT = unpayedInstalmentPurchasesListDT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through so the nested pages are written with the same options as
        // this object.
        dest.writeParcelable(unpayedInstalmentPurchasesListDT, flags);
        dest.writeParcelable(payedInstalmentPurchasesListDT, flags);
    }
}
