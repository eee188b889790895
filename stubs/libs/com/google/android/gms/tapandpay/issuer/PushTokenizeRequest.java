// Stand-in for Google TapAndPay's push-tokenize request (the wallet host is not rebuilt here).
package com.google.android.gms.tapandpay.issuer;

public class PushTokenizeRequest {
    byte[] opaquePaymentCard;
    int network;
    int tokenServiceProvider;
    String displayName;
    String lastDigits;
    UserAddress userAddress;

    public static class Builder {
        private final PushTokenizeRequest request = new PushTokenizeRequest();

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) { request.opaquePaymentCard = opaquePaymentCard; return this; }
        public Builder setNetwork(int network) { request.network = network; return this; }
        public Builder setTokenServiceProvider(int tokenServiceProvider) { request.tokenServiceProvider = tokenServiceProvider; return this; }
        public Builder setDisplayName(String displayName) { request.displayName = displayName; return this; }
        public Builder setLastDigits(String lastDigits) { request.lastDigits = lastDigits; return this; }
        public Builder setUserAddress(UserAddress userAddress) { request.userAddress = userAddress; return this; }

        public PushTokenizeRequest build() {
            return request;
        }
    }
}
