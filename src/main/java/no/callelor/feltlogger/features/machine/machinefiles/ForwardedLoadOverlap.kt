/*
 * Writes a load result into the repository's per-machine map under one fixed scan key, and only on
 * success, so a failed load leaves any earlier entry in place.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success

internal class ForwardedLoadOverlap(
    private val repository: MachineFilesRepository,
    private val cacheKey: ScanKey
) {
    suspend operator fun invoke(result: ModelResult<FoundMachineFiles>) {
        if (result is Success) {
            repository.foundFilesByMachine[cacheKey] = result
        }
    }
}
