// Stand-in for Google TapAndPay's token description (the wallet host is not rebuilt here).
package com.google.android.gms.tapandpay.issuer;

public class TokenInfo {
    private final String issuerTokenId;

    public TokenInfo(String issuerTokenId) {
        this.issuerTokenId = issuerTokenId;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }
}
