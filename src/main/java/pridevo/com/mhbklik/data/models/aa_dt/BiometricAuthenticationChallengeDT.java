/*
 * Wraps a single string from the JSON key challenge so Gson can parse it and it can be passed
 * between Android components as a Parcelable.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BiometricAuthenticationChallengeDT implements Parcelable {

	@SerializedName("challenge")
	private String mChallenge;

	public BiometricAuthenticationChallengeDT(String challenge) {
		mChallenge = challenge;
	}

	/**
	 * Restores the one string written by writeToParcel; a null written there comes back as null.
	 */
	public BiometricAuthenticationChallengeDT(Parcel in) {
		mChallenge = in.readString();
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public BiometricAuthenticationChallengeDT createFromParcel(Parcel in) {
			return new BiometricAuthenticationChallengeDT(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new Object[size];
		}
	};

	public String getChallenge() {
		return mChallenge;
	}

	public void setChallenge(String challenge) {

		mChallenge = challenge;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mChallenge);
	}
}
