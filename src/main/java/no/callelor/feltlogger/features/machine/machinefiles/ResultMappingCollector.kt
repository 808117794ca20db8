/*
 * Maps each upstream value, taken as a ModelResult of a user control file list, through
 * ModelTransforms.mapFiles with FileListMapper2, and emits exactly one mapped result downstream
 * per value.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.ModelTransforms

class ResultMappingCollector<T>(
    private val downstream: FlowCollector<ModelResult<FoundMachineFiles>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val mapped = ModelTransforms.mapFiles(value as ModelResult<FileList<UserControlFile>>, FileListMapper2)
        downstream.emit(mapped)
    }
}
