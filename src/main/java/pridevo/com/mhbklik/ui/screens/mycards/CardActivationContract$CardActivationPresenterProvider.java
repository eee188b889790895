package pridevo.com.mhbklik.ui.screens.mycards;

/**
 * Exposes the one card activation presenter so other screens can share it without building their
 * own.
 */
public interface CardActivationContract$CardActivationPresenterProvider {
    CardActivationPresenterImpl getCardActivationPresenter();
}
