package pridevo.com.mhbklik.data.repositories.visadirect.enteramount.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class VisaDirectEnterAmountDataSourceImpl {
    GeneralEndpoints endpoints;

    public VisaDirectEnterAmountDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints=endpoints;
    }

    /**
     * The Boolean is passed through unchanged, so null reaches getCards as it is.
     */
    public Observable getAmountConfig(Boolean active){
        return endpoints.getCards(active);
    }

    /**
     * Fee data comes from resolving the phone number.
     */
    public Observable getAmountFee(String phoneNumber){
        return endpoints.resolveVisaDirectPhoneNumber(phoneNumber);
    }
}
