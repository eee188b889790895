package pridevo.com.mhbklik.data.repositories.predefinedtemplategroup;

import java.util.List;

import io.reactivex.Observable;

public interface PredefinedTemplateGroupRepository {
    /**
     * The lists pair up by index: nameOperators[i] is the operator for nameValues[i].
     */
    Observable loadGroups(List nameValues, List nameOperators);
}
