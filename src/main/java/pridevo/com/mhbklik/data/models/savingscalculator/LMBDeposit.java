/*
 * Models a JSON response that Gson fills by SerializedName keys: a message string and a nested
 * data object whose single result field arrives as a String.
 */
package pridevo.com.mhbklik.data.models.savingscalculator;

import com.google.gson.annotations.SerializedName;

public class LMBDeposit {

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
         * Kept as text; nothing here parses it into a number.
         */
        @SerializedName("result")
        private String mResult;

        public String getResult() {
            return mResult;
        }

        public void setResult(String result) {
            mResult = result;
        }

    }
}
