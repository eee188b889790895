package pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardReq;
import pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard.datasource.VisaDirectConnectedEditCardDataSourceImpl;

/**
 * Screen-level access to connected and linked cards; each call hands the data source stream on
 * through the chained k/f or g/e operators.
 */
public class VisaDirectConnectedEditCardRepositoryImpl {
    VisaDirectConnectedEditCardDataSourceImpl dataSource;

    /**
     * Package-private so code outside this package builds it through the factory's newInstance.
     */
    VisaDirectConnectedEditCardRepositoryImpl(VisaDirectConnectedEditCardDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Observable stream of the card list from the data source, passed through k then f.
     */
    public Observable fetchConnectedCards() {
        return dataSource.fetchConnectedCards()
                .k(Schedulers.b())
                .f(AndroidSchedulers.mainThread());
    }

    public Observable fetchLinkedCards() {
        return dataSource.fetchLinkedCards()
                .k(Schedulers.b())
                .f(AndroidSchedulers.mainThread());
    }

    /**
     * Single result; a Single uses g and e where the Observable methods use k and f.
     */
    public Single createAlias(VisaDirectCreateAliasReq req) {
        return dataSource.createAlias(req)
                .g(Schedulers.b())
                .e(AndroidSchedulers.mainThread());
    }

    public Single updateCard(VisaDirectUpdateCardReq req) {
        return dataSource.updateCard(req)
                .g(Schedulers.b())
                .e(AndroidSchedulers.mainThread());
    }
}
