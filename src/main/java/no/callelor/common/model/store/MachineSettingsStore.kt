package no.callelor.common.model.store

import java.io.File

// Borrowed (library part); the shared model part owns it.
/** On/off settings kept as marker files in [directory], readable before anything else starts. */
class MachineSettingsStore(private val directory: File) {
    fun enable(name: String) {
        directory.mkdirs()
        File(directory, name).createNewFile()
    }

    fun disable(name: String) {
        File(directory, name).delete()
    }
}
