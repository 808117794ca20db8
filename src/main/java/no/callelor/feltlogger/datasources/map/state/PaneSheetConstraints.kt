package no.callelor.feltlogger.datasources.map.state

/**
 * Allowed sheet modes for a job map state.
 * @param values the allowed [MapMode] values
 * @param fallback the mode used when a requested mode is not allowed
 */
data class PaneSheetConstraints(
    val values: Set<MapMode>,
    private val fallback: MapMode
) {

    /**
     * Fallback must be allowed, so resolve always returns an allowed mode.
     */
    init {
        require(values.contains(fallback))
    }

    fun resolve(mode: MapMode): MapMode {
        return if (values.contains(mode)) {
            mode
        } else {
            fallback
        }
    }

    companion object {
        /**
         * Allows every mode, so resolve never changes its input.
         */
        private val Default = PaneSheetConstraints(MapMode.entries.toSet(), MapMode.Full)
        fun getDefault() = Default
    }
}
