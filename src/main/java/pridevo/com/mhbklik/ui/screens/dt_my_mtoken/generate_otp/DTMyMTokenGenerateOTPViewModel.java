/*
 * Keeps the OTP-generation screen state in a MutableStateFlow, exposed read-only through getState.
 * updateInput records the typed text together with an enable flag. The flag is false for null or
 * empty text and true otherwise.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.generate_otp;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DTMyMTokenGenerateOTPViewModel extends ViewModel {
  private final MutableStateFlow<DTMyMTokenGenerateOTPActivityState> mutableState;

  private final StateFlow<DTMyMTokenGenerateOTPActivityState> state;

  public DTMyMTokenGenerateOTPViewModel() {
    // initial state built from the state class's default values
    mutableState = StateFlowKt.MutableStateFlow(new DTMyMTokenGenerateOTPActivityState());
    state = FlowKt.asStateFlow(mutableState);
  }

  public final StateFlow<DTMyMTokenGenerateOTPActivityState> getState() {
    return state;
  }

  public final void updateInput(final String el) {
    MutableStateFlow<DTMyMTokenGenerateOTPActivityState> stateFlow = mutableState;
    DTMyMTokenGenerateOTPActivityState previousState;
    DTMyMTokenGenerateOTPActivityState updatedState;
    // retry until the state is swapped without a concurrent change
    do {
      // The value is re-read on every pass, so the new state is always derived from the latest
      // one.
      previousState = stateFlow.getValue();
      boolean isEnable = true;
      // Example: null or "" gives false, while "1" gives true; a lone space also counts as
      // non-empty and gives true.
      if (el == null || el.length() == 0) {
        isEnable = false;
      }
      // Passes the flag first and the raw text second, null included.
      updatedState = previousState.copy(isEnable, el);
    } while (!stateFlow.compareAndSet(previousState, updatedState));
  }
}
