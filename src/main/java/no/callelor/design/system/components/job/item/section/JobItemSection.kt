/*
 * Lays out one job step as a row: an optional icon beside a column holding an optional file-picker
 * slot above two buttons. The caller owns every action. This code only lays them out and gates the
 * buttons on isActive.
 */
package no.callelor.design.system.components.job.item.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.core.ui.resources.icons.IconGlyph
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * A job step: its icon, the volume-file picker when there is one, and buttons to pick a file or
 * record by hand, enabled while [isActive].
 */
@Composable
fun JobItemSection(
    modifier: Modifier = Modifier,
    icon: DocType?,
    isActive: Boolean,
    pickVolumeFile: (@Composable () -> Unit)? = null,
    onSelectFile: () -> Unit,
    onSelectRecordButton: () -> Unit,
) {
    Row(modifier.padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.Top) {
        // Both a null icon and DocType.NoIcon show no glyph. IconGlyph receives the enum name.
        icon?.takeIf { it != DocType.NoIcon }?.let { IconGlyph(it.name) }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // When given, the picker slot renders above the buttons and is not affected by
            // isActive.
            pickVolumeFile?.invoke()
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons are disabled together whenever isActive is false.
                OutlinedButton(onSelectFile, enabled = isActive) { Text(stringResource(PageStrings.file)) }
                OutlinedButton(onSelectRecordButton, enabled = isActive) { Text(stringResource(PageStrings.record)) }
            }
        }
    }
}
