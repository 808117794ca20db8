/*
 * Contract for a byte transform paired with an optional key.
 */
package no.callelor.feltlogger.datasources.vsysid

interface ByteCodec {
    fun getKey(): ByteArray?

    fun transform(input: ByteArray): ByteArray
}
