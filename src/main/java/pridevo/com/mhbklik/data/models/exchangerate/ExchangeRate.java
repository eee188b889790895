/*
 * Describes one currency's exchange rate, with buy, middle and sell values, a unit and a
 * description, all held as strings. Gson fills one instance from each element of the
 * "exchange_rates" array in LMBExchangeRateResp. The constructor also lets code build an entry
 * directly without JSON.
 */
package pridevo.com.mhbklik.data.models.exchangerate;

import com.google.gson.annotations.SerializedName;

public class ExchangeRate {

    /**
     * The rates are Strings, so this class does no rounding and no number parsing.
     */
    @SerializedName("buy")
    private String mBuy;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("middle")
    private String mMiddle;

    @SerializedName("sell")
    private String mSell;

    @SerializedName("unit")
    private String mUnit;

    /**
     * All six parameters are Strings taken by position, in the same order as the fields. Swapping
     * two of them, such as buy and sell, still compiles and silently stores the wrong values.
     */
    public ExchangeRate(String buy,
                        String currency,
                        String description,
                        String middle,
                        String sell,
                        String unit) {

        mBuy = buy;
        mCurrency = currency;
        mDescription = description;
        mMiddle = middle;
        mSell = sell;
        mUnit = unit;
    }

    public String getBuy() {
        return mBuy;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getMiddle() {
        return mMiddle;
    }

    public String getSell() {
        return mSell;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setBuy(String buy) {
        mBuy = buy;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setMiddle(String middle) {
        mMiddle = middle;
    }

    public void setSell(String sell) {
        mSell = sell;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

}
