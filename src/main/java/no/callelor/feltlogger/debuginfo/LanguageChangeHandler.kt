/*
 * Applies each emitted language request: logs it, stores its code in the app config, then makes
 * its locale the JVM default.
 */
package no.callelor.feltlogger.debuginfo

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.language.ModelRequest

internal class LanguageChangeHandler(private val owner: ForwardedLoadAssortment) : FlowCollector<ModelRequest> {
    override suspend fun emit(value: ModelRequest) {
        onLanguageChanged(value)
    }

    private suspend fun onLanguageChanged(request: ModelRequest) {
        Logger.i(owner.logTag(), "Language changed to ${request.displayName()}")
        owner.appConfig().setLanguage(request.code())
        // Locale.setDefault changes the default for the whole JVM, not just this component.
        Locale.setDefault(request.locale())
    }
}
