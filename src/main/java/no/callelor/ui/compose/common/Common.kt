/*
 * Thin Compose wrappers that forward back handling and keyboard visibility state to the design
 * library's versions, unchanged.
 */
package no.callelor.ui.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import no.callelor.design.android.compose.keyboardVisibleAsState
import no.callelor.design.android.ui.FeltBackHandler

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) = FeltBackHandler(enabled, onBack)

@Composable
fun keyboardAsState(): State<Boolean> = keyboardVisibleAsState()
