/*
 * Declares an empty class whose only public constructor takes an ignored Byte.
 */
package no.callelor.common

class PbSettingsConstructorMarker private constructor() {
    constructor(b: Byte) : this()
}
