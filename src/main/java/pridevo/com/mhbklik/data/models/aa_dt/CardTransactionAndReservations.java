/*
 * Pairs one transaction list (JSON key content1) with one reservation page (content2). Gson parses
 * them together, and the pair is passed between Android components as a single Parcelable.
 * Serialization writes and reads the two nested objects in that same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardTransactionAndReservations implements Parcelable {

	@SerializedName("content1")
	private CreditAndCardTransactionListDT transactionListDT;

	@SerializedName("content2")
	private RestPageAccountReservationDT reservationListDT;

	public CardTransactionAndReservations(CreditAndCardTransactionListDT transactionListDT, RestPageAccountReservationDT reservationListDT) {
		this.transactionListDT = transactionListDT;
		this.reservationListDT = reservationListDT;
	}

	/**
	 * Reads the transaction list first and the reservation page second, matching writeToParcel; a
	 * null written there comes back as null.
	 */
	public CardTransactionAndReservations(Parcel in) {
		transactionListDT = in.readParcelable(TransactionListDT.class.getClassLoader());
		reservationListDT = in.readParcelable(RestPageAccountReservationDT.class.getClassLoader());
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public CardTransactionAndReservations createFromParcel(Parcel in) {
			return new CardTransactionAndReservations(in);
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

	public void setContent1(CreditAndCardTransactionListDT transactionListDT) {

		this.transactionListDT = transactionListDT;
	}

	public void setContent2(RestPageAccountReservationDT reservationListDT) {

		this.reservationListDT = reservationListDT;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(transactionListDT, flags);
		dest.writeParcelable(reservationListDT, flags);
	}
}
