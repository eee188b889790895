/*
 * Maps each payment request onto one GeneralEndpoints call and returns that call's Single
 * unchanged. Scheduling is left to the repository that wraps it.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.paymentoverview.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectAliasPaymentReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCardPaymentReq;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class VisaDirectPaymentOverviewDataSourceImpl {
    GeneralEndpoints endpoints;

    public VisaDirectPaymentOverviewDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single payWithAlias(VisaDirectAliasPaymentReq request) {
        // payWithAlias calls payVisaDirectToPhoneNumber with the request unchanged.
        return endpoints.payVisaDirectToPhoneNumber(request);
    }

    public Single payWithCard(VisaDirectCardPaymentReq request) {
        // Card payments go to payVisaDirectToCard, again with no change to the request.
        return endpoints.payVisaDirectToCard(request);
    }
}
