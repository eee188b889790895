/*
 * Holds a date range and an amount range for filtering instalment purchases, all as strings, and
 * passes them between Android components as a Parcelable. The bounds are not parsed or compared,
 * so a from value later than its until or to value is stored as is.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class InstalmentPurchaseFilter implements Parcelable {

	private String dateFrom;
	private String dateUntil;
	private String amountFrom;
	private String amountTo;

	/**
	 * Reads dateFrom, dateUntil, amountFrom and amountTo in that order, the same order
	 * writeToParcel writes them.
	 */
	protected InstalmentPurchaseFilter(Parcel in) {
		this.dateFrom = in.readString();
		this.dateUntil = in.readString();
		this.amountFrom = in.readString();
		this.amountTo = in.readString();
	}

	public InstalmentPurchaseFilter(String dateFrom, String dateUntil,
			String amountFrom, String amountTo) {
		this.dateFrom = dateFrom;
		this.dateUntil = dateUntil;
		this.amountFrom = amountFrom;
		this.amountTo = amountTo;
	}

	public static final Creator<InstalmentPurchaseFilter> CREATOR = new Creator<InstalmentPurchaseFilter>() {
		@Override
		public InstalmentPurchaseFilter createFromParcel(Parcel in) {
			return new InstalmentPurchaseFilter(in);
		}

		@Override
		public InstalmentPurchaseFilter[] newArray(int size) {
			return new InstalmentPurchaseFilter[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAmountFrom() {
		return amountFrom;
	}

	public String getAmountTo() {
		return amountTo;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateUntil() {
		return dateUntil;
	}

	public void setAmountFrom(String amountFrom) {
		this.amountFrom = amountFrom;
	}

	public void setAmountTo(String amountTo) {
		this.amountTo = amountTo;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateUntil(String dateUntil) {
		this.dateUntil = dateUntil;
	}

	/**
	 * Any field may be null; writeString records the null and the Parcel constructor reads it back
	 * as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(dateFrom);
		dest.writeString(dateUntil);
		dest.writeString(amountFrom);
		dest.writeString(amountTo);
	}
}
