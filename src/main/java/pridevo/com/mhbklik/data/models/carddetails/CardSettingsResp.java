/*
 * Wraps a card settings reply. Gson puts the JSON "data" object into a CardSettings and the
 * numeric "statusCode" into a Long.
 */
package pridevo.com.mhbklik.data.models.carddetails;

import com.google.gson.annotations.SerializedName;

public class CardSettingsResp {

    /**
     * The field name differs from the JSON key, and the annotation is what ties it to "data".
     */
    @SerializedName("data")
    private CardSettings mCardSettings;

    @SerializedName("statusCode")
    private Long mStatusCode;

    public CardSettings getCardSettings() {
        return mCardSettings;
    }

    public Long getStatusCode() {
        return mStatusCode;
    }

    public void setCardSettings(CardSettings cardSettings) {
        mCardSettings = cardSettings;
    }

    public void setStatusCode(Long statusCode) {
        mStatusCode = statusCode;
    }

}
