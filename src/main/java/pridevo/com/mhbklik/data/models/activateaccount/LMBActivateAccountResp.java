/*
 * Holds the parsed reply to an account activation request. Gson maps the JSON "message" string and
 * the "data" object onto the fields. The nested Data object says whether a secret is required.
 */
package pridevo.com.mhbklik.data.models.activateaccount;

import com.google.gson.annotations.SerializedName;

public class LMBActivateAccountResp {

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
         * This is a boxed Boolean, so it stays null when the key is absent from the JSON. Callers
         * must check for null before unboxing it.
         */
        @SerializedName("secretRequired")
        private Boolean mSecretRequired;

        public Boolean getSecretRequired() {
            return mSecretRequired;
        }

        public void setSecretRequired(Boolean secretRequired) {
            mSecretRequired = secretRequired;
        }

    }

}
