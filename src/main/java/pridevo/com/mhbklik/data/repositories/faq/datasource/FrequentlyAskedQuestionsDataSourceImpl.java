package pridevo.com.mhbklik.data.repositories.faq.datasource;

import io.reactivex.Observable;

import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Passes all FAQ filters and paging values to the endpoint unchanged.
 */
public class FrequentlyAskedQuestionsDataSourceImpl {

    GeneralEndpoints endpoints;

    public FrequentlyAskedQuestionsDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Observable fetchQuestions(String language, String department, String topic, Integer page, Integer size, List sort){
        return endpoints.getFaqQuestions(language, department, topic, page, size, sort);
    }
}
