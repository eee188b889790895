/*
 * A remote source for connected cards. Each method passes directly to one endpoint call, deleting
 * the alias or fetching cards, with no threading or transformation added.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.connectedcard.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class VisaDirectConnectedCardDataSourceImpl {

    GeneralEndpoints endpoints;

    public VisaDirectConnectedCardDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Single deleteVisaDirectAlias(){
        return endpoints.deleteVisaDirectAlias();
    }

    public Observable observeConnectedCards(){
        return endpoints.getCmsCards();
    }
}
