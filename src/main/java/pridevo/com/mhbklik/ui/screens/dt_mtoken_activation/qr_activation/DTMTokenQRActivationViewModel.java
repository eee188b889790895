/*
 * Defines a ViewModel with no fields, state or behaviour of its own.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.qr_activation;

import androidx.lifecycle.ViewModel;

public final class DTMTokenQRActivationViewModel extends ViewModel {
  public DTMTokenQRActivationViewModel() {
  }
}
