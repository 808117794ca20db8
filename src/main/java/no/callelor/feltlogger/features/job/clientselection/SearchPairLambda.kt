/*
 * Pairs a key string with a StatusFilter through a suspending invoke that holds no state.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.feltlogger.features.job.clientselection.order.StatusFilter

internal class SearchPairLambda() {
    suspend operator fun invoke(key: String, value: StatusFilter): Pair<String, StatusFilter> = key to value
}
