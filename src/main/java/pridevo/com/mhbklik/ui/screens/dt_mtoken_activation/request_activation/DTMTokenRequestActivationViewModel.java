/*
 * Keeps the request-activation screen state in a MutableStateFlow that starts from a
 * default-constructed state object. A read-only StateFlow view of that same flow is built once in
 * the constructor.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DTMTokenRequestActivationViewModel extends ViewModel {
  private final MutableStateFlow<DTMTokenRequestActivationActivityState> mutableState;

  /**
   * Read-only view over mutableState; it shows the same current value, but the state cannot be set
   * through it.
   */
  private final StateFlow<DTMTokenRequestActivationActivityState> state;

  public DTMTokenRequestActivationViewModel() {
    // initial state built from the state class's default values
    mutableState = StateFlowKt.MutableStateFlow(new DTMTokenRequestActivationActivityState());
    state = FlowKt.asStateFlow(mutableState);
  }
}
