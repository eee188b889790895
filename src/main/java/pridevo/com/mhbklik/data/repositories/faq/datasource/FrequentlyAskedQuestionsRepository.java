package pridevo.com.mhbklik.data.repositories.faq.datasource;

import io.reactivex.Observable;

import java.util.List;

/**
 * a contract that all FaqRepository implementation should implement
 */
public interface FrequentlyAskedQuestionsRepository {

    /**
     * Returns FAQ entries filtered by language, department and topic, paged by page and size and
     * ordered by sort.
     */
    Observable getQuestions(String language, String department, String topic, Integer page, Integer size, List sort);

}
