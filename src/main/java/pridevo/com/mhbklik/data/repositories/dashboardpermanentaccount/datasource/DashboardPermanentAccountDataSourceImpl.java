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
     * method which uses api client to fetch the dashboard advertisements,
     * restricted to the MBANKING application type
     */
    public Observable getAdvertisements(List<String> titleValues, List<String> titleOperators, List<String> userTypeValues, List<String> userTypeOperators, Integer page, Integer size, List<String> sort) {

        // A new pair of lists is built per call, so the application type and its operator stay at
        // index zero together and never collect across calls.
        List<String>applicationTypeValues = new ArrayList<>();
        List<String> applicationTypeOperators = new ArrayList<>();
        applicationTypeValues.add("MBANKING");
        applicationTypeOperators.add("EQUAL");

        // The endpoint takes the application type values and operators between the title and user
        // type filters, so those slots must keep this position.
        return api.getAdvertisements(titleValues, titleOperators,applicationTypeValues,applicationTypeOperators,userTypeValues,userTypeOperators, page, size, sort);
    }

    /***
     * method which uses api client to perform Dashboard permanent account fetching
     * for the given aim, recipient name and status
     */
    public Observable getFilteredPermanentAccounts(String aim,String recipientName,String status, Integer page, Integer size,
                                                   List<String>sort){
        // The fourth endpoint argument, the type, is always null; only aim, recipient name and
        // status narrow the result.
        return api.getAutomatedPayments(aim,recipientName,status,null, page,size, sort);
    }

    public Completable updateLanguage(UpdateLanguageRequestDT request){
        return api.updateLanguage(request);
    }
}
