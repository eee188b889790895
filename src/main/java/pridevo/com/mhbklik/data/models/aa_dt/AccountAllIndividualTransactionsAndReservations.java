/*
 * Groups the paged lists that make up one account's transaction view, filled by Gson from a single
 * JSON response. Its keys content1 to content5 map to the all, income, outcome and announced
 * transaction pages and to a page of reservations. The transaction pages share one page type and
 * the reservations use their own, so each is parcelled as a nested Parcelable with its own class
 * loader. writeToParcel and the Parcel constructor handle the pages in one fixed order: all,
 * income, outcome, then reservations. That order is the only thing tying the bytes to the fields.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountAllIndividualTransactionsAndReservations implements Parcelable {

    /**
     * Key content1 holds every transaction, while content2 and content3 split them into incoming
     * and outgoing. The three are separate pages in the response and are not derived from one
     * another here.
     */
    @SerializedName("content1")
    private RestPageImplAccountTransactionDT allTransactionsListDT;

    @SerializedName("content2")
    private RestPageImplAccountTransactionDT incomeTransactionsListDT;

    @SerializedName("content3")
    private RestPageImplAccountTransactionDT outcomeTransactionsListDT;

    @SerializedName("content4")
    private RestPageImplAccountTransactionDT announcedTransactionsListDT;

    @SerializedName("content5")
    private RestPageAccountReservationDT reservationListDT;


    /**
     * Builds the object directly; Gson fills the fields by reflection and does not need this
     * constructor.
     */
    public AccountAllIndividualTransactionsAndReservations(RestPageImplAccountTransactionDT allTransactionsListDT, RestPageImplAccountTransactionDT incomeTransactionsListDT, RestPageImplAccountTransactionDT outcomeTransactionsListDT, RestPageAccountReservationDT reservationListDT) {
        this.allTransactionsListDT = allTransactionsListDT;
        this.incomeTransactionsListDT = incomeTransactionsListDT;
        this.outcomeTransactionsListDT = outcomeTransactionsListDT;
        this.reservationListDT = reservationListDT;
    }

    /**
     * Reads in the order writeToParcel writes. The reservation page uses its own class loader
     * because its type differs from the transaction pages.
     */
    protected AccountAllIndividualTransactionsAndReservations(Parcel in) {
        allTransactionsListDT = in.readParcelable(RestPageImplAccountTransactionDT.class.getClassLoader());
        incomeTransactionsListDT = in.readParcelable(RestPageImplAccountTransactionDT.class.getClassLoader());
        outcomeTransactionsListDT = in.readParcelable(RestPageImplAccountTransactionDT.class.getClassLoader());
        reservationListDT = in.readParcelable(RestPageAccountReservationDT.class.getClassLoader());
    }

    public static final Creator<AccountAllIndividualTransactionsAndReservations> CREATOR = new Creator<AccountAllIndividualTransactionsAndReservations>() {
        @Override
        public AccountAllIndividualTransactionsAndReservations createFromParcel(Parcel in) {
            return new AccountAllIndividualTransactionsAndReservations(in);
        }

        @Override
        public AccountAllIndividualTransactionsAndReservations[] newArray(int size) {
            return new AccountAllIndividualTransactionsAndReservations[size];
        }
    };

    public RestPageImplAccountTransactionDT getAllTransactionsListDT() {
        return allTransactionsListDT;
    }

    public RestPageImplAccountTransactionDT getIncomeTransactionsListDT() {
        return incomeTransactionsListDT;
    }

    public RestPageImplAccountTransactionDT getOutcomeTransactionsListDT() {
        return outcomeTransactionsListDT;
    }

    public RestPageAccountReservationDT getReservationListDT() {
        return reservationListDT;
    }

    public void setAllTransactionsListDT(RestPageImplAccountTransactionDT allTransactionsListDT) {
        this.allTransactionsListDT = allTransactionsListDT;
    }

    public void setIncomeTransactionsListDT(RestPageImplAccountTransactionDT incomeTransactionsListDT) {
        this.incomeTransactionsListDT = incomeTransactionsListDT;
    }

    public void setOutcomeTransactionsListDT(RestPageImplAccountTransactionDT outcomeTransactionsListDT) {
        this.outcomeTransactionsListDT = outcomeTransactionsListDT;
    }

    public void setReservationListDT(RestPageAccountReservationDT reservationListDT) {
        this.reservationListDT = reservationListDT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes here must match the reads in the Parcel constructor one for one. Inserting a
        // page in the middle of only one side shifts every later page onto the wrong field.
        dest.writeParcelable(allTransactionsListDT, flags);
        dest.writeParcelable(incomeTransactionsListDT, flags);
        dest.writeParcelable(outcomeTransactionsListDT, flags);
        dest.writeParcelable(reservationListDT, flags);
    }
}
