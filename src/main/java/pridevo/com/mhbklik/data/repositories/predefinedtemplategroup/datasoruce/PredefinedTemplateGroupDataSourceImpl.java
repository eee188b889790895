package pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.datasoruce;

import java.util.List;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Delegates directly to the predefined-template-groups endpoint: the group names to match and,
 * for each, the operator to match it with.
 */
public class PredefinedTemplateGroupDataSourceImpl {
    GeneralEndpoints endpoints;

    public PredefinedTemplateGroupDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Expects one operator per name at the same index. The lists reach the endpoint as given, and
     * no schedulers are applied here.
     */
    public Observable fetchGroups(List<String> nameValues, List<String> nameOperators) {
        return endpoints.getPredefinedTemplateGroups(nameValues, nameOperators);
    }
}
