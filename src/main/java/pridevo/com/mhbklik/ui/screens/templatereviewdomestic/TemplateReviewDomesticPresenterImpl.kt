package pridevo.com.mhbklik.ui.screens.templatereviewdomestic

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.update_domestic_template.DomesticPaymentTemplateUpdateDT
import pridevo.com.mhbklik.data.repositories.createdomesticpaymenttemplate.CreateDomesticPaymentTemplateRepositoryImpl

/** Saves changes to a domestic template or deletes it (`templates/domestic`). */
class TemplateReviewDomesticPresenterImpl @Inject constructor(
    private val repository: CreateDomesticPaymentTemplateRepositoryImpl
) {
    private var view: TemplateReviewDomesticContract.View? = null
    private val disposables = CompositeDisposable()

    fun setView(view: TemplateReviewDomesticContract.View?) {
        this.view = view
    }

    fun updateTemplate(template: DomesticPaymentTemplateUpdateDT) = run(repository.updateTemplate(template))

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
