/*
 * Defines the screen-side callbacks that the branches presenter uses to deliver either a branch
 * list or an error.
 */
package pridevo.com.mhbklik.ui.screens.branches;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface BranchesContract {

    interface View extends BaseView {

    	void showError(ErrorGeneralDT error);

    	void showBranches(List branches);
    }
}
