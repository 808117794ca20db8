/*
 * Declares an empty class whose only public constructor takes an ignored Byte.
 */
package no.callelor.common

class ParsedVolumesRequestConstructorMarker private constructor() {
    constructor(b: Byte) : this()
}
