/*
 * Turns each machine-file lookup result into a Resource<FileListing> and passes it to the
 * downstream collector. The description comes from the fallback roots when the result carries any;
 * otherwise it is resolved from the arguments and file name. Error and loading results map
 * directly, and an empty success becomes a message. When a control file is being picked and
 * exactly one non-fallback file is found, that file's action is started once, and the shared
 * pickerShown flag records it.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.features.machine.machinefiles.actions.FileListing
import no.callelor.resources.ApiRequests

/**
 * pickerShown is a mutable holder owned by the caller, so any emitter built with the same ref sees
 * the once-only auto-open as already done.
 */
class MachineFileEmitter<T>(
    private val downstream: FlowCollector<Resource<FileListing>>,
    private val repository: MachineFilesRepository,
    private val arguments: MachineFilesArguments,
    private val fileName: String,
    private val fileId: String,
    private val pickerShown: Ref.BooleanRef,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as ModelResult<FoundMachineFiles>
        // Read before the when so every branch, errors and loading included, gets the same
        // description; it is null when the result has no data.
        val fallbackRoots = result.data?.fallbackRoots
        val description = if (fallbackRoots != null) {
            repository.interactor.formatNameList(fallbackRoots)
        } else {
            repository.interactor.resolveDescription(arguments, fileName)
        }
        val resource: Resource<FileListing> = when (result) {
            is ErrorResult -> ApiRequests.errorResource(result, fileId, description)
            is LoadingState -> DefaultSignState(reference = fileId, description = description)
            is Success -> {
                val files = result.value.files
                // An empty list produces ApiSuccess carrying text rather than ContentState, so no
                // file list is shown.
                if (files.isEmpty()) {
                    val message = repository.interactor.formatEmptyMessage()
                    ApiSuccess(data = message, reference = fileId, description = description)
                } else {
                    // True exactly when the description above came from formatNameList.
                    val isFallback = fallbackRoots != null
                    val fileList = repository.interactor.buildFileList(arguments, files, isFallback)
                    // Open the single control file automatically, but only once
                    if (!pickerShown.element &&
                        arguments is MachineFilesArguments.PickControlFile &&
                        fallbackRoots == null &&
                        fileList.files.size == 1
                    ) {
                        // Set before the intent runs, so a later Success with the same single file
                        // only yields ContentState and does not open it again.
                        pickerShown.element = true
                        repository.handleIntent(fileList.files.first().action)
                    }
                    ContentState(data = fileList, reference = fileId, description = description)
                }
            }
        }
        // Every branch builds one resource, so each upstream value gives exactly one downstream
        // emission, sent after any handleIntent call has returned.
        downstream.emit(resource)
    }
}
