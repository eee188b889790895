/*
 * Gson model of a response with a "message" string and a "data" object holding two counts,
 * failedNum and successNum. Both counts are boxed Integers, so each is null when its key is
 * missing, and unboxing that null throws a NullPointerException.
 */
package pridevo.com.mhbklik.data.models.paymentorderlist;

import com.google.gson.annotations.SerializedName;

public class LMBPaymentOrdersOtpResponse {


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

        @SerializedName("failedNum")
        private Integer mFailedNum;
        @SerializedName("successNum")
        private Integer mSuccessNum;

        /**
         * The getter and setter use the name FailedNumb, while the JSON key stays "failedNum".
         */
        public Integer getFailedNumb() {
            return mFailedNum;
        }

        public Integer getSuccessNum() {
            return mSuccessNum;
        }

        public void setFailedNumb(Integer failedNum) {
            mFailedNum = failedNum;
        }

        public void setSuccessNum(Integer successNum) {
            mSuccessNum = successNum;
        }
    }

}
