/*
 * Carries the values of a filter over domestic account entries (payer and recipient name, a date
 * range, an amount range and a description) and passes them between Android components as a
 * Parcelable. Every value, dates and amounts included, is kept as a plain string, and nothing here
 * parses or range-checks it. The Parcel constructor and writeToParcel must keep the same
 * seven-field order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class DomesticAccountFiltersObj implements Parcelable {

	private String payerName;
	private String dateFrom;
	private String dateUntil;
	private String amountFrom;
	private String amountTo;
	private String recipientName;
	private String description;

	/**
	 * Stores the arguments as given, nulls included.
	 */
	public DomesticAccountFiltersObj(String payerName, String dateFrom,
			String dateUntil, String amountFrom, String amountTo,
			String recipientName, String description) {
		this.payerName = payerName;
		this.dateFrom = dateFrom;
		this.dateUntil = dateUntil;
		this.amountFrom = amountFrom;
		this.amountTo = amountTo;
		this.recipientName = recipientName;
		this.description = description;
	}

	/**
	 * Starts every field as an empty string rather than null, so the getters of a new filter
	 * return non-null values until a setter stores null.
	 */
	public DomesticAccountFiltersObj() {
		payerName = "";
		dateFrom = "";
		dateUntil = "";
		amountFrom = "";
		amountTo = "";
		recipientName = "";
		description = "";
	}

	/**
	 * Reads the strings in the order writeToParcel writes them: payer, date range, amount range,
	 * recipient, description. A null written is read back as null.
	 */
	protected DomesticAccountFiltersObj(Parcel in) {
		this.payerName = in.readString();
		this.dateFrom = in.readString();
		this.dateUntil = in.readString();
		this.amountFrom = in.readString();
		this.amountTo = in.readString();
		this.recipientName = in.readString();
		this.description = in.readString();
	}

	public static final Creator<DomesticAccountFiltersObj> CREATOR = new Creator<DomesticAccountFiltersObj>() {
		@Override
		public DomesticAccountFiltersObj createFromParcel(Parcel in) {
			return new DomesticAccountFiltersObj(in);
		}

		@Override
		public DomesticAccountFiltersObj[] newArray(int size) {
			return new DomesticAccountFiltersObj[size];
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

	public String getDescription() {
		return description;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getRecipientName() {
		return recipientName;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	/**
	 * This field order is the contract with the Parcel constructor; swapping two writes would
	 * silently swap those values on the receiving side.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(payerName);
		dest.writeString(dateFrom);
		dest.writeString(dateUntil);
		dest.writeString(amountFrom);
		dest.writeString(amountTo);
		dest.writeString(recipientName);
		dest.writeString(description);
	}
}
