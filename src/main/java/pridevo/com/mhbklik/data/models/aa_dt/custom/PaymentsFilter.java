/*
 * Holds the criteria for filtering payments (source and destination account numbers, a date range,
 * an amount range, a debit number and brojNaloga) and passes them between Android components as a
 * Parcelable. All eight values are plain strings: nothing here parses dates or amounts, checks
 * that a range is ordered or rejects null. The Parcel constructor and writeToParcel share one
 * fixed field order, and both must keep it.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentsFilter implements Parcelable {

	private String sourceAccountNumber;
	private String destinationAccountNumber;
	private String dateFrom;
	private String dateTo;
	private String amountFrom;
	private String amountTo;
	private String debitNumber;
	private String brojNaloga;

	/**
	 * Arguments follow the field order; since all eight are strings, the compiler will not catch
	 * two swapped arguments, such as dateFrom and dateTo, at a call site.
	 */
	public PaymentsFilter(String sourceAccountNumber, String destinationAccountNumber, String dateFrom, String dateTo, String amountFrom, String amountTo, String debitNumber, String brojNaloga) {
		this.sourceAccountNumber = sourceAccountNumber;
		this.destinationAccountNumber = destinationAccountNumber;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.amountFrom = amountFrom;
		this.amountTo = amountTo;
		this.debitNumber = debitNumber;
		this.brojNaloga = brojNaloga;
	}

	/**
	 * Reads the eight strings back in exactly the order writeToParcel writes them; a null written
	 * for any field comes back as null.
	 */
	protected PaymentsFilter(Parcel in) {
		this.sourceAccountNumber = in.readString();
		this.destinationAccountNumber = in.readString();
		this.dateFrom = in.readString();
		this.dateTo = in.readString();
		this.amountFrom = in.readString();
		this.amountTo = in.readString();
		this.debitNumber = in.readString();
		this.brojNaloga = in.readString();
	}

	public static final Creator<PaymentsFilter> CREATOR = new Creator<PaymentsFilter>() {
		@Override
		public PaymentsFilter createFromParcel(Parcel in) {
			return new PaymentsFilter(in);
		}

		@Override
		public PaymentsFilter[] newArray(int size) {
			return new PaymentsFilter[size];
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

	public String getBrojNaloga() {
		return brojNaloga;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public String getDebitNumber() {
		return debitNumber;
	}

	public String getDestinationAccountNumber() {
		return destinationAccountNumber;
	}

	public String getSourceAccountNumber() {
		return sourceAccountNumber;
	}

	public void setAmountFrom(String amountFrom) {
		this.amountFrom = amountFrom;
	}

	public void setAmountTo(String amountTo) {
		this.amountTo = amountTo;
	}

	public void setBrojNaloga(String brojNaloga) {
		this.brojNaloga = brojNaloga;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public void setDebitNumber(String debitNumber) {
		this.debitNumber = debitNumber;
	}

	public void setDestinationAccountNumber(String destinationAccountNumber) {
		this.destinationAccountNumber = destinationAccountNumber;
	}

	public void setSourceAccountNumber(String sourceAccountNumber) {
		this.sourceAccountNumber = sourceAccountNumber;
	}

	/**
	 * A new field needs its write here and its read in the Parcel constructor at the same
	 * position, or every later field on the receiving side shifts by one.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sourceAccountNumber);
		dest.writeString(destinationAccountNumber);
		dest.writeString(dateFrom);
		dest.writeString(dateTo);
		dest.writeString(amountFrom);
		dest.writeString(amountTo);
		dest.writeString(debitNumber);
		dest.writeString(brojNaloga);
	}
}
