/*
 * Builds an OTPPresenterImpl from a repository. The injected manager fields are left unset here
 * and are filled by OTPPresenterImpl_MembersInjector.
 */
package pridevo.com.mhbklik.ui.screens.otp;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.otp.OTPRepository;

public abstract class OTPPresenterImpl_Factory implements Provider {
  public static OTPPresenterImpl newInstance(OTPRepository repository) {
    return new OTPPresenterImpl(repository);
  }
}
