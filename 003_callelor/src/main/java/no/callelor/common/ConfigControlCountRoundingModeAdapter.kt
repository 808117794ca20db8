package no.callelor.common

import kotlin.reflect.KClass

/**
 * Delegates to fromValue, so a new constant needs a new branch there as well.
 */
public class ConfigControlCountRoundingModeAdapter(
    type: KClass<ConfigControlCountRoundingMode>,
    syntax: com.b.a.ag,
    `value`: ConfigControlCountRoundingMode,
) : com.b.a.e<ConfigControlCountRoundingMode>(type, syntax, value) {
    // Maps a wire value to its constant, or null if unknown.
    public override fun a(`value`: Int): ConfigControlCountRoundingMode? =
            no.callelor.common.fromValue(value)
}
