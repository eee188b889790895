package pridevo.com.mhbklik.data.repositories.predefinedtemplategroup;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.datasoruce.PredefinedTemplateGroupDataSourceImpl;

/**
 * Loads the template groups on the io scheduler and delivers them on the Android main thread.
 */
public class PredefinedTemplateGroupRepositoryImpl implements PredefinedTemplateGroupRepository {
    PredefinedTemplateGroupDataSourceImpl dataSource;

    public PredefinedTemplateGroupRepositoryImpl(PredefinedTemplateGroupDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable loadGroups(List nameValues, List nameOperators) {
        return dataSource.fetchGroups(nameValues, nameOperators)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
