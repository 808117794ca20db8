/*
 * Hands back its constructor map for any AttachmentsKey and ignores the key.
 */
package no.callelor.feltlogger.features.navigation2

class AttachmentsMapSupplier(private val map: Map<String, Any>) : (AttachmentsKey) -> Map<String, Any> {
    override fun invoke(p1: AttachmentsKey): Map<String, Any> = map
}
