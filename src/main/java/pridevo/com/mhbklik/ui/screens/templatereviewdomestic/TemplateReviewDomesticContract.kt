package pridevo.com.mhbklik.ui.screens.templatereviewdomestic

import android.app.Activity
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT

interface TemplateReviewDomesticContract {

    interface View {
        fun showError(error: ErrorGeneralDT?)

        /** The template was changed or deleted: the review screen closes with RESULT_OK. */
        fun onTemplateUpdated() {
            (this as? Activity)?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
