/*
 * The file type sent onward, matching .hpr and .pri, which ProducedFileType also matches.
 */
package no.callelor.library.machine

object ShouldSendToDmFileType : FileType(".hpr", ".pri") {
    override fun toString() = "ShouldSendToDM"

    /**
     * The fixed hash stays consistent with the type-based equals.
     */
    override fun hashCode() = -651881486

    override fun equals(other: Any?) = this === other || other is ShouldSendToDmFileType
}
