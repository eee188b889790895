package pridevo.com.mhbklik.ui.screens.templatereviewforeign

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateUpdateDT
import pridevo.com.mhbklik.data.repositories.createforeignpaymenttemplate.CreateForeignTemplateRepositoryImpl

/** Saves changes to a foreign template or deletes it (`templates/international`). */
class TemplateReviewForeignPresenterImpl @Inject constructor(
    private val repository: CreateForeignTemplateRepositoryImpl
) {
    private var view: TemplateReviewForeignContract.View? = null
    private val disposables = CompositeDisposable()

    fun setView(view: TemplateReviewForeignContract.View?) {
        this.view = view
    }

    fun updateTemplate(template: ForeignPaymentTemplateUpdateDT) = run(repository.updateTemplate(template))

    fun deleteTemplate(id: String?) = run(repository.deleteTemplate(id))

    private fun run(call: Completable) {
        disposables.add(call.subscribe(
            { view?.onTemplateUpdated() },
            { e -> view?.showError(DTNetworkErrorManager(e).getErrorType()) }
        ))
    }

    fun dispose() {
        disposables.clear()
    }
}
