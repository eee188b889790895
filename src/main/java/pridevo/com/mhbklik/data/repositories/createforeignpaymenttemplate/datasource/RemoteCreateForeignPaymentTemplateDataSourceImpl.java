/*
 * Rebuilds foreign payment template requests from the caller's objects and sends them through the
 * GeneralEndpoints client, which also handles deletion by template id. Each method returns the
 * client's Completable as is, with no scheduler set, so threading is left to the repository above.
 * The update path carries the same fields as creation plus a leading id.
 */
package pridevo.com.mhbklik.data.repositories.createforeignpaymenttemplate.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Remote data source which creates, deletes and updates foreign payment templates through the API
 */

public class RemoteCreateForeignPaymentTemplateDataSourceImpl {
    /**
     * Endpoint client set by the constructor; all three methods call it.
     */
    GeneralEndpoints api;

    public RemoteCreateForeignPaymentTemplateDataSourceImpl(GeneralEndpoints api) {
        this.api=api;
    }

    /**
     * method which uses api client to create a foreign payment template
     */
    public Completable createTemplate(ForeignPaymentTemplateCreateDT payment){
        // Twelve fields are passed positionally: title, purpose, currency and source account, then
        // the destination IBAN, name, address, city and country, the expense type, the SWIFT code
        // and the colour. The order must match the constructor, and a null payment throws
        // NullPointerException here.
        ForeignPaymentTemplateCreateDT requestParams = new ForeignPaymentTemplateCreateDT(
                payment.getTitle(),
                payment.getPaymentPurpose(),
                payment.getCurrency(),
                payment.getSourceAccountNumber(),
                payment.getDestinationIBAN(),
                payment.getDestinationAccountName(),
                payment.getDestinationAccountAddress(),
                payment.getDestinationAccountCity(),
                payment.getDestinationCountry(),
                payment.getExpenseType(),
                payment.getDestinationAccountSWIFT(),
                payment.getColor()

        );

        return api.createForeignPaymentTemplate(requestParams);
    }

    public Completable deleteTemplate(String templateId){
        return api.deleteForeignPaymentTemplate(templateId);
    }

    public Completable updateTemplate(ForeignPaymentTemplateUpdateDT payment){
        // Thirteen arguments: the id first, then the same twelve fields in the same order as in
        // creation.
        ForeignPaymentTemplateUpdateDT requestParams = new ForeignPaymentTemplateUpdateDT(
                payment.getId(),
                payment.getTitle(),
                payment.getPaymentPurpose(),
                payment.getCurrency(),
                payment.getSourceAccountNumber(),
                payment.getDestinationIBAN(),
                payment.getDestinationAccountName(),
                payment.getDestinationAccountAddress(),
                payment.getDestinationAccountCity(),
                payment.getDestinationCountry(),
                payment.getExpenseType(),
                payment.getDestinationAccountSWIFT(),
                payment.getColor()
        );
        return api.updateForeignPaymentTemplate(requestParams);
    }
}
