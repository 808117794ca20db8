/*
 * Pairs a flag with its receiver list, flag first, as SubmissionCollector expects.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.common.model.map.Graphic

internal val toPair: suspend List<Graphic>.(Boolean) -> Pair<Boolean, List<Graphic>> =
    { condition: Boolean -> condition to this }
