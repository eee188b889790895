/*
 * A Gson-mapped account entry whose currency, current amount, name and number are each kept as the
 * String the JSON supplies.
 */
package pridevo.com.mhbklik.data.models.internalpaymenttransfer;

import com.google.gson.annotations.SerializedName;

public class LMBInternalTransferAccount {

    @SerializedName("currency")
    private String mCurrency;
    /**
     * The amount stays text, so nothing is parsed or rounded here. Code that calculates with it
     * must parse it itself and handle null or malformed values.
     */
    @SerializedName("currentAmount")
    private String mCurrentAmount;
    @SerializedName("name")
    private String mName;
    @SerializedName("number")
    private String mNumber;

    public String getCurrency() {
        return mCurrency;
    }

    public String getCurrentAmount() {
        return mCurrentAmount;
    }

    public String getName() {
        return mName;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setCurrentAmount(String currentAmount) {
        mCurrentAmount = currentAmount;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

}
