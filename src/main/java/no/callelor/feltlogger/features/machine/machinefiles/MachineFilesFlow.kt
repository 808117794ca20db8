/*
 * Wraps an upstream flow of file-listing resources so that each collection passes every value
 * through a new MachineFileEmitter, built from the downstream collector, the repository, the
 * arguments, both filter strings and the shared auto-click flag.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.machine.machinefiles.actions.FileListing

// Collects the upstream flow through a MachineFileEmitter, which forwards the
// values to the downstream collector.
class MachineFilesFlow(
    private val upstream: Flow<Resource<FileListing>>,
    private val repository: MachineFilesRepository,
    private val arguments: MachineFilesArguments,
    private val machineFilter: String,
    private val fileFilter: String,
    private val autoClickedWhenOneFile: Ref.BooleanRef,
) : Flow<Resource<FileListing>> {

    /**
     * Each call builds a new emitter and collects upstream again, so every collector gets its own
     * pass. Only the BooleanRef is shared between collections, so its value carries over from one
     * to the next.
     */
    override suspend fun collect(collector: FlowCollector<Resource<FileListing>>) {
        upstream.collect(
            MachineFileEmitter(
                collector,
                repository,
                arguments,
                machineFilter,
                fileFilter,
                autoClickedWhenOneFile,
            )
        )
    }
}
