/*
 * Wraps the JSON "data" array as a list of LMBManageReservation; Gson leaves the list null if the
 * key is missing.
 */
package pridevo.com.mhbklik.data.models.managereservations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBManageReservations {

    @SerializedName("data")
    private List<LMBManageReservation> mData;

    public List<LMBManageReservation> getData() {
        return mData;
    }

    public void setData(List<LMBManageReservation> data) {
        mData = data;
    }
}
