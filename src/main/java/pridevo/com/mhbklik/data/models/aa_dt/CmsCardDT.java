/*
 * Holds an item with an Integer id and five strings (title, gradient, validFrom, validTo, image),
 * parsed by Gson and passed between Android components as a Parcelable. Parcel has no nullable
 * int, so writeToParcel writes a presence byte before the id. The Parcel constructor reads that
 * byte to decide whether an int follows. CREATOR is typed, so newArray returns a CmsCardDT array.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CmsCardDT implements Parcelable {

	@SerializedName("id")
	private Integer mId;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("gradient")
	private String mGradient;

	@SerializedName("validFrom")
	private String mValidFrom;

	@SerializedName("validTo")
	private String mValidTo;

	@SerializedName("image")
	private String mImage;

	public CmsCardDT(Integer id, String title, String gradient, String validFrom, String validTo, String image) {
		mId = id;
		mTitle = title;
		mGradient = gradient;
		mValidFrom = validFrom;
		mValidTo = validTo;
		mImage = image;
	}

	protected CmsCardDT(Parcel in) {
		// A 0 byte means the id was null and no int follows; any other byte means the next int
		// holds the id. For example, id 42 arrives as byte 1 then int 42, while a null id arrives
		// as byte 0 alone.
		if (in.readByte() == 0) {
			mId = null;
		} else {
			mId = in.readInt();
		}
		mTitle = in.readString();
		mGradient = in.readString();
		mValidFrom = in.readString();
		mValidTo = in.readString();
		mImage = in.readString();
	}

	/**
	 * Rebuilds an instance through the Parcel constructor and creates correctly typed arrays.
	 */
	public static final Creator<CmsCardDT> CREATOR = new Creator<CmsCardDT>() {
		@Override
		public CmsCardDT createFromParcel(Parcel in) {
			return new CmsCardDT(in);
		}

		@Override
		public CmsCardDT[] newArray(int size) {
			return new CmsCardDT[size];
		}
	};

	public String getmGradient() {
		return mGradient;
	}

	public Integer getmId() {
		return mId;
	}

	public String getmImage() {
		return mImage;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getmValidFrom() {
		return mValidFrom;
	}

	public String getmValidTo() {
		return mValidTo;
	}

	public void setmGradient(String gradient) {
		mGradient = gradient;
	}

	public void setmId(Integer id) {
		mId = id;
	}

	public void setmImage(String image) {
		mImage = image;
	}

	public void setmTitle(String title) {
		mTitle = title;
	}

	public void setmValidFrom(String validFrom) {
		mValidFrom = validFrom;
	}

	public void setmValidTo(String validTo) {
		mValidTo = validTo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The byte marks whether an int follows. Writing no marker for a null id would make the
		// Parcel constructor read the title string as the marker, shifting every later field.
		if (mId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(mId);
		}
		dest.writeString(mTitle);
		dest.writeString(mGradient);
		dest.writeString(mValidFrom);
		dest.writeString(mValidTo);
		dest.writeString(mImage);
	}
}
