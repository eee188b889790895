/*
 * Holds card settings mapped by Gson from the JSON keys activated, atm and pos. CardSettingsResp
 * uses this class as its "data" payload.
 */
package pridevo.com.mhbklik.data.models.carddetails;

import com.google.gson.annotations.SerializedName;

public class CardSettings {

    @SerializedName("activated")
    private Boolean mActivated;

    /**
     * The ATM and POS values are Doubles, so fractional JSON numbers are kept. Each value is null
     * when its key is absent.
     */
    @SerializedName("atm")
    private Double mAtm;

    @SerializedName("pos")
    private Double mPos;

    public Boolean getActivated() {
        return mActivated;
    }

    public Double getAtm() {
        return mAtm;
    }

    public Double getPos() {
        return mPos;
    }

    public void setActivated(Boolean activated) {
        mActivated = activated;
    }

    public void setAtm(Double atm) {
        mAtm = atm;
    }

    public void setPos(Double pos) {
        mPos = pos;
    }

}
