/*
 * Declares a Retrofit endpoint that returns one page of an account's instalment purchases as an
 * RxJava Observable, filtered by date range, amount range, company name and search type.
 */
package pridevo.com.mhbklik.data.network;

import io.reactivex.Observable;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplInstalmentPurchaseDT;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LongTimeoutEndpoints {

    /**
     * The account id fills the {id} path segment and each other argument becomes the named query
     * parameter. Retrofit leaves out a query parameter whose argument is null, and each entry of
     * the sort list is sent as its own sort parameter.
     */
    @GET("accounts/{id}/instalment-purchases")
    Observable<RestPageImplInstalmentPurchaseDT> getAccountInstalmentPurchases(
            @Path("id") String accountId,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("amountFrom") Double amountFrom,
            @Query("amountTo") Double amountTo,
            @Query("companyName") String companyName,
            @Query("searchType") String searchType,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort
    );
}
