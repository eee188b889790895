/*
 * Defines the callbacks that the cancellation presenter uses to deliver either an order list or an
 * error.
 */
package pridevo.com.mhbklik.ui.screens.cancelverifications;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface CancelVerificationsOrSigningsContract {

    interface View extends BaseView {

    	void showOrders(List payments);

    	void showError(ErrorGeneralDT error);
    }
}
