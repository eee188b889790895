package pridevo.com.mhbklik.ui.screens.map;

import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * attachView must come before loadStores, since every result is sent to the attached view.
 */
public interface MapContract$Presenter extends BasePresenter<MapContract$View>
{
	void		dispose();

	void		loadStores();

	void		attachView(MapContract$View contract$View);
}
