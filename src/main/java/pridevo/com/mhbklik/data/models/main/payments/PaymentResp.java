/*
 * Wraps a Gson-parsed response: the "data" array becomes a list of Payment entries and
 * "statusCode" becomes a Long.
 */
package pridevo.com.mhbklik.data.models.main.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResp {

    @SerializedName("data")
    private List<Payment> mPayments;

    /**
     * A Long wrapper, so it stays null when the key is absent instead of becoming 0.
     */
    @SerializedName("statusCode")
    private Long mStatusCode;

    public List<Payment> getPayment() {
        return mPayments;
    }

    public Long getStatusCode() {
        return mStatusCode;
    }

    public void setData(List<Payment> mPayments) {
        this.mPayments = mPayments;
    }

    public void setStatusCode(Long mStatusCode) {
        this.mStatusCode = mStatusCode;
    }
}
