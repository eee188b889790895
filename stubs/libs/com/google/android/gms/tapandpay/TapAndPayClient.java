// Stand-in for Google TapAndPay's client (the Google Pay wallet host is not rebuilt here). No wallet runs on
// this device: the token list holds only what this client was asked to add, and no wallet screen opens.
package com.google.android.gms.tapandpay;

import android.app.Activity;

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class TapAndPayClient {
    private static final List<TokenInfo> TOKENS = new ArrayList<>();

    TapAndPayClient(Activity activity) {
    }

    /** The tokens in the wallet of this device. */
    public Task<List<TokenInfo>> listTokens() {
        return Tasks.forResult(new ArrayList<>(TOKENS));
    }

    /** Adds a card to the wallet by its opaque payment card; the new token gets a local reference. */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        TOKENS.add(new TokenInfo("local-" + (TOKENS.size() + 1)));
    }

    /** Resumes the tokenization of a pending token that the issuer knows by its id. */
    public void tokenize(Activity activity, String issuerTokenId, int tokenServiceProvider, String displayName,
                         int network, int requestCode) {
        TOKENS.add(new TokenInfo(issuerTokenId));
    }
}
