package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Client profile data including the flags for TAN and additional authentication and the longest
 * date range allowed for a transaction export.
 */
public class ClientDataDT implements Parcelable {

	@SerializedName("clientName")
	private String mClientName;


	@SerializedName("userType")
	private String mUserType;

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

	@SerializedName("maxDateRangeForTransactionExport")
	private Integer maxDateRangeForTransactionExport;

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
	 * Reads fields in the same order writeToParcel writes them; the two flags come back as plain
	 * true or false, so a null flag is not restored as null.
	 */
	public ClientDataDT(Parcel in) {
		mClientName = in.readString();
		mUserType = in.readString();
		// Any non-zero byte means true, so the 1 or 0 written by writeToParcel maps back to true
		// or false.
		mIsTanAuthEnabled = in.readByte() != 0;
		isAdditionalAuthEnabled = in.readByte() != 0;
		mUserLanguage = in.readString();
		firstName = in.readString();
		firstNameVocativeCase = in.readString();
		// The int is autoboxed into the Integer field, so the value is never null after
		// unparcelling.
		maxDateRangeForTransactionExport = in.readInt();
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

	public Boolean getIsTanAuthEnabled() {
		return mIsTanAuthEnabled;
	}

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
	 * The boxed fields are unboxed here, so a null mIsTanAuthEnabled, isAdditionalAuthEnabled or
	 * maxDateRangeForTransactionExport throws a NullPointerException while writing.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mClientName);
		dest.writeString(mUserType);
		// Each Boolean is stored as one byte, 1 for true and 0 for false, matching the readByte
		// checks in the Parcel constructor.
		dest.writeByte((byte) (mIsTanAuthEnabled ? 1 : 0));
		dest.writeByte((byte) (isAdditionalAuthEnabled ? 1 : 0));
		dest.writeString(mUserLanguage);
		dest.writeString(firstName);
		dest.writeString(firstNameVocativeCase);
		dest.writeInt(maxDateRangeForTransactionExport);
	}
}
