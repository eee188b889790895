package pridevo.com.mhbklik.data.models.map;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding a "data" list of LMBStore and a "statusCode". The code is a boxed Long and
 * stays null when the key is missing, so unboxing it without a check throws.
 */
public class StoreResp {

    @SerializedName("data")
    private List<LMBStore> mData;

    @SerializedName("statusCode")
    private Long mStatusCode;

    public List<LMBStore> getData() {
        return mData;
    }

    public Long getStatusCode() {
        return mStatusCode;
    }

    public void setData(List<LMBStore> data) {
        mData = data;
    }

    public void setStatusCode(Long statusCode) {
        mStatusCode = statusCode;
    }
}
