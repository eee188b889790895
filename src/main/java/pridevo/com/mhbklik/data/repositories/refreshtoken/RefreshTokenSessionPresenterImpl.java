package pridevo.com.mhbklik.data.repositories.refreshtoken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.requests.RefreshTokensRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.UserManager;

/**
 * Trades the refresh token for a new token pair and stores the pair where the login stored it
 * (access token as the account number, refresh token as the customer id, its expiry as the timestamp), so the next requests
 * carry the new access token. A failed refresh leaves the stored tokens as they were.
 */
public class RefreshTokenSessionPresenterImpl {

    private final GeneralEndpoints endpoints;
    private final UserManager userManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RefreshTokenSessionPresenterImpl(GeneralEndpoints endpoints, UserManager userManager) {
        this.endpoints = endpoints;
        this.userManager = userManager;
    }

    public void refreshToken(String refreshToken) {
        // Errors are only printed. The stored tokens stay as they were, and the caller is not told
        // the refresh failed.
        disposables.add(endpoints.refreshTokens(new RefreshTokensRequestDT(refreshToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokens -> {
                    userManager.setAccountNumber(tokens.getAccessToken());
                    userManager.setCustomerId(tokens.getRefreshToken());
                    // The timestamp comes from the new access token, not the refresh token.
                    userManager.setTimestamp(Utils.getJwtExpiration(tokens.getAccessToken()));
                }, Throwable::printStackTrace));
    }

    /**
     * clear() disposes a refresh still running, so tokens arriving after detach are not stored.
     * Unlike dispose(), it leaves the container open for later refreshes.
     */
    public void detachView() {
        disposables.clear();
    }
}
