package no.callelor.common

import kotlin.reflect.KClass

/**
 * Delegates to fromValue, so a new constant needs a new branch there as well.
 */
public class ConfigControlCountRoundingModeAdapter(
    type: KClass<ConfigControlCountRoundingMode>,
    syntax: com.squareup.wire.Syntax,
    `value`: ConfigControlCountRoundingMode,
) : com.squareup.wire.EnumAdapter<ConfigControlCountRoundingMode>(type, syntax, value) {
    // Maps a wire value to its constant, or null if unknown.
    public override fun fromValue(`value`: Int): ConfigControlCountRoundingMode? =
            no.callelor.common.fromValue(value)
}
