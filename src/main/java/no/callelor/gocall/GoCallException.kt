/*
 * Wraps an exception with a call type, which toString prints first.
 */
package no.callelor.gocall

class GoCallException(val type: String, val ex: Exception): Exception(ex) {

    override fun toString(): String {
        return "Go function call: $type. ${super.toString()}"
    }
}
