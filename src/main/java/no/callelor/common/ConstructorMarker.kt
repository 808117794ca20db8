/*
 * A stateless class, built from outside only through an ignored Byte argument.
 */
package no.callelor.common

class ConstructorMarker private constructor() {
	@Suppress("UNUSED_PARAMETER")
	constructor(marker: Byte): this()
}
