/*
 * Forwards the card list and phone lookup straight to GeneralEndpoints and returns their streams
 * untouched. Threading is applied by the repository that wraps this class.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.enteramount.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class VisaDirectEnterAmountDataSourceImpl {
    GeneralEndpoints endpoints;

    public VisaDirectEnterAmountDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints=endpoints;
    }

    public Observable getCards(Boolean getGooglePayConfig){
        // The flag, including a null Boolean, is forwarded as is to the endpoint's getCards.
        return endpoints.getCards(getGooglePayConfig);
    }

    /**
     * Resolves the phone number to its Visa Direct alias.
     */
    public Observable resolvePhoneNumber(String phoneNumber){
        return endpoints.resolveVisaDirectPhoneNumber(phoneNumber);
    }
}
