/*
 * Exposes the serializer of MachineFilesArguments.ShowParsedProductionFiles from a standalone
 * object; serializer() simply delegates to the type's own.
 */
package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.serialization.KSerializer

object ShowParsedProductionFilesCompanion {
    fun serializer(): KSerializer<MachineFilesArguments.ShowParsedProductionFiles> =
        MachineFilesArguments.ShowParsedProductionFiles.serializer()
}
