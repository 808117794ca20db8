package no.callelor.feltlogger.constants


/**
 * A const val is inlined at each use site, so callers must recompile to pick up a change.
 */
internal open class Constants {
    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
