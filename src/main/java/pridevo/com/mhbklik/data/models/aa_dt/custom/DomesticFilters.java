/*
 * Holds a payment purpose with a source and a destination account number as strings and carries
 * them between Android components as a Parcelable. No value is checked: the constructor stores
 * whatever it is given, null included.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class DomesticFilters implements Parcelable {

	private String paymentPurpose;

	private String sourceAccountNumber;

	private String destinationAccountNumber;

	public DomesticFilters(String paymentPurpose, String sourceAccountNumber,
			String destinationAccountNumber) {
		this.paymentPurpose = paymentPurpose;
		this.sourceAccountNumber = sourceAccountNumber;
		this.destinationAccountNumber = destinationAccountNumber;
	}

	/**
	 * Reads the three strings back in the order writeToParcel writes them; changing that order on
	 * one side only would put values into the wrong fields.
	 */
	protected DomesticFilters(Parcel in) {
		this.paymentPurpose = in.readString();
		this.sourceAccountNumber = in.readString();
		this.destinationAccountNumber = in.readString();
	}

	public static final Creator<DomesticFilters> CREATOR = new Creator<DomesticFilters>() {
		@Override
		public DomesticFilters createFromParcel(Parcel in) {
			return new DomesticFilters(in);
		}

		@Override
		public DomesticFilters[] newArray(int size) {
			return new DomesticFilters[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDestinationAccountNumber() {
		return destinationAccountNumber;
	}

	public String getPaymentPurpose() {
		return paymentPurpose;
	}

	public String getSourceAccountNumber() {
		return sourceAccountNumber;
	}

	public void setDestinationAccountNumber(String destinationAccountNumber) {
		this.destinationAccountNumber = destinationAccountNumber;
	}

	public void setPaymentPurpose(String paymentPurpose) {
		this.paymentPurpose = paymentPurpose;
	}

	public void setSourceAccountNumber(String sourceAccountNumber) {
		this.sourceAccountNumber = sourceAccountNumber;
	}

	/**
	 * Writes purpose first, then source, then destination, matching the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(paymentPurpose);
		dest.writeString(sourceAccountNumber);
		dest.writeString(destinationAccountNumber);
	}
}
