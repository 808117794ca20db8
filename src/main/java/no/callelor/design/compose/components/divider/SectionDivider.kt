package no.callelor.design.compose.components.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Heavier line between the sections of a detail view. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) = HorizontalDivider(modifier, 8.dp, MaterialTheme.colorScheme.surfaceVariant)
