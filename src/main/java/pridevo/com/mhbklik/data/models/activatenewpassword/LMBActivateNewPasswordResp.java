/*
 * Holds the parsed reply to a request that sets a new password. Gson fills "message" as a string
 * and "data" as the nested Data object. Data carries a single flag reporting whether the password
 * update succeeded.
 */
package pridevo.com.mhbklik.data.models.activatenewpassword;

import com.google.gson.annotations.SerializedName;

public class LMBActivateNewPasswordResp {

    @SerializedName("data")
    private Data mData;

    @SerializedName("message")
    private String mMessage;

    public Data getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setData(Data data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public class Data {

        /**
         * The flag is null when the server omits "passwordUpdateSuccess". Unboxing it without a
         * check then throws.
         */
        @SerializedName("passwordUpdateSuccess")
        private Boolean mPasswordUpdateSuccess;

        public Boolean getPasswordUpdateSuccess() {
            return mPasswordUpdateSuccess;
        }

        public void setPasswordUpdateSuccess(Boolean passwordUpdateSuccess) {
            mPasswordUpdateSuccess = passwordUpdateSuccess;
        }

    }

}
