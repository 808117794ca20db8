/*
 * Renders the single list entry at the given position by checking its runtime ActionItem subtype
 * and handing it to a dedicated composable. onClick is passed to every branch so the children can
 * send DialogIntent values back up. enabled and scope reach only the ActionItemFive card. An item
 * that matches no branch draws nothing.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.StateFlow

import no.callelor.design.compose.components.layout.card.TitledCard
import no.callelor.feature.map.mapfeatures.model.MapFeature
import no.callelor.feltlogger.features.job.summary.ActionButtonItem
import no.callelor.feltlogger.features.job.summary.ActionItem
import no.callelor.feltlogger.features.job.summary.ActionItemFive
import no.callelor.feltlogger.features.job.summary.ActionItemFour
import no.callelor.feltlogger.features.job.summary.ActionItemThree
import no.callelor.feltlogger.features.job.summary.ActionItems
import no.callelor.feltlogger.features.job.summary.DialogIntent

/** One item of the job menu's list: a group of entries, a report, the job's card or its sync card. */
@Composable
fun JobItemContent(
    items: List<ActionItem>,
    index: Int,
    onClick: (DialogIntent) -> Unit,
    enabled: Boolean,
    scope: StateFlow<MapFeature?>,
) {
    // index must lie within the bounds of items, otherwise the list access throws
    // IndexOutOfBoundsException.
    val item = items[index]
    // Each known ActionItem subtype gets its own branch.
    when (item) {
        is ActionItems -> {
            JobScreen(item, onClick)
        }

        is ActionItemThree -> {
            ExportSummary(onClick, item)
        }

        is ActionItemFive -> {
            // The two padding calls add up to 16dp on the left, right and bottom with no top
            // inset, the same as the ActionItemFour card below.
            JobItemCard(
                Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                enabled,
                item,
                onClick,
                scope,
            )
        }

        is ActionItemFour -> {
            // The card content is filled by ActionCardContent in the trailing lambda, with the
            // same item and onClick.
            TitledCard(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                item.title,
                false,
            ) {
                ActionCardContent(item, onClick)
            }
        }

        is ActionButtonItem -> {
            JobActionButton(item, onClick)
        }
    }
}
