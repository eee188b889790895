package pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate;

import io.reactivex.Observable;

import java.util.List;

/**
 * Template queries, each paged by page and size and filtered by the given fields; the combined
 * call takes the filter fields of both lists.
 */
public interface DomesticPaymentTemplateRepository {

    Observable getDomesticAndForeignTemplates(Integer page, Integer size, List sort, String category, String contact, String account,
                                              String nationalId, String email, String cardNumberMasked, String recentPayment, String status);
    Observable getDomesticTemplates(Integer page, Integer size, List sort, String category,
                                           String contact, String account, String nationalId);
    Observable getForeignTemplates(Integer page, Integer size, List sort, String category,
                                           String status, String account, String email, String cardNumberMasked, String recentPayment);



}
