/*
 * Contract for paged listing of accounts, filtered by a type list and a status, and of domestic
 * payment templates with title, purpose and account-number criteria.
 */
package pridevo.com.mhbklik.data.repositories.accounts;

import io.reactivex.Observable;

import java.util.List;

public interface AccountRepository {

    Observable getAccounts(List type, String status, Integer page, Integer size, List sort);
    Observable getDomesticPaymentTemplates(Integer page, Integer size, List sort,
                                           String title, String paymentPurpose, String sourceAccountNumber, String destinationAccountNumber);
}
