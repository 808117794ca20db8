/*
 * Maps each emitted list of local attachment records to Attachement items, flagging whether each
 * record's localPath exists on disk.
 */
package no.callelor.feltlogger.features.job.attachments

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.AttachmentLocalDb
import java.io.File

/** Collector that maps a list of [AttachmentLocalDb] to [Attachement] items. */
class AttachmentMappingCollector<T>(
    private val downstream: FlowCollector<List<Attachement>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Runs one File.exists() check per record on every emission, so the flag reflects the disk
        // at that moment.
        downstream.emit(
            (value as List<AttachmentLocalDb>).map { attachmentDb ->
                Attachement(attachmentDb = attachmentDb, onDisk = File(attachmentDb.localPath).exists())
            }
        )
    }
}
