/*
 * Marker type whose only public constructor takes an ignored Byte argument.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class ConstructorMarker private constructor() {
    @Suppress("UNUSED_PARAMETER")
    constructor(@Suppress("unused") unused: Byte) : this()
}
