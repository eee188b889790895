/*
 * Declares the callbacks a view must provide to receive predefined-template results: a list of
 * templates on success, or an ErrorGeneralDT on failure.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.PredefinedTemplateFormattedDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface PredefinedTemplateSingleContract {

    interface View
      extends BaseView
    {
      public abstract void showError(ErrorGeneralDT error);

      public abstract void showTemplates(List<PredefinedTemplateFormattedDT> templates);
    }
}
