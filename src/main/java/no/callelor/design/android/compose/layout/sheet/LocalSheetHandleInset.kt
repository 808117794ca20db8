package no.callelor.design.android.compose.layout.sheet

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height the sheet's drag handle takes above the content. */
val LocalSheetHandleInset = compositionLocalOf<Dp> { 0.dp }
