/*
 * Reads the current values out of the Compose state holders for a field's focus and text.
 */
package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.runtime.MutableState

internal fun readFocused(focused: MutableState<Boolean>): Boolean = focused.value

internal fun readText(text: MutableState<String>): String = text.value
