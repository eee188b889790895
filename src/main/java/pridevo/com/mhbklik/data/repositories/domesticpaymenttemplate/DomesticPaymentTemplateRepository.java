/*
 * Declares lookups for payment templates: domestic only, foreign only, and both together. Each
 * takes paging, sorting and filter arguments and returns a raw Observable whose item type the
 * implementation decides.
 */
package pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate;

import io.reactivex.Observable;

import java.util.List;

public interface DomesticPaymentTemplateRepository {

    /**
     * Takes the filters of both other lookups at once. In the shown implementation, page and size
     * are sent to both the domestic and the foreign requests.
     */
    Observable getDomesticAndForeignTemplates(Integer page, Integer size, List sort, String title, String domesticPaymentPurpose, String sourceAccountNumber,
                                              String destinationAccountNumber, String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT, String foreignPaymentPurpose);
    Observable getDomesticTemplates(Integer page, Integer size, List sort, String title,
                                           String paymentPurpose, String sourceAccountNumber, String destinationAccountNumber);
    /**
     * Uses destination name, IBAN and SWIFT instead of a destination account number.
     */
    Observable getForeignTemplates(Integer page, Integer size, List sort, String title,
                                           String paymentPurpose, String sourceAccountNumber, String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT);



}
