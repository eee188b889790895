/*
 * Holds the result of a logon: access and refresh tokens, a hardware-token flag, an error message
 * and a success flag, with plain getters and setters and no Gson annotations. Its only constructor
 * takes a Parcel and is protected, so code outside the package creates instances through CREATOR.
 * writeToParcel and that constructor keep the same five-field order, and the two booleans travel
 * as single bytes.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DTDoLogonRespAuthDataJava implements Parcelable {

	private String accessToken;
	private String refreshToken;
	private boolean hardwareToken;
	private String errorMessage;
	private boolean success;

	protected DTDoLogonRespAuthDataJava(Parcel in) {
		accessToken = in.readString();
		refreshToken = in.readString();
		// writeToParcel writes 1 for true and 0 for false, and any nonzero byte reads back as
		// true. The read must stay between the two readString calls to match the write order.
		hardwareToken = in.readByte() != 0;
		errorMessage = in.readString();
		success = in.readByte() != 0;
	}

	public static final Creator<DTDoLogonRespAuthDataJava> CREATOR = new Creator<DTDoLogonRespAuthDataJava>() {
		@Override
		public DTDoLogonRespAuthDataJava createFromParcel(Parcel in) {
			return new DTDoLogonRespAuthDataJava(in);
		}

		@Override
		public DTDoLogonRespAuthDataJava[] newArray(int size) {
			return new DTDoLogonRespAuthDataJava[size];
		}
	};

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public boolean isHardwareToken() {
		return hardwareToken;
	}

	public void setHardwareToken(boolean hardwareToken) {
		this.hardwareToken = hardwareToken;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(accessToken);
		dest.writeString(refreshToken);
		dest.writeByte((byte) (hardwareToken ? 1 : 0));
		dest.writeString(errorMessage);
		dest.writeByte((byte) (success ? 1 : 0));
	}
}
