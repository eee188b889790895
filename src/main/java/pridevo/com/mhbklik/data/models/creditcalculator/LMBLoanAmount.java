/*
 * Holds the reply to a loan amount calculation. Gson fills "message" and the nested Data object,
 * which carries the computed loan amount as a string.
 */
package pridevo.com.mhbklik.data.models.creditcalculator;

import com.google.gson.annotations.SerializedName;

public class LMBLoanAmount {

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
         * The amount is kept as text, so no rounding or number parsing happens here. It is null
         * when the key is absent.
         */
        @SerializedName("loanAmount")
        private String mLoanAmount;

        public String getLoanAmount() {
            return mLoanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            mLoanAmount = loanAmount;
        }

    }

}
