/*
 * Forwards news requests to the getNews endpoint with locale, limit and offset unchanged; the
 * Observable is returned unscheduled for the repository to thread.
 */
package pridevo.com.mhbklik.data.repositories.news.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteNewsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteNewsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable fetchNews(String locale, int limit, int offset) {
        return this.endpoints.getNews(locale, limit, offset);
    }

}
