/*
 * Stateless; outside callers must pass a Byte, which the constructor ignores.
 */
package no.callelor.common

class PBMapSearchResultsConstructorMarker private constructor() {
  constructor(marker: Byte) : this()
}
