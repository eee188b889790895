package pridevo.com.mhbklik.data.repositories.faq.datasource;

import io.reactivex.Observable;

import java.util.List;

/**
 * a contract that all FaqRepository implementation should implement
 */
public interface FrequentlyAskedQuestionsRepository {

    /**
     * Returns FAQ entries filtered by question, appType and userType, paged by page and size and
     * ordered by sort.
     */
    Observable getQuestions(String question, String appType, String userType, Integer page, Integer size, List sort);

}
