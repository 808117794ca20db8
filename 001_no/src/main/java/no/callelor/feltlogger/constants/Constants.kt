package no.callelor.feltlogger.constants

import androidx.lifecycle.R

/**
 * A const val is inlined at each use site, so callers must recompile to pick up a change.
 */
internal open class Constants : R() {
    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
