/*
 * Builds request objects for creating and updating domestic payment templates and passes them to
 * the GeneralEndpoints client, which also handles deletion by template id. Each method returns the
 * client's Completable as is and sets no scheduler, so the caller chooses where the work runs.
 * Each method makes one call on the api field, and no other state is kept between calls.
 */
package pridevo.com.mhbklik.data.repositories.createdomesticpaymenttemplate.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.update_domestic_template.DomesticPaymentTemplateUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Remote data source which creates, deletes and updates domestic payment templates through the API
 */

public class RemoteCreateDomesticPaymentTemplateDataSourceImpl {
    /**
     * Endpoint client set by the constructor and used by all three methods; if it is null, each of
     * them throws NullPointerException.
     */
    GeneralEndpoints api;

    public RemoteCreateDomesticPaymentTemplateDataSourceImpl(GeneralEndpoints api) {
        this.api=api;
    }

    /**
     * method which uses api client to create a domestic payment template
     */
    public Completable createTemplate(DomesticPaymentTemplateCreateDT payment){
        // The request is rebuilt field by field from the payment's getters, in the positional
        // order the constructor takes; reordering these arguments would hand values such as the
        // credit and debit numbers to the wrong fields, and a null payment throws
        // NullPointerException before any call is made.
        DomesticPaymentTemplateCreateDT requestParams = new DomesticPaymentTemplateCreateDT(
                payment.getTitle(),
                payment.getCreditModelNumber(),
                payment.getCreditNumber(),
                payment.getDebitModelNumber(),
                payment.getDebitNumber(),
                payment.getPaymentPurpose(),
                payment.getSourceAccountNumber(),
                payment.getDestinationAccountNumber(),
                payment.getColor()
                );
        return api.createDomesticPaymentTemplate(requestParams);
    }

    public Completable deleteTemplate(String templateId){
        return api.deleteDomesticPaymentTemplate(templateId);
    }

    public Completable updateTemplate(DomesticPaymentTemplateUpdateDT payment){

        // Same rebuild as for creation, with the template id added as the first argument.
        DomesticPaymentTemplateUpdateDT requestParams = new DomesticPaymentTemplateUpdateDT(
                payment.getId(),
                payment.getTitle(),
                payment.getCreditModelNumber(),
                payment.getCreditNumber(),
                payment.getDebitModelNumber(),
                payment.getDebitNumber(),
                payment.getPaymentPurpose(),
                payment.getSourceAccountNumber(),
                payment.getDestinationAccountNumber(),
                payment.getColor()
        );
        return api.updateDomesticPaymentTemplate(requestParams);
    }
}
