/*
 * Holds eleven string fields of a payment record. Gson fills them from the JSON keys in the
 * SerializedName annotations, and the object is passed between Android components as a Parcelable.
 * Values come in through the field constructor, the Gson mapping or the setters, and go out
 * through the getters. A Parcel keeps no field names, so writeToParcel and the Parcel constructor
 * must handle the eleven strings in the same order. CREATOR is what the platform calls to rebuild
 * an instance from a Parcel.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutomatedManagementUpdatePaymentDT implements Parcelable {

	@SerializedName("id")
	private String mId;

	@SerializedName("providerName")
	private String mProviderName;

	@SerializedName("sourceAccountNumber")
	private String mSourceAccountNumber;

	@SerializedName("aim")
	private String mAim;

	@SerializedName("creditModelNumber")
	private String mCreditModelNumber;

	@SerializedName("creditNumber")
	private String mCreditNumber;

	@SerializedName("debitModelNumber")
	private String mDebitModelNumber;

	@SerializedName("debitNumber")
	private String mDebitNumber;

	@SerializedName("startDate")
	private String mStartDate;

	@SerializedName("expiryDate")
	private String mExpiryDate;

	@SerializedName("currency")
	private String mCurrency;

	/**
	 * Stores each argument as given, with no checks, so any field may be null.
	 */
	public AutomatedManagementUpdatePaymentDT(String id, String providerName, String sourceAccountNumber, String aim, String creditModelNumber, String creditNumber, String debitModelNumber, String debitNumber, String startDate, String expiryDate, String currency) {
		mId = id;
		mProviderName = providerName;
		mSourceAccountNumber = sourceAccountNumber;
		mAim = aim;
		mCreditModelNumber = creditModelNumber;
		mCreditNumber = creditNumber;
		mDebitModelNumber = debitModelNumber;
		mDebitNumber = debitNumber;
		mStartDate = startDate;
		mExpiryDate = expiryDate;
		mCurrency = currency;
	}

	/**
	 * Reads the strings back in exactly the order writeToParcel wrote them, id first and currency
	 * last. Swapping two lines here without swapping them there would put, for example, the credit
	 * number into the debit number field. A null written by writeString comes back as null from
	 * readString, so nulls survive the round trip.
	 */
	public AutomatedManagementUpdatePaymentDT(Parcel in) {
		mId = in.readString();
		mProviderName = in.readString();
		mSourceAccountNumber = in.readString();
		mAim = in.readString();
		mCreditModelNumber = in.readString();
		mCreditNumber = in.readString();
		mDebitModelNumber = in.readString();
		mDebitNumber = in.readString();
		mStartDate = in.readString();
		mExpiryDate = in.readString();
		mCurrency = in.readString();
	}

	/**
	 * The Parcelable mechanism uses this to rebuild an instance; createFromParcel only delegates
	 * to the Parcel constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public AutomatedManagementUpdatePaymentDT createFromParcel(Parcel in) {
			return new AutomatedManagementUpdatePaymentDT(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	public String getAim() {
		return mAim;
	}

	public String getCreditModelNumber() {
		return mCreditModelNumber;
	}

	public String getCreditNumber() {
		return mCreditNumber;
	}

	public String getCurrency() {
		return mCurrency;
	}

	public String getDebitModelNumber() {
		return mDebitModelNumber;
	}

	public String getDebitNumber() {
		return mDebitNumber;
	}

	public String getExpiryDate() {
		return mExpiryDate;
	}

	public String getId() {
		return mId;
	}

	public String getProviderName() {
		return mProviderName;
	}

	public String getSourceAccountNumber() {
		return mSourceAccountNumber;
	}

	public String getStartDate() {
		return mStartDate;
	}

	public void setAim(String aim) {

		mAim = aim;
	}

	public void setCreditModelNumber(String creditModelNumber) {

		mCreditModelNumber = creditModelNumber;
	}

	public void setCreditNumber(String creditNumber) {

		mCreditNumber = creditNumber;
	}

	public void setCurrency(String currency) {

		mCurrency = currency;
	}

	public void setDebitModelNumber(String debitModelNumber) {

		mDebitModelNumber = debitModelNumber;
	}

	public void setDebitNumber(String debitNumber) {

		mDebitNumber = debitNumber;
	}

	public void setExpiryDate(String expiryDate) {

		mExpiryDate = expiryDate;
	}

	public void setId(String id) {

		mId = id;
	}

	public void setProviderName(String providerName) {

		mProviderName = providerName;
	}

	public void setSourceAccountNumber(String sourceAccountNumber) {

		mSourceAccountNumber = sourceAccountNumber;
	}

	public void setStartDate(String startDate) {

		mStartDate = startDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mProviderName);
		dest.writeString(mSourceAccountNumber);
		dest.writeString(mAim);
		dest.writeString(mCreditModelNumber);
		dest.writeString(mCreditNumber);
		dest.writeString(mDebitModelNumber);
		dest.writeString(mDebitNumber);
		dest.writeString(mStartDate);
		dest.writeString(mExpiryDate);
		dest.writeString(mCurrency);
	}
}
