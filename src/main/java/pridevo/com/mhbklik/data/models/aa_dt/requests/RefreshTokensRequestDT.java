package pridevo.com.mhbklik.data.models.aa_dt.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the token refresh: the refresh token the last login or refresh gave.
 */
public class RefreshTokensRequestDT {

    /**
     * Gson sends this under the key "refreshToken", whatever the field is named.
     */
    @SerializedName("refreshToken")
    private String mRefreshToken;

    public RefreshTokensRequestDT(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }
}
