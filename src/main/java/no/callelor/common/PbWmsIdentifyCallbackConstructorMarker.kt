/*
 * Declares an empty class whose only public constructor takes an ignored Byte.
 */
package no.callelor.common

class PbWmsIdentifyCallbackConstructorMarker private constructor() {
    constructor(b: Byte) : this()
}
