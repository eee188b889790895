/*
 * Declares the two raw Observable lookups for branches and ATMs: nearby, or all.
 */
package pridevo.com.mhbklik.data.repositories.map;

import io.reactivex.Observable;

public interface MapRepository {

    Observable getBranchesAndAtmsNearby(String latitude, String longitude);

    Observable getBranchesAndAtms();

}
