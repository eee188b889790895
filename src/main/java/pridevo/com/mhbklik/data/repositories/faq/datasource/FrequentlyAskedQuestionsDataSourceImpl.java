/*
 * Forwards FAQ queries, with their filter, paging and sort arguments, directly to the
 * GeneralEndpoints FAQ call. It applies no threading, which the repository adds.
 */
package pridevo.com.mhbklik.data.repositories.faq.datasource;

import io.reactivex.Observable;

import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class FrequentlyAskedQuestionsDataSourceImpl {

    GeneralEndpoints endpoints;

    public FrequentlyAskedQuestionsDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Observable fetchQuestions(String question, String appType, String userType, Integer page, Integer size, List sort){
        return endpoints.getFaqQuestions(question, appType, userType, page, size, sort);
    }
}
