/*
 * Holds the values of a filter for foreign payments (recipient name, payment purpose, IBAN and
 * SWIFT code) as strings and carries them between Android components as a Parcelable. Nothing here
 * checks the format of the IBAN or the SWIFT code.
 */
package pridevo.com.mhbklik.data.models.aa_dt.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class ForeignFilters implements Parcelable {

	private String recipientName;
	private String paymentPurpose;
	private String iban;
	private String swiftCode;

	public ForeignFilters(String recipientName, String paymentPurpose, String iban, String swiftCode) {
		this.recipientName = recipientName;
		this.paymentPurpose = paymentPurpose;
		this.iban = iban;
		this.swiftCode = swiftCode;
	}

	/**
	 * Reads the four strings in the order writeToParcel writes them: recipient, purpose, IBAN,
	 * SWIFT code.
	 */
	protected ForeignFilters(Parcel in) {
		this.recipientName = in.readString();
		this.paymentPurpose = in.readString();
		this.iban = in.readString();
		this.swiftCode = in.readString();
	}

	public static final Creator<ForeignFilters> CREATOR = new Creator<ForeignFilters>() {
		@Override
		public ForeignFilters createFromParcel(Parcel in) {
			return new ForeignFilters(in);
		}

		@Override
		public ForeignFilters[] newArray(int size) {
			return new ForeignFilters[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getIban() {
		return iban;
	}

	public String getPaymentPurpose() {
		return paymentPurpose;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public String getSwiftCode() {
		return swiftCode;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public void setPaymentPurpose(String paymentPurpose) {
		this.paymentPurpose = paymentPurpose;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public void setSwiftCode(String swiftCode) {
		this.swiftCode = swiftCode;
	}

	/**
	 * Must mirror the Parcel constructor's read order; a mismatch would swap values such as the
	 * IBAN and SWIFT code on the receiving side.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(recipientName);
		dest.writeString(paymentPurpose);
		dest.writeString(iban);
		dest.writeString(swiftCode);
	}
}
