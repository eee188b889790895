package pridevo.com.mhbklik.ui.screens.templatereviewforeign

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT

interface TemplateReviewForeignContract {

    interface View {
        fun showError(error: ErrorGeneralDT?)

        /** The template was changed or deleted. */
        fun onTemplateUpdated()
    }
}
