/*
 * Splits the stores into the "atms" and "branches" arrays, both parsed into the same LMBStore
 * type, so every entry exposes the same fields. A missing key leaves that list null.
 */
package pridevo.com.mhbklik.data.models.map;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBStores {

    @SerializedName("atms")
    private List<LMBStore> mAtms;

    @SerializedName("branches")
    private List<LMBStore> mBranches;

    public List<LMBStore> getAtms() {
        return mAtms;
    }

    public List<LMBStore> getBranches() {
        return mBranches;
    }

    public void setAtms(List<LMBStore> atms) {
        mAtms = atms;
    }

    public void setBranches(List<LMBStore> branches) {
        mBranches = branches;
    }
}
