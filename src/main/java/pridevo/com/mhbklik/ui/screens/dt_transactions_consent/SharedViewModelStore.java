package pridevo.com.mhbklik.ui.screens.dt_transactions_consent;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

// Singleton ViewModelStoreOwner
public final class SharedViewModelStore implements ViewModelStoreOwner {

    // Singleton pristup
    public static final SharedViewModelStore INSTANCE = new SharedViewModelStore();

    // Privatni ViewModelStore za cijelu aplikaciju
    private static final ViewModelStore store = new ViewModelStore();

    // Privatni konstruktor da se ne može instancirati van
    private SharedViewModelStore() {}

    /**
     * Every caller gets the same static store, so view models kept here outlive any one screen
     * until the store is cleared.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }
}
