/*
 * Pairs string encode and decode operations behind one interface.
 */
package no.callelor.feltlogger.datasources.vsysid

interface StringCodec {
    fun encode(input: String): String

    fun decode(input: String): String
}
