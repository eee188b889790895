/*
 * Request body that Gson writes as a JSON object with one "ids" array of strings. The list is
 * stored by reference, not copied.
 */
package pridevo.com.mhbklik.data.models.paymentorderlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBIdsPostReq {

    @SerializedName("ids")
    private List<String> mIds;

    public LMBIdsPostReq(List<String> ids) {
        mIds = ids;
    }

    public List<String> getIds() {
        return mIds;
    }

    public void setIds(List<String> ids) {
        mIds = ids;
    }
}
