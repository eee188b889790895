package pridevo.com.mhbklik.data.repositories.predefinedtemplatesingle;

import java.util.List;

import io.reactivex.Observable;

public interface PredefinedTemplateSingleRepository {
    /**
     * groupIdValues and groupIdOperators pair by index; page and size select one page.
     */
    Observable loadTemplate(List groupIdValues, List groupIdOperators, String market, Integer page, Integer size, List sort);
}
