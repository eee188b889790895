package pridevo.com.mhbklik.ui.screens.changelimit;

/**
 * Supplies the concrete presenter used by this screen.
 */
public interface ChangeLimitContract$ChangeLimitPresenterProvider {
    ChangeLimitPresenterImpl providePresenter();
}
