package pridevo.com.mhbklik.ui.screens.language;

import android.content.Context;
import android.content.res.Configuration;

import pridevo.com.mhbklik.data.models.language.Language;
import pridevo.com.mhbklik.ui.base.BasePresenter;
import pridevo.com.mhbklik.util.Utils;

public class LanguagePresenterImpl implements BasePresenter<LanguageContract.View> {

    private Configuration configuration;
    private Context context;

    private LanguageContract.View view;

    public LanguagePresenterImpl() {
        // One Configuration instance is reused for every changeLanguage call.
        configuration = new Configuration();
    }

    /**
     * Needs setContext first; the stored context is passed as it is to Utils.setLanguage,
     * together with the language's system name.
     */
    public void changeLanguage(Language language){
        Utils.setLanguage(context, configuration, language.getLanguageSystemName());

    }

    public void setContext(Context context){
        this.context = context;
    }

    public void attachView(LanguageContract.View view) {
        this.view = view;
    }
}
