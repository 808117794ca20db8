package no.callelor.common

/**
 * Get the [ConfigControlCountRoundingMode] associated with the given [value], or null if there
 * is no such constant.
 */
fun fromValue(`value`: Int): ConfigControlCountRoundingMode? = when (value) {
    // Only 0, 1 and 2 map to a constant; any other number, including negatives, gives null.
    0 -> ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED
    1 -> ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_FLOOR
    2 -> ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_ROUND
    else -> null
}
