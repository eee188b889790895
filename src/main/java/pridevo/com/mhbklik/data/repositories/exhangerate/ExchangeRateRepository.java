/*
 * Contract for loading exchange rates as an Observable of unspecified item type.
 */
package pridevo.com.mhbklik.data.repositories.exhangerate;

import io.reactivex.Observable;

public interface ExchangeRateRepository {

    Observable getExchangeRates();

}
