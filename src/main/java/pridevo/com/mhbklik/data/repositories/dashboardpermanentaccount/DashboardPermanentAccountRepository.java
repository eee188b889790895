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
     * getting all permanent accounts
     * @param page page of the dataset
     * @param pageSize size of the page
     * @param sort sort parameter
     */
    Observable getPermanentAccounts(List<String> type, List<String> from, List<String> to, List<String> sourceAccountNumber, Integer page, Integer pageSize, List<String> sort);

    /***
     * getting filtered permanent accounts
     * @param page page to be returned
     * @param pageSize size of the page to be returned
     * @param sort sorting parameter
     */
    Observable getFilteredPermanentAccounts(String templateId,String startDate,String endDate, Integer page, Integer pageSize,
                                            List<String>sort);

    /***
     * updating the language
     * @param updateRequest request which contains the new language
     */
    Completable updateLanguage(UpdateLanguageRequestDT updateRequest);

}
