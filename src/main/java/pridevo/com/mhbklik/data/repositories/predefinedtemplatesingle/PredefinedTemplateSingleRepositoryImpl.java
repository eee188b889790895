package pridevo.com.mhbklik.data.repositories.predefinedtemplatesingle;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Loads the predefined templates of the given groups (each group id with its match operator), one
 * page at a time, on the io scheduler with delivery on the Android main thread. The endpoint has
 * no market parameter, so market (the callers pass "ME") does not narrow the result.
 */
public class PredefinedTemplateSingleRepositoryImpl implements PredefinedTemplateSingleRepository {
    GeneralEndpoints endpoints;

    public PredefinedTemplateSingleRepositoryImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    @Override
    public Observable loadTemplate(List groupIdValues, List groupIdOperators, String market, Integer page, Integer size, List sort) {
        // Only the group lists, page, size and sort reach the endpoint. Each call is a separate
        // request for one page, and pages are not merged here; a caller wanting more calls again
        // with the next page.
        return endpoints.getPredefinedTemplates(groupIdValues, groupIdOperators, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
