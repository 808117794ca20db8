package no.callelor.feltlogger.constants


/**
 * A const val is inlined at each use site, so callers must recompile to pick up a change.
 */
open class Constants : androidx.lifecycle.ViewModel() {
    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
