/*
 * Renders a contractor activation result as one card: an optional header row with an icon, title
 * and subtitle, then one section per item in the result. Items that are ActivationContinuation
 * become JobItemSection rows with file, record and volume-picker callbacks, and MapJobHandler
 * items become JobActionCard rows. Every user action is turned into a DialogIntent and handed to
 * the single onDialogIntentReceive callback, so the screen keeps no state of its own. The notify
 * helpers take the base RolloutCheckContinuation type and cast it back, so they must only be
 * called with items from the matching branch of the when in JobItemCard.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import no.callelor.design.system.components.job.item.section.JobItemSection
import no.callelor.feltlogger.components.volume.picker.VolumeArgumentHolder
import no.callelor.feltlogger.components.volume.picker.VolumePickerDialog
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.features.job.activation.model.ActivationContinuation
import no.callelor.feltlogger.features.job.activation.model.ContractorActivationResult
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.activation.model.MapJobHandler
import no.callelor.feltlogger.features.job.summary.NavigateTo
import no.callelor.feltlogger.features.job.activation.model.RolloutCheckContinuation
import no.callelor.feltlogger.features.destinations.ReportVolume
import org.jetbrains.compose.resources.painterResource
import subtitleTextColor

/**
 * The same alpha is passed into JobItemCard, where the header row applies it again on top of the
 * card's own alpha.
 */
@Composable
fun JobScreen(
    contractorActivationResult: ContractorActivationResult,
    onDialogIntentReceive: (DialogIntent) -> Unit
) {
    // The card is dimmed while the result is not enabled
    val alpha = if (contractorActivationResult.isEnabled) 1f else 0.5f
    // Padding is added after alpha, so it only spaces the card out and does not change the
    // dimming; the 16 dp bottom padding separates cards stacked in a column.
    Card(
        modifier = Modifier
            .alpha(alpha)
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        content = {
            JobItemCard(
                contractorActivationResult,
                alpha,
                onDialogIntentReceive
            )
        }
    )
}


/**
 * Wraps VolumeFilePicker with a plain Modifier so that the section's picker slot only has to
 * supply the holder and the callback.
 */
@Composable
private fun VolumeFilePicker(
    arg: VolumeArgumentHolder,
    onPicked: (ReportVolumeArgument.PickVolumeFile) -> Unit
) {
    VolumePickerDialog(
        Modifier,
        arg,
        onPicked
    )
}

/**
 * Casts to ActivationContinuation, so any other continuation type throws; when selectRecordIntent
 * is null the click is ignored and nothing is sent.
 */
private fun notifyRecordSelected(
    continuation: RolloutCheckContinuation,
    onDialogIntentReceive: (DialogIntent) -> Unit
) {
    (continuation as ActivationContinuation).selectRecordIntent
        ?.let { dialogIntent -> onDialogIntentReceive(dialogIntent) }
}

/**
 * Behaves like notifyRecordSelected but for the file intent: the cast throws for other types, and
 * a null selectFileIntent sends nothing.
 */
private fun notifyFileSelected(
    continuation: RolloutCheckContinuation,
    onDialogIntentReceive: (DialogIntent) -> Unit
) {
    if ((continuation as ActivationContinuation).selectFileIntent != null) {
        onDialogIntentReceive(continuation.selectFileIntent)
    }
}

/**
 * Casts to MapJobHandler and forwards selectIntent without a null check, so every tap sends an
 * intent.
 */
private fun notifyActionSelected(
    onDialogIntentReceive: (DialogIntent) -> Unit,
    continuation: RolloutCheckContinuation
) {
    (continuation as MapJobHandler).let { mapContinuation ->
        onDialogIntentReceive(mapContinuation.selectIntent)
    }
}

@Composable
private fun JobItemCard(
    activationResult: ContractorActivationResult,
    alpha: Float,
    onDialogIntentReceive: (DialogIntent) -> Unit
) {
    // When header is null, no header row is drawn and the item sections start at the top of the
    // card.
    activationResult.header?.let { mapJobInput ->
        Row(
            modifier = Modifier
                .alpha(alpha)
                .padding(horizontal = 16.dp)
                .padding(
                    top = 16.dp,
                    bottom = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 38 dp circle on the surfaceVariant colour, with the 20 dp icon centred inside it.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(38.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The title is used as the icon's content description, so screen readers read the
                // title twice.
                Icon(
                    painter = painterResource(mapJobInput.icon.drawable),
                    contentDescription = mapJobInput.title,
                    modifier = Modifier.size(20.dp)
                )
            }
            Column {
                Text(
                    text = mapJobInput.title,
                    style = MaterialTheme.typography.titleMedium
                )
                // When subtitle is null the column holds only the title, and the Row centres it
                // vertically against the icon.
                if (mapJobInput.subtitle != null) {
                    Text(
                        text = mapJobInput.subtitle,
                        color = MaterialTheme.colorScheme.subtitleTextColor(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
    // Items are drawn in list order, and an item that matches neither branch of the when draws
    // nothing.
    activationResult.items.forEach { checkContinuation ->
        when (checkContinuation) {
            is ActivationContinuation -> {
                // isActive is always true here, whatever isEnabled says; only the card's alpha
                // reflects the disabled state.
                JobItemSection(
                    modifier = Modifier,
                    icon = checkContinuation.icon,
                    isActive = true,
                    pickVolumeFile = checkContinuation.volumeArgument?.let { pickedVolume ->
                        {
                            // The picker lambda exists only when volumeArgument is non-null, so
                            // otherwise JobItemSection receives null for pickVolumeFile.
                            VolumeFilePicker(
                                arg = pickedVolume,
                                onPicked = { res ->
                                    pickVolumeFile(
                                        dialogIntentReceiver = onDialogIntentReceive,
                                        arg = pickedVolume,
                                        result = res
                                    )
                                }
                            )
                        }
                    },
                    onSelectFile = {
                        notifyFileSelected(
                            continuation = checkContinuation,
                            onDialogIntentReceive = onDialogIntentReceive
                        )
                    },
                    onSelectRecordButton = {
                        notifyRecordSelected(
                            continuation = checkContinuation,
                            onDialogIntentReceive = onDialogIntentReceive
                        )
                    }
                )
            }
            is MapJobHandler -> {
                // A MapJobHandler row gets a single button, whose tap is routed through
                // notifyActionSelected.
                JobActionCard(
                    modifier = Modifier,
                    handler = checkContinuation,
                    isActive = true,
                    onSelectButton = {
                        notifyActionSelected(
                            onDialogIntentReceive = onDialogIntentReceive,
                            continuation = checkContinuation
                        )
                    }
                )
            }
        }
    }
}

// The picked file itself is not used; the report volume screen is opened for the holder's argument
private fun pickVolumeFile(
    dialogIntentReceiver: (DialogIntent) -> Unit,
    arg: VolumeArgumentHolder,
    result: ReportVolumeArgument.PickVolumeFile
) {
    // The holder's argument is cast to ReportVolumeArgument, and this throws ClassCastException if
    // the holder carries another type.
    dialogIntentReceiver(NavigateTo(ReportVolume(arg.argument as ReportVolumeArgument)))
}
