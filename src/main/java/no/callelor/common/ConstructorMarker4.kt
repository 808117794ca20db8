/*
 * Class whose only public constructor takes one unused Byte.
 */
package no.callelor.common

class ConstructorMarker4  private constructor() {
    @Suppress ("UNUSED_PARAMETER")
    constructor(b: Byte) : this()
}
