package no.callelor.design.compose.components.appbar.locals

import androidx.compose.runtime.compositionLocalOf

/** What a click on the enclosing top bar's title does; null when it does nothing. */
val LocalTopBarClick = compositionLocalOf<(() -> Unit)?> { null }
