package pridevo.com.mhbklik.ui.screens.map;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.map.LMBStores;
import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * Receives loaded stores on success, or an error to show in a dialog.
 */
public interface MapContract$View extends BaseView {

	void onStoresLoaded(LMBStores stores);
	void showError(ErrorGeneralDT errorGeneralDT);

}
