/*
 * A remote source that passes an alias list request unchanged to the
 * searchVisaDirectPhoneNumberAliases endpoint call and returns its Single. The repository chooses
 * the schedulers.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.choosereceiver.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListReq;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class VisaDirectChooseReceiverDataSourceImpl {

    GeneralEndpoints endpoints;

    public VisaDirectChooseReceiverDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Single lookupPhoneNumberAliases(VisaDirectPhoneNumberAliasListReq req){
        return endpoints.searchVisaDirectPhoneNumberAliases(req);
    }
}
