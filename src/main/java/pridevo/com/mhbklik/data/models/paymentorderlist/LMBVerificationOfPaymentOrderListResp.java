/*
 * Gson model whose "data" array becomes a list of payment orders, each mapped by LMBPaymentOrder's
 * own key names. The list is null when the key is missing.
 */
package pridevo.com.mhbklik.data.models.paymentorderlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBVerificationOfPaymentOrderListResp {

    @SerializedName("data")
    private List<LMBPaymentOrder> mData;

    public List<LMBPaymentOrder> getData() {
        return mData;
    }

    public void setData(List<LMBPaymentOrder> data) {
        mData = data;
    }
}
