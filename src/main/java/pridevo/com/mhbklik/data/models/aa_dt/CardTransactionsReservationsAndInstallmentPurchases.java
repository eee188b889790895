/*
 * Groups a transaction list, a reservation page and an instalment purchase page under the JSON
 * keys content1, content2 and content3. Gson parses them as one object, and Android passes them as
 * one Parcelable. writeToParcel writes the three nested objects in key order, and the Parcel
 * constructor reads them back in that same order. A new field must therefore be added at the same
 * position in both. The getters and setters are named after the keys rather than the contents.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardTransactionsReservationsAndInstallmentPurchases implements Parcelable {

	@SerializedName("content1")
	private CreditAndCardTransactionListDT transactionListDT;

	@SerializedName("content2")
	private RestPageAccountReservationDT reservationListDT;

	@SerializedName("content3")
	private RestPageImplInstalmentPurchaseDT instalmentPurchaseDT;

	public CardTransactionsReservationsAndInstallmentPurchases(CreditAndCardTransactionListDT transactionListDT, RestPageAccountReservationDT reservationListDT, RestPageImplInstalmentPurchaseDT instalmentPurchaseDT) {
		this.transactionListDT = transactionListDT;
		this.reservationListDT = reservationListDT;
		this.instalmentPurchaseDT = instalmentPurchaseDT;
	}

	/**
	 * Reads content1, content2 and content3 in that order; each readParcelable returns null where
	 * writeParcelable was given null.
	 */
	public CardTransactionsReservationsAndInstallmentPurchases(Parcel in) {
		transactionListDT = in.readParcelable(TransactionListDT.class.getClassLoader());
		reservationListDT = in.readParcelable(RestPageAccountReservationDT.class.getClassLoader());
		instalmentPurchaseDT = in.readParcelable(InstalmentPurchaseDT.class.getClassLoader());
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public CardTransactionsReservationsAndInstallmentPurchases createFromParcel(Parcel in) {
			return new CardTransactionsReservationsAndInstallmentPurchases(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	public CreditAndCardTransactionListDT getContent1() {
		return transactionListDT;
	}

	public RestPageAccountReservationDT getContent2() {
		return reservationListDT;
	}

	/**
	 * Returns the instalment purchase page stored under key content3.
	 */
	public RestPageImplInstalmentPurchaseDT getContent3() {
		return instalmentPurchaseDT;
	}

	public void setContent1(CreditAndCardTransactionListDT transactionListDT) {

		this.transactionListDT = transactionListDT;
	}

	public void setContent2(RestPageAccountReservationDT reservationListDT) {

		this.reservationListDT = reservationListDT;
	}

	public void setContent3(RestPageImplInstalmentPurchaseDT instalmentPurchaseDT) {

		this.instalmentPurchaseDT = instalmentPurchaseDT;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(transactionListDT, flags);
		dest.writeParcelable(reservationListDT, flags);
		dest.writeParcelable(instalmentPurchaseDT, flags);
	}
}
