/*
 * Turns a machine selection and a force-rescan flag into file-listing resources emitted into the
 * given collector. With a machine id, it asks the repository for that machine's files and wraps
 * the result in MachineFilesFlow. Without one, it emits a single ErrorState that carries the
 * interactor's no-machine message. The auto-click flag reference is passed on unchanged, so every
 * MachineFilesFlow this instance creates shares its state.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlin.jvm.internal.Ref
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.machine.machinefiles.actions.FileListing

// Loads the file listing for the selected machine and emits it into the collector;
// without a selected machine a single error state is emitted instead.
class MachineFilesLoadLambda(
    private val repository: MachineFilesRepository,
    private val arguments: MachineFilesArguments,
    private val autoClickedWhenOneFile: Ref.BooleanRef,
) : suspend (FlowCollector<Resource<FileListing>>, Pair<String?, Boolean>) -> Unit {

    override suspend fun invoke(
        flow: FlowCollector<Resource<FileListing>>,
        selection: Pair<String?, Boolean>,
    ) {
        val (machineFilter, isForceRescanDown) = selection
        val fetchFileLimit = repository.fetchFileLimit()
        // The fetch limit is multiplied by 86,400,000, the number of milliseconds in a day, so a
        // limit of 2 gives 172,800,000. A forced rescan passes null instead of a lifetime.
        val cacheTTL: Long? =
            if (isForceRescanDown) null else (fetchFileLimit * 24L * 60L * 60L * 1000L)
        val presentationFlow: Flow<Resource<FileListing>> =
            if (machineFilter != null) {
                val title = repository.interactor.formatTitle(arguments)
                MachineFilesFlow(
                    repository.findMachineFiles(arguments, machineFilter, cacheTTL),
                    repository,
                    arguments,
                    machineFilter,
                    title,
                    autoClickedWhenOneFile,
                )
            } else {
                flowOf(
                    ErrorState(repository.interactor.noMachineMessage())
                )
            }
        // emitAll suspends until the chosen flow completes, so invoke returns only after the
        // listing or the error has been forwarded.
        flow.emitAll(presentationFlow)
    }
}
