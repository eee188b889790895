package pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateLanguageRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Remote data source which handles Dashboard permanent account API calls
 */

public class DashboardPermanentAccountDataSourceImpl {
    GeneralEndpoints api;

    public DashboardPermanentAccountDataSourceImpl(GeneralEndpoints api) {
        this.api=api;
    }

    /***
     * method which uses api client to perform Dashboard permanent account fetching,
     * restricted to the MBANKING channel
     */
    public Observable getPermanentAccounts(List<String> type, List<String> from, List<String> to, List<String> sourceAccountNumber, Integer page, Integer pageSize, List<String> sort) {

        // A new pair of lists is built per call, so the category and its comparator stay at index
        // zero together and never collect across calls.
        List<String>categories = new ArrayList<>();
        List<String> comparatorList = new ArrayList<>();
        categories.add("MBANKING");
        comparatorList.add("EQUAL");

        // The endpoint takes categories and comparators between from and to, so those slots must
        // keep this position.
        return api.getAdvertisements(type, from,categories,comparatorList,to,sourceAccountNumber, page, pageSize, sort);
    }

    /***
     * method which uses api client to perform Dashboard permanent account fetching
     * for the specified template
     */
    public Observable getFilteredPermanentAccounts(String templateId,String startDate,String endDate, Integer page, Integer pageSize,
                                                   List<String>sort){
        // The fourth endpoint argument is always null; only the template and date range narrow the
        // result.
        return api.getAutomatedPayments(templateId,startDate,endDate,null, page,pageSize, sort);
    }

    public Completable updateLanguage(UpdateLanguageRequestDT request){
        return api.updateLanguage(request);
    }
}
