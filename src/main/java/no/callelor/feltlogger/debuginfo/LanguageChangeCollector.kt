/*
 * Collects the state source's language flow and hands each value to LanguageChangeHandler; observe
 * suspends while collection runs.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.common.model.language.language

internal class LanguageChangeCollector(private val owner: ForwardedLoadAssortment) {
    suspend fun observe() {
        owner.stateSource().language().collect(LanguageChangeHandler(owner))
    }
}
