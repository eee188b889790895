/*
 * Bundles one page of account transactions and one page of instalment purchases into one object.
 * Gson fills it from the "accountTransactions" and "accountInstalmentPurchases" keys, and it
 * travels between Android components as a Parcelable. The Parcel constructor reads the two pages
 * in the order writeToParcel writes them, transactions first, so neither side may change that
 * order alone.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplInstalmentPurchaseDT;

public class AccountTransactionsAndInstalmentPurchases implements Parcelable {

	@SerializedName("accountTransactions")
	private RestPageImplAccountTransactionDT accountTransactionsDT;

	@SerializedName("accountInstalmentPurchases")
	private RestPageImplInstalmentPurchaseDT accountInstalmentPurchasesDT;

	/**
	 * Either page may be passed as null; nothing here checks them.
	 */
	public AccountTransactionsAndInstalmentPurchases(RestPageImplAccountTransactionDT accountTransactionsDT,
			RestPageImplInstalmentPurchaseDT accountInstalmentPurchasesDT) {
		this.accountTransactionsDT = accountTransactionsDT;
		this.accountInstalmentPurchasesDT = accountInstalmentPurchasesDT;
	}

	/**
	 * Each page is read with the class loader of its own type so its CREATOR can be found; a page
	 * written as null is read back as null.
	 */
	protected AccountTransactionsAndInstalmentPurchases(Parcel in) {
		this.accountTransactionsDT = in.readParcelable(RestPageImplAccountTransactionDT.class.getClassLoader());
		this.accountInstalmentPurchasesDT = in.readParcelable(RestPageImplInstalmentPurchaseDT.class.getClassLoader());
	}

	public static final Creator<AccountTransactionsAndInstalmentPurchases> CREATOR =
			new Creator<AccountTransactionsAndInstalmentPurchases>() {
		@Override
		public AccountTransactionsAndInstalmentPurchases createFromParcel(Parcel in) {
			return new AccountTransactionsAndInstalmentPurchases(in);
		}

		@Override
		public AccountTransactionsAndInstalmentPurchases[] newArray(int size) {
			return new AccountTransactionsAndInstalmentPurchases[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public RestPageImplInstalmentPurchaseDT getAccountInstalmentPurchasesDT() {
		return accountInstalmentPurchasesDT;
	}

	public RestPageImplAccountTransactionDT getAccountTransactionsDT() {
		return accountTransactionsDT;
	}

	public void setAccountInstalmentPurchasesDT(
			RestPageImplInstalmentPurchaseDT accountInstalmentPurchasesDT) {
		this.accountInstalmentPurchasesDT = accountInstalmentPurchasesDT;
	}

	public void setAccountTransactionsDT(
			RestPageImplAccountTransactionDT accountTransactionsDT) {
		this.accountTransactionsDT = accountTransactionsDT;
	}

	/**
	 * Passes the incoming flags on to both nested pages; the write order must mirror the Parcel
	 * constructor above.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeParcelable(accountTransactionsDT, i);
		parcel.writeParcelable(accountInstalmentPurchasesDT, i);
	}
}
