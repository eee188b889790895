/*
 * Declares no methods; VisaDirectUserAliasDataRepositoryImpl implements it.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata;

public interface VisaDirectUserAliasDataRepository {
}
