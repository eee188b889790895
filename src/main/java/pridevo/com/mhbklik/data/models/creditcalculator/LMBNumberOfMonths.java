/*
 * Holds the reply to a calculation of the number of months. Gson maps "message" to a string and
 * "data" to Data, whose single field gives the month count.
 */
package pridevo.com.mhbklik.data.models.creditcalculator;

import com.google.gson.annotations.SerializedName;

public class LMBNumberOfMonths {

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
         * The month count arrives as a String rather than an integer, so the caller must parse it
         * before using it in arithmetic.
         */
        @SerializedName("numberOfMonths")
        private String mNumberOfMonths;

        public String getNumberOfMonths() {
            return mNumberOfMonths;
        }

        public void setNumberOfMonths(String numberOfMonths) {
            mNumberOfMonths = numberOfMonths;
        }

    }

}
