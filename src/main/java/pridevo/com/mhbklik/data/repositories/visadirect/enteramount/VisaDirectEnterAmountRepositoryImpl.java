package pridevo.com.mhbklik.data.repositories.visadirect.enteramount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.visadirect.enteramount.datasource.VisaDirectEnterAmountDataSourceImpl;

/**
 * Repository for the amount entry screen, delegating to its data source.
 */
public class VisaDirectEnterAmountRepositoryImpl {
    VisaDirectEnterAmountDataSourceImpl dataSource;

    VisaDirectEnterAmountRepositoryImpl(VisaDirectEnterAmountDataSourceImpl dataSource){
        this.dataSource=dataSource;
    }

    /**
     * The active flag is passed unchanged down to getCards.
     */
    public Observable getAmountConfig(Boolean active){
        return dataSource.getAmountConfig(active)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The phone number goes to phone-number resolution, not to a separate fee endpoint.
     */
    public Observable getAmountFee(String phoneNumber){
        return dataSource.getAmountFee(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
