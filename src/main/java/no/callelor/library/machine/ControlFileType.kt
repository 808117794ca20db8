/*
 * The control file type, recognised by the .hqc or .ktr extension.
 */
package no.callelor.library.machine

object ControlFileType : FileType(".hqc", ".ktr") {
    override fun toString() = "ControlFile"

    /**
     * The hash is a fixed constant, which keeps it consistent with the type-based equals below.
     */
    override fun hashCode() = 1956594726

    override fun equals(other: Any?) = this === other || other is ControlFileType
}
