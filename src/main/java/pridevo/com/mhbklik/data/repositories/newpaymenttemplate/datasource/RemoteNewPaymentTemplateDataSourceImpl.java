/*
 * Maps an LMBPayment onto the createTemplate endpoint's arguments and returns that call's Single
 * without scheduling, which the wrapping repository adds.
 */
package pridevo.com.mhbklik.data.repositories.newpaymenttemplate.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.util.Utils;

public class RemoteNewPaymentTemplateDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteNewPaymentTemplateDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single postTemplate(LMBPayment dt) {
        // Both the account number and the transfer number go through Utils.padAccountNumber before
        // sending; the other fields are passed exactly as read from the payment.
        return this.endpoints.createTemplate(
                dt.getId(),
                dt.getTitle(),
                Utils.padAccountNumber(dt.getAccountNumber()),
                dt.getCreditsModelNumber(),
                dt.getCreditsNumber(),
                dt.getDebitsModelNumber(),
                dt.getDebitsNumber(),
                dt.getPaymentPurpose(),
                Utils.padAccountNumber(dt.getTransferNumber()));
    }


}
