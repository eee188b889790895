/*
 * Holds an authentication reply filled by Gson: an otpAccessToken string and an integer tan. Gson
 * writes the fields directly and skips setTan, so getTan's null check is what turns a tan missing
 * from the JSON into 0; setTan stores 0 for null.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import com.google.gson.annotations.SerializedName;

public class AuthenticationResponseDT {

  @SerializedName("otpAccessToken")
  private String mOtpAccessToken = null;

  @SerializedName("tan")
  private Integer mTan;

  public String getOtpAccessToken() {
    return mOtpAccessToken;
  }

  public void setOtpAccessToken(String value) {
    mOtpAccessToken = value;
  }

  public Integer getTan() {
    if (mTan == null){
      return 0;
    }
    return mTan;
  }

  public void setTan(Integer value) {
    if (value == null){
      mTan = 0;
    }else {
      mTan = value;
    }
  }
}
