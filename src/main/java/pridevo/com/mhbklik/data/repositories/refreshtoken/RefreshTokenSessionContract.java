package pridevo.com.mhbklik.data.repositories.refreshtoken;

/**
 * The session-refresh service's side of the refresh: it only starts refreshes, and the presenter
 * stores the new tokens itself.
 */
public interface RefreshTokenSessionContract {

    /**
     * It has no methods, so the presenter reports nothing back to the service.
     */
    interface View {
    }
}
