/*
 * Turns control-file search results into machine ids for a downstream collector. For each result,
 * emit picks a control file from the group's files through ControlFileResolver, reads its bytes,
 * asks configStore for the id, uploads the file when the id is not blank, and then emits the id or
 * null. Members such as configStore, uploadDataSource and TAG come from the owning
 * GnssReceiverManager.
 */
package no.callelor.feltlogger.debuginfo

import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.AppInfo
import no.callelor.feltlogger.controlfile.ControlFileResolver
import no.callelor.library.controlfiles.search.results.ControlFileGroup

/**
 * Reads the machine id from the resolved control file, uploads it when it is not blank,
 * and emits it (or null) downstream.
 */
internal class MachineIdCollector(
    private val downstream: FlowCollector<String?>,
    private val owner: GnssReceiverManager,
) : FlowCollector<ModelResult<ControlFileGroup?>> {
    override suspend fun emit(value: ModelResult<ControlFileGroup?>) {
        with(owner) {
            val group = value.data
            // A result without data yields an empty list, so no file is found and null is emitted.
            val controlFiles = group?.files ?: emptyList()
            val file =
                ControlFileResolver.findControlFile(
                    controlFiles,
                    { it.name },
                    { it.path },
                )
            val machineId =
                if (file != null) {
                    Logger.info(
                        TAG,
                        "Control file for machine id found via " +
                            "${group?.source}: ${file.path}",
                    )
                    // The bytes are read once and serve both extraction and upload; a read failure
                    // throws out of emit, and nothing is emitted.
                    val fileBytes = File(file.path).readBytes()
                    val extracted =
                        configStore.readMachineId(
                            file.name,
                            fileBytes,
                        )
                    Logger.info(
                        TAG,
                        "Machine id from control file ${file.name} " +
                            "is: '$extracted'",
                    )
                    // A null or blank id is still emitted below, only without uploading.
                    if (!extracted.isNullOrBlank()) {
                        uploadDataSource.uploadFile(
                            platform = AppInfo.platformName(),
                            machineId = extracted,
                            filename = file.name,
                            content = fileBytes,
                        )
                        Logger.info(
                            TAG,
                            "Machine id: $extracted saved",
                        )
                    }
                    extracted
                } else {
                    null
                }
            downstream.emit(machineId)
        }
    }
}
