/*
 * Holds one card's details as received in JSON, mapped by Gson through the @SerializedName keys,
 * and carries them between Android components as a Parcelable. Amounts, limit and validity date
 * stay as the strings received, and nothing here parses or checks them. The Parcel constructor and
 * writeToParcel work as a pair over all fifteen fields in one shared order, so a field added on
 * one side must go in at the same position on the other.
 */
package pridevo.com.mhbklik.data.models.aa_dt.cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleConfigDT;
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPurchaseConfigDT;
import pridevo.com.mhbklik.data.models.aa_dt.OverdraftConfigDT;

public class CardDetailsDT implements Parcelable {

	@SerializedName("id")
	private String mId;

	@SerializedName("number")
	private String mNumber;

	@SerializedName("name")
	private String mName;

	@SerializedName("type")
	private String mType;

	@SerializedName("status")
	private String mStatus;

	@SerializedName("limit")
	private String mLimit;

	@SerializedName("account")
	private CardAccountDT mAccount;

	@SerializedName("owner")
	private String mOwner;

	@SerializedName("validTo")
	private String mValidTo;

	@SerializedName("availableAmount")
	private String mAvailableAmount;

	@SerializedName("reservedAmount")
	private String mReservedAmount;

	@SerializedName("instalmentPurchaseConfig")
	private InstalmentPurchaseConfigDT mInstalmentPurchaseConfig;

	@SerializedName("overdraftConfig")
	private OverdraftConfigDT mOverdraftConfig;

	private GoogleConfigDT googlePayConfig;

	/**
	 * Boxed Boolean, so null stays distinct from false; the same field-name rule for Gson applies
	 * here.
	 */
	private Boolean isTokenized;

	/**
	 * Takes every field in declaration order and checks none of them, so any may be null.
	 */
	public CardDetailsDT(String mId, String mNumber, String mName, String mType, String mStatus,
			String mLimit, CardAccountDT mAccount, String mOwner, String mValidTo,
			String mAvailableAmount, String mReservedAmount,
			InstalmentPurchaseConfigDT mInstalmentPurchaseConfig,
			OverdraftConfigDT mOverdraftConfig, GoogleConfigDT googlePayConfig, Boolean isTokenized) {
		this.mId = mId;
		this.mNumber = mNumber;
		this.mName = mName;
		this.mType = mType;
		this.mStatus = mStatus;
		this.mLimit = mLimit;
		this.mAccount = mAccount;
		this.mOwner = mOwner;
		this.mValidTo = mValidTo;
		this.mAvailableAmount = mAvailableAmount;
		this.mReservedAmount = mReservedAmount;
		this.mInstalmentPurchaseConfig = mInstalmentPurchaseConfig;
		this.mOverdraftConfig = mOverdraftConfig;
		this.googlePayConfig = googlePayConfig;
		this.isTokenized = isTokenized;
	}

	/**
	 * Rebuilds the object by reading back exactly the sequence writeToParcel wrote; readString
	 * returns null where a null string was written.
	 */
	public CardDetailsDT (Parcel in) {
		this.mId = in.readString();
		this.mNumber = in.readString();
		this.mName = in.readString();
		this.mType = in.readString();
		this.mStatus = in.readString();
		this.mLimit = in.readString();
		// Nested parcelables are read with the class loader of their declared type so the matching
		// CREATOR can be found; a null written by writeParcelable is read back as null.
		this.mAccount = in.readParcelable(CardAccountDT.class.getClassLoader());
		this.mOwner = in.readString();
		this.mValidTo = in.readString();
		this.mAvailableAmount = in.readString();
		this.mReservedAmount = in.readString();
		this.mInstalmentPurchaseConfig = in.readParcelable(InstalmentPurchaseConfigDT.class.getClassLoader());
		this.mOverdraftConfig = in.readParcelable(OverdraftConfigDT.class.getClassLoader());
		this.googlePayConfig = in.readParcelable(GoogleConfigDT.class.getClassLoader());
		// readValue pairs with writeValue and keeps a null Boolean null instead of turning it into
		// false.
		this.isTokenized = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * The platform uses this to turn a Parcel back into an instance; createFromParcel delegates to
	 * the Parcel constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public Object createFromParcel(Parcel in) {
			return new CardDetailsDT(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them and passes the flags on
	 * unchanged to each nested parcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mNumber);
		dest.writeString(mName);
		dest.writeString(mType);
		dest.writeString(mStatus);
		dest.writeString(mLimit);
		dest.writeParcelable(mAccount, flags);
		dest.writeString(mOwner);
		dest.writeString(mValidTo);
		dest.writeString(mAvailableAmount);
		dest.writeString(mReservedAmount);
		dest.writeParcelable(mInstalmentPurchaseConfig, flags);
		dest.writeParcelable(mOverdraftConfig, flags);
		dest.writeParcelable(googlePayConfig, flags);
		// writeValue is used instead of a primitive write because the field may be null.
		dest.writeValue(isTokenized);
	}

	public CardAccountDT getAccount() {
		return mAccount;
	}

	public String getAvailableAmount() {
		return mAvailableAmount;
	}

	public GoogleConfigDT getGooglePayConfig() {
		return googlePayConfig;
	}

	public String getId() {
		return mId;
	}

	public InstalmentPurchaseConfigDT getInstalmentPurchaseConfig() {
		return mInstalmentPurchaseConfig;
	}

	public String getLimit() {
		return mLimit;
	}

	public String getName() {
		return mName;
	}

	public String getNumber() {
		return mNumber;
	}

	public OverdraftConfigDT getOverdraftConfig() {
		return mOverdraftConfig;
	}

	public String getOwner() {
		return mOwner;
	}

	public String getReservedAmount() {
		return mReservedAmount;
	}

	public String getStatus() {
		return mStatus;
	}

	/**
	 * Returns the boxed value, so callers that unbox it must handle null.
	 */
	public Boolean getTokenized() {
		return isTokenized;
	}

	public String getType() {
		return mType;
	}

	public String getValidTo() {
		return mValidTo;
	}

	public void setAccount(CardAccountDT mAccount) {
		this.mAccount = mAccount;
	}

	public void setAvailableAmount(String mAvailableAmount) {
		this.mAvailableAmount = mAvailableAmount;
	}

	public void setGooglePayConfig(GoogleConfigDT googlePayConfig) {
		this.googlePayConfig = googlePayConfig;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public void setInstalmentPurchaseConfig(
			InstalmentPurchaseConfigDT mInstalmentPurchaseConfig) {
		this.mInstalmentPurchaseConfig = mInstalmentPurchaseConfig;
	}

	public void setLimit(String mLimit) {
		this.mLimit = mLimit;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public void setNumber(String mNumber) {
		this.mNumber = mNumber;
	}

	public void setOverdraftConfig(OverdraftConfigDT mOverdraftConfig) {
		this.mOverdraftConfig = mOverdraftConfig;
	}

	public void setOwner(String mOwner) {
		this.mOwner = mOwner;
	}

	public void setReservedAmount(String mReservedAmount) {
		this.mReservedAmount = mReservedAmount;
	}

	public void setStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	public void setTokenized(Boolean isTokenized) {
		this.isTokenized = isTokenized;
	}

	public void setType(String mType) {
		this.mType = mType;
	}

	public void setValidTo(String mValidTo) {
		this.mValidTo = mValidTo;
	}
}
