/*
 * Maps each card operation onto exactly one GeneralEndpoints call and returns that call's stream
 * as it is. It adds no threading, mapping or error handling; the wrapping repository applies the
 * schedulers.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardReq;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class VisaDirectConnectedEditCardDataSourceImpl {
    GeneralEndpoints endpoints;

    public VisaDirectConnectedEditCardDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Connected cards come from getCmsCards and linked cards from getVisaDirectCards, so the two
     * lists are separate requests.
     */
    public Observable fetchConnectedCards() {
        return endpoints.getCmsCards();
    }

    public Observable fetchLinkedCards() {
        return endpoints.getVisaDirectCards();
    }

    /**
     * The request object goes to the endpoint unchanged, and the same holds for updateCard below.
     */
    public Single createAlias(VisaDirectCreateAliasReq req) {
        return endpoints.createVisaDirectAlias(req);
    }

    public Single updateCard(VisaDirectUpdateCardReq req) {
        return endpoints.updateVisaDirectCard(req);
    }

}
