/*
 * A thin remote source that passes a problem report unchanged to the reportProblem endpoint call
 * and returns that call's Completable, with no threading added.
 */
package pridevo.com.mhbklik.data.repositories.support.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.support.ProblemDescription;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteSupportDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteSupportDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Completable sendProblem(ProblemDescription problemDescription){
        return endpoints.reportProblem(problemDescription);
    }
}
