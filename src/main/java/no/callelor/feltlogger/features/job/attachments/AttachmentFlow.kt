package no.callelor.feltlogger.features.job.attachments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.AttachmentLocalDb

/** Flow that maps a list of [AttachmentLocalDb] to a list of [Attachement]. */
class AttachmentFlow(
    private val upstream: Flow<List<AttachmentLocalDb>>,
) : Flow<List<Attachement>> {
    override suspend fun collect(collector: FlowCollector<List<Attachement>>) {
        // Each collect starts a fresh upstream collection, so files are rechecked per emission.
        upstream.collect(AttachmentMappingCollector(collector))
    }
}
