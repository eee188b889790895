/*
 * Holds the reply that lists exchange rates. Gson maps "message" to a string and "data" to the
 * nested Data object. Data holds the rates as a list of ExchangeRate entries.
 */
package pridevo.com.mhbklik.data.models.exchangerate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBExchangeRateResp {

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
         * This JSON key is snake_case, unlike the other keys, and the annotation maps it to this
         * field. The list is null when the key is missing.
         */
        @SerializedName("exchange_rates")
        private List<ExchangeRate> mExchangeRates;

        public List<ExchangeRate> getExchangeRates() {
            return mExchangeRates;
        }

        public void setExchangeRates(List<ExchangeRate> exchangeRates) {
            mExchangeRates = exchangeRates;
        }

    }

}
