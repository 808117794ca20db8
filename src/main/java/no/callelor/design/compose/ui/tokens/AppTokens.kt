/*
 * Shared dimension tokens.
 */
package no.callelor.design.compose.ui.tokens

import androidx.compose.ui.unit.dp

/**
 * Divider thickness is 1dp.
 */
object AppTokens {
    val dividerThickness = 1.dp
}
