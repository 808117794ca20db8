/*
 * The produced file type, recognised by the .hpr, .pri or .prd extension.
 */
package no.callelor.library.machine

object ProducedFileType : FileType(".hpr", ".pri", ".prd") {
    override fun toString() = "Produced"

    override fun hashCode() = 733465335

    override fun equals(other: Any?) = this === other || other is ProducedFileType
}
