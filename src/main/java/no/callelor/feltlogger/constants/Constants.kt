/*
 * Holds one shared compile-time constant, a default limit of eight.
 */
package no.callelor.feltlogger.constants

import androidx.lifecycle.ViewModel as R

open class Constants : R() {
    companion object {
        /**
         * Being const, its value is inlined wherever it is used.
         */
        const val DEFAULT_LIMIT = 8
    }
}
