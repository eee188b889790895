/*
 * Carries an id, a number and a date as strings, filled by Gson from the keys id, number and date
 * and passed between Android components as a Parcelable.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankStatementDT implements Parcelable {

	@SerializedName("id")
	private String mId;

	@SerializedName("number")
	private String mNumber;

	@SerializedName("date")
	private String mDate;

	public BankStatementDT(String id, String number, String date) {

		mId = id;
		mNumber = number;
		mDate = date;
	}

	/**
	 * Reads id, number and date in the order writeToParcel writes them, so the two methods must
	 * always change together.
	 */
	public BankStatementDT(Parcel in) {
		mId = in.readString();
		mNumber = in.readString();
		mDate = in.readString();
	}

	/**
	 * Rebuilds an instance by delegating to the Parcel constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public BankStatementDT createFromParcel(Parcel in) {
			return new BankStatementDT(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	public String getId() {
		return mId;
	}

	public String getNumber() {
		return mNumber;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String date) {
		mDate = date;
	}

	public void setId(String id) {
		mId = id;
	}

	public void setNumber(String number) {
		mNumber = number;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mNumber);
		dest.writeString(mDate);
	}
}
