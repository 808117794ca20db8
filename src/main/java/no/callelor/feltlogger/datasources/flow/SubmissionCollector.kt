/*
 * Forwards graphics as one channel event when the paired upload flag is true.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.ArcGISEventsWrapper
import no.callelor.common.model.map.Graphic
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel

internal class SubmissionCollector(private val uploader: ArcGISEventChannel) :
    FlowCollector<Pair<Boolean, List<Graphic>>> {
    override suspend fun emit(value: Pair<Boolean, List<Graphic>>) {
        val (canUpload, list) = value
        // A false flag drops the pair; nothing is emitted.
        if (canUpload) {
            // The whole list goes in a single wrapper, even when empty.
            uploader.emitEvent(ArcGISEventsWrapper(list))
        }
    }
}
