/*
 * Groups six pages of payments from one JSON response by status key: paid, unpaid, pending,
 * canceled, for update and for documentation check. Each page is parsed into a
 * RestPageImplPaymentListDT. Gson fills the fields from the annotated keys and leaves a field null
 * when its key is absent. The Parcelable code passes the whole group between Android components by
 * writing each page as a nested Parcelable and reading the pages back in the same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FIOSIndividualPayments implements Parcelable {

    /**
     * The field names start with a capital and differ from the JSON keys. Only the annotation
     * strings decide which key fills which page.
     */
    @SerializedName("paid")
    private RestPageImplPaymentListDT ListPaymentsPaid;

    @SerializedName("unpaid")
    private RestPageImplPaymentListDT ListPaymentsUnpaid;

    @SerializedName("pending")
    private RestPageImplPaymentListDT ListPaymentsPending;

    @SerializedName("canceled")
    private RestPageImplPaymentListDT ListPaymentsCanceled;

    @SerializedName("forUpdate")
    private RestPageImplPaymentListDT ListPaymentsForUpdate;

    @SerializedName("forDocumentationCheck")
    private RestPageImplPaymentListDT ListPaymentsForDocumentationCheck;

    /**
     * Parameters come in this order: paid, unpaid, pending, canceled, for update, then
     * documentation check. All share one type, so a swapped argument files a page under the wrong
     * status with no compile error.
     */
    public FIOSIndividualPayments(RestPageImplPaymentListDT paid, RestPageImplPaymentListDT unpaid, RestPageImplPaymentListDT pending, RestPageImplPaymentListDT canceled, RestPageImplPaymentListDT forupdate, RestPageImplPaymentListDT fordocumentationcheck){
        ListPaymentsPaid=paid;
        ListPaymentsUnpaid=unpaid;
        ListPaymentsPending=pending;
        ListPaymentsCanceled=canceled;
        ListPaymentsForUpdate=forupdate;
        ListPaymentsForDocumentationCheck=fordocumentationcheck;
    }

    /**
     * Each readParcelable reads the class name that writeParcelable stored and loads that class
     * through the RestPageImplPaymentListDT class loader. The six reads must match the writes one
     * for one, so a new page has to be added to both methods at the same position.
     */
    protected FIOSIndividualPayments(Parcel in) {
        ListPaymentsPaid = in.readParcelable(RestPageImplPaymentListDT.class.getClassLoader());
        ListPaymentsUnpaid=in.readParcelable(RestPageImplPaymentListDT.class.getClassLoader());
        ListPaymentsPending=in.readParcelable(RestPageImplPaymentListDT.class.getClassLoader());
        ListPaymentsCanceled=in.readParcelable(RestPageImplPaymentListDT.class.getClassLoader());
        ListPaymentsForUpdate=in.readParcelable(RestPageImplPaymentListDT.class.getClassLoader());
        ListPaymentsForDocumentationCheck=in.readParcelable(RestPageImplPaymentListDT.class.getClassLoader());

    }

    public static final Parcelable.Creator<FIOSIndividualPayments> CREATOR = new Parcelable.Creator<FIOSIndividualPayments>() {
        @Override
        public FIOSIndividualPayments createFromParcel(Parcel in) {
            return new FIOSIndividualPayments(in);
        }

        @Override
        public FIOSIndividualPayments[] newArray(int size) {
            return new FIOSIndividualPayments[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because nothing at this level reports file descriptors; the nested pages are
        // written as ordinary Parcelables.
        return 0;
    }

    public RestPageImplPaymentListDT getListPaymentsCanceled() {
        return ListPaymentsCanceled;
    }

    public RestPageImplPaymentListDT getListPaymentsForDocumentationCheck() {
        return ListPaymentsForDocumentationCheck;
    }

    public RestPageImplPaymentListDT getListPaymentsForUpdate() {
        return ListPaymentsForUpdate;
    }

    public RestPageImplPaymentListDT getListPaymentsPaid() {
        return ListPaymentsPaid;
    }

    public RestPageImplPaymentListDT getListPaymentsPending() {
        return ListPaymentsPending;
    }

    public RestPageImplPaymentListDT getListPaymentsUnpaid() {
        return ListPaymentsUnpaid;
    }

    public void setListPaymentsCanceled(RestPageImplPaymentListDT listPaymentsCanceled) {
        ListPaymentsCanceled = listPaymentsCanceled;
    }

    public void setListPaymentsForDocumentationCheck(RestPageImplPaymentListDT listPaymentsForDocumentationCheck) {
        ListPaymentsForDocumentationCheck = listPaymentsForDocumentationCheck;
    }

    public void setListPaymentsForUpdate(RestPageImplPaymentListDT listPaymentsForUpdate) {
        ListPaymentsForUpdate = listPaymentsForUpdate;
    }

    public void setListPaymentsPaid(RestPageImplPaymentListDT listPaymentsPaid) {
        ListPaymentsPaid = listPaymentsPaid;
    }

    public void setListPaymentsPending(RestPageImplPaymentListDT listPaymentsPending) {
        ListPaymentsPending = listPaymentsPending;
    }

    public void setListPaymentsUnpaid(RestPageImplPaymentListDT listPaymentsUnpaid) {
        ListPaymentsUnpaid = listPaymentsUnpaid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed down unchanged, so each nested page is written under the same
        // context as the outer object, for example a return-value write.
        dest.writeParcelable(ListPaymentsPaid, flags);
        dest.writeParcelable(ListPaymentsUnpaid, flags);
        dest.writeParcelable(ListPaymentsPending, flags);
        dest.writeParcelable(ListPaymentsCanceled, flags);
        dest.writeParcelable(ListPaymentsForUpdate, flags);
        dest.writeParcelable(ListPaymentsForDocumentationCheck, flags);
    }
}
