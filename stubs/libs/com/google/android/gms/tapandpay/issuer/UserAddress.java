// Stand-in for Google TapAndPay's user address (the wallet host is not rebuilt here): the app sends an empty one.
package com.google.android.gms.tapandpay.issuer;

public class UserAddress {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public UserAddress build() {
            return new UserAddress();
        }
    }
}
