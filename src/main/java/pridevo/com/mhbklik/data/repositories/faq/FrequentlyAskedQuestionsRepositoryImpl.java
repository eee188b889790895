/*
 * Serves FAQ entries by passing the question filter, app type, user type and paging arguments
 * unchanged to the data source. The request is subscribed on the io pool and results are delivered
 * on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.faq;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.faq.datasource.FrequentlyAskedQuestionsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.faq.datasource.FrequentlyAskedQuestionsRepository;

public class FrequentlyAskedQuestionsRepositoryImpl implements FrequentlyAskedQuestionsRepository {

    FrequentlyAskedQuestionsDataSourceImpl dataSource;

    public FrequentlyAskedQuestionsRepositoryImpl(FrequentlyAskedQuestionsDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    /**
     * Any argument, including sort, reaches the endpoint exactly as given. The repository adds
     * only the two scheduler calls.
     */
    @Override
    public Observable getQuestions(String question, String appType, String userType, Integer page, Integer size, List sort){
        return dataSource.fetchQuestions(question, appType, userType, page, size, sort).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
