/*
 * Immutable value holder for a file's name, path, date and size.
 */
package no.callelor.library.machine2

data class MachineFileDto (
    val name: String,
    val path: String,
    val date: Long,
    val size: Long
)
