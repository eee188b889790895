/*
 * Bundles three transaction lists and a reservation page, parsed by Gson from the keys content1,
 * content2, content3 and content5. This lets them travel between Android components as one
 * Parcelable. Each nested object is written with writeParcelable and read back with readParcelable
 * in the same order: content1, content2, content3, then content5. The getters and setters keep the
 * JSON key names, so getContent1 returns the list the field names call all transactions. Likewise
 * getContent2 returns the income list and getContent3 the outcome list.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardAllIndividualTransactionsAndReservations implements Parcelable {

	@SerializedName("content1")
	private CreditAndCardTransactionListDT allTransactionListDT;

	@SerializedName("content2")
	private CreditAndCardTransactionListDT incomeTransactionListDT;

	@SerializedName("content3")
	private CreditAndCardTransactionListDT outcomeTransactionListDT;

	@SerializedName("content5")
	private RestPageAccountReservationDT reservationListDT;

	public CardAllIndividualTransactionsAndReservations(CreditAndCardTransactionListDT allTransactionListDT, CreditAndCardTransactionListDT incomeTransactionListDT, CreditAndCardTransactionListDT outcomeTransactionListDT, RestPageAccountReservationDT reservationListDT) {
		this.allTransactionListDT = allTransactionListDT;
		this.incomeTransactionListDT = incomeTransactionListDT;
		this.outcomeTransactionListDT = outcomeTransactionListDT;
		this.reservationListDT = reservationListDT;
	}

	/**
	 * Reads the four nested objects in the order writeToParcel writes them. A field that was null
	 * when written comes back as null, because writeParcelable records nulls and readParcelable
	 * restores them.
	 */
	public CardAllIndividualTransactionsAndReservations(Parcel in) {
		allTransactionListDT = in.readParcelable(TransactionListDT.class.getClassLoader());
		incomeTransactionListDT = in.readParcelable(TransactionListDT.class.getClassLoader());
		outcomeTransactionListDT = in.readParcelable(TransactionListDT.class.getClassLoader());
		reservationListDT = in.readParcelable(RestPageAccountReservationDT.class.getClassLoader());
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public CardAllIndividualTransactionsAndReservations createFromParcel(Parcel in) {
			return new CardAllIndividualTransactionsAndReservations(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	/**
	 * Returns the content1 list, held in the field named for all transactions.
	 */
	public CreditAndCardTransactionListDT getContent1() {
		return allTransactionListDT;
	}

	public CreditAndCardTransactionListDT getContent2() {
		return incomeTransactionListDT;
	}

	public CreditAndCardTransactionListDT getContent3() {
		return outcomeTransactionListDT;
	}

	public RestPageAccountReservationDT getContent5() {
		return reservationListDT;
	}

	public void setContent1(CreditAndCardTransactionListDT allTransactionListDT) {

		this.allTransactionListDT = allTransactionListDT;
	}

	public void setContent2(CreditAndCardTransactionListDT incomeTransactionListDT) {

		this.incomeTransactionListDT = incomeTransactionListDT;
	}

	public void setContent3(CreditAndCardTransactionListDT outcomeTransactionListDT) {

		this.outcomeTransactionListDT = outcomeTransactionListDT;
	}

	public void setContent5(RestPageAccountReservationDT reservationListDT) {

		this.reservationListDT = reservationListDT;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(allTransactionListDT, flags);
		dest.writeParcelable(incomeTransactionListDT, flags);
		dest.writeParcelable(outcomeTransactionListDT, flags);
		dest.writeParcelable(reservationListDT, flags);
	}
}
