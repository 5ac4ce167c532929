/*
 * Dagger-backed ViewModelProvider.Factory that builds view models from an injected map of class to
 * Provider. A lookup tries the exact class first, then scans for a registered subtype, and fails
 * if neither matches.
 */
package com.belvabex.common.kotlin.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>)
    : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var provider: Provider<out ViewModel>? = creators[modelClass]
        if (provider == null) {
            // No exact match: use the first registered class that is a subtype of the requested one
            for (entry in creators.entries) {
                // The map's iteration order decides which subtype wins when several match: asking
                // for BaseViewModel returns whichever registered subclass comes first.
                if (modelClass.isAssignableFrom(entry.key)) {
                    provider = entry.value
                    break
                }
            }
        }
        if (provider == null) {
            throw IllegalArgumentException("Unknown ViewModel class " + modelClass)
        }
        // Any exception thrown by the provider is wrapped in an unchecked RuntimeException.
        try {
            return provider.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
