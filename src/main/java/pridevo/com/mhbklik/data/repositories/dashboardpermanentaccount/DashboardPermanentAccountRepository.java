package pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateLanguageRequestDT;

/**
 * Dashboard repository interface for Permanent accounts
 */

public interface DashboardPermanentAccountRepository {

    /***
     * getting the dashboard advertisements
     * @param page page of the dataset
     * @param size size of the page
     * @param sort sort parameter
     */
    Observable getAdvertisements(List<String> titleValues, List<String> titleOperators, List<String> userTypeValues, List<String> userTypeOperators, Integer page, Integer size, List<String> sort);

    /***
     * getting filtered permanent accounts
     * @param page page to be returned
     * @param size size of the page to be returned
     * @param sort sorting parameter
     */
    Observable getFilteredPermanentAccounts(String aim,String recipientName,String status, Integer page, Integer size,
                                            List<String>sort);

    /***
     * updating the language
     * @param updateRequest request which contains the new language
     */
    Completable updateLanguage(UpdateLanguageRequestDT updateRequest);

}
