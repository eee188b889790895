/*
 * ViewModel factory that looks up the exact requested class in an injected map of providers. It
 * returns what that provider gives, cast to T. A missing entry or a null result throws
 * IllegalArgumentException.
 */
package pridevo.com.mhbklik.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelProviderFactory(viewModelMap: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>) :
ViewModelProvider.Factory {

    private val viewModelProviders: Map<Class<*>, Provider<ViewModel>> = viewModelMap

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = viewModelProviders[modelClass]
        provider?.get()?.let { return it as T }
        throw IllegalArgumentException("Unknown ViewModel type")
    }
}
