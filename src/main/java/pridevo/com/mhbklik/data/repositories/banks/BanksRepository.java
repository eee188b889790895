package pridevo.com.mhbklik.data.repositories.banks;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * IBAN details come back as a Single, while the paged bank list comes back as an Observable.
 */
public interface BanksRepository {

    Single getIbanInfo(String iban);
    Observable getBanks(Integer page, Integer size, String sort, String id, String name, String cityName, String countryName);
}
