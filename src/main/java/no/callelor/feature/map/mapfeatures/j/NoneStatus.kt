package no.callelor.feature.map.mapfeatures.j

/**
 * Represents no status on an item
 */
data object NoneStatus : StatusState(
    factor = 0.0f,
) {
    /**
     * Prints "None" instead of the generated "NoneStatus" name.
     */
    override fun toString(): String = "None"
}
