/*
 * A Gson-mapped wrapper whose "data" array becomes the list of LMBInternalTransferAccount entries;
 * the list stays null if that key is absent.
 */
package pridevo.com.mhbklik.data.models.internalpaymenttransfer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBInternalTransferAccounts {

    @SerializedName("data")
    private List<LMBInternalTransferAccount> mData;

    public List<LMBInternalTransferAccount> getData() {
        return mData;
    }

    public void setData(List<LMBInternalTransferAccount> data) {
        mData = data;
    }

}
