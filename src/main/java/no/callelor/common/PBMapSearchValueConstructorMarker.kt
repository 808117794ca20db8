/*
 * Stateless; outside callers must pass a Byte, which the constructor ignores.
 */
package no.callelor.common

class PBMapSearchValueConstructorMarker private constructor() {
  constructor(marker: Byte) : this()
}
