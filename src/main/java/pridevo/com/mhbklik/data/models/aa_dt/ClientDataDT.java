/*
 * Holds client profile data parsed by Gson: names, user type, language, two authentication flags
 * and a transaction export range. It is carried between Android components as a Parcelable. The
 * flags and the range are boxed types, so a JSON value that is left out stays null instead of
 * turning into false or 0. The Parcel code keeps that null through writeValue and readValue, while
 * strings go through writeString and readString. The write and read methods must keep the same
 * sequence of eight fields.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClientDataDT implements Parcelable {

	@SerializedName("clientName")
	private String mClientName;


	@SerializedName("userType")
	private String mUserType;

	/**
	 * Boxed, so a missing JSON key leaves null rather than false; callers that unbox it must
	 * handle null.
	 */
	@SerializedName("isTanAuthEnabled")
	private Boolean mIsTanAuthEnabled;

	@SerializedName("isAdditionalAuthEnabled")
	private Boolean isAdditionalAuthEnabled;

	@SerializedName("userLanguage")
	private String mUserLanguage;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("firstNameVocativeCase")
	private String firstNameVocativeCase;

	/**
	 * Boxed, so a missing JSON key leaves null; unboxing a null here throws NullPointerException.
	 */
	@SerializedName("maxDateRangeForTransactionExport")
	private Integer maxDateRangeForTransactionExport;

	/**
	 * Stores every argument as given, nulls included.
	 */
	public ClientDataDT(String clientName, String userType, Boolean isTanAuthEnabled, Boolean isAdditionalAuthEnabled, String userLanguage, String firstName, String firstNameVocativeCase, Integer maxDateRangeForTransactionExport) {
		mClientName = clientName;
		mUserType = userType;
		mIsTanAuthEnabled = isTanAuthEnabled;
		this.isAdditionalAuthEnabled = isAdditionalAuthEnabled;
		mUserLanguage = userLanguage;
		this.firstName = firstName;
		this.firstNameVocativeCase = firstNameVocativeCase;
		this.maxDateRangeForTransactionExport = maxDateRangeForTransactionExport;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them; a null flag or range is restored
	 * as null.
	 */
	public ClientDataDT(Parcel in) {
		mClientName = in.readString();
		mUserType = in.readString();
		// The flags are read back as the boxed values written by writeToParcel, null included.
		mIsTanAuthEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
		isAdditionalAuthEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
		mUserLanguage = in.readString();
		firstName = in.readString();
		firstNameVocativeCase = in.readString();
		// The range is read back as the boxed value written by writeToParcel, null included.
		maxDateRangeForTransactionExport = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public ClientDataDT createFromParcel(Parcel in) {
			return new ClientDataDT(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	/**
	 * Returns the boxed flag, which may be null.
	 */
	public Boolean getAdditionalAuthEnabled() {
		return isAdditionalAuthEnabled;
	}

	public String getClientName() {
		return mClientName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFirstNameVocativeCase() {
		return firstNameVocativeCase;
	}

	/**
	 * May be null when the JSON left the key out or the Parcel held null, so test it before using
	 * it in a condition.
	 */
	public Boolean getIsTanAuthEnabled() {
		return mIsTanAuthEnabled;
	}

	/**
	 * May be null; unboxing the result without a check throws NullPointerException.
	 */
	public Integer getMaxDateRangeForTransactionExport() {
		return maxDateRangeForTransactionExport;
	}

	public String getUserLanguage() {
		return mUserLanguage;
	}

	public String getUserType() {
		return mUserType;
	}

	public void setAdditionalAuthEnabled(Boolean additionalAuthEnabled) {
		isAdditionalAuthEnabled = additionalAuthEnabled;
	}

	public void setClientName(String clientName) {
		mClientName = clientName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFirstNameVocativeCase(String firstNameVocativeCase) {

		this.firstNameVocativeCase = firstNameVocativeCase;
	}

	public void setIsTanAuthEnabled(Boolean isTanAuthEnabled) {
		mIsTanAuthEnabled = isTanAuthEnabled;
	}

	public void setMaxDateRangeForTransactionExport(Integer maxDateRangeForTransactionExport) {

		this.maxDateRangeForTransactionExport = maxDateRangeForTransactionExport;
	}

	public void setUserLanguage(String userLanguage) {
		mUserLanguage = userLanguage;
	}

	public void setUserType(String userType) {
		mUserType = userType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The boxed fields are written as values, so a null mIsTanAuthEnabled, isAdditionalAuthEnabled
	 * or maxDateRangeForTransactionExport is kept as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mClientName);
		dest.writeString(mUserType);
		// Each Boolean is stored as a boxed value, matching the readValue calls in the Parcel
		// constructor.
		dest.writeValue(mIsTanAuthEnabled);
		dest.writeValue(isAdditionalAuthEnabled);
		dest.writeString(mUserLanguage);
		dest.writeString(firstName);
		dest.writeString(firstNameVocativeCase);
		// Written last, so it must also stay the last read in the Parcel constructor.
		dest.writeValue(maxDateRangeForTransactionExport);
	}
}
