/*
 * The forwarded file type, recognised by the .fpr or .prl extension.
 */
package no.callelor.library.machine

object ForwardedFileType : FileType(".fpr", ".prl") {
    override fun toString() = "Forwarded"

    /**
     * The fixed hash stays consistent with equals, which accepts any instance of this type.
     */
    override fun hashCode() = 117273873

    override fun equals(other: Any?) = this === other || other is ForwardedFileType
}
