/*
 * Draws one job entry as an outlined card. From top to bottom it holds an optional map feature
 * card, the job details, the section list and a full-width action button. Every user action goes
 * to the single onIntent callback as a DialogIntent. The map card's two clicks send the feature's
 * primary and secondary intents, and the button sends the action's intent. isSelected is passed to
 * both the map card and the button.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.dimens.SheetDimens
import no.callelor.feature.map.mapfeatures.model.MapFeature
import no.callelor.feature.map.mapfeatures.ui.MapFeature2
import no.callelor.feature.map.mapfeatures.ui.MapFeatureCard
import no.callelor.feltlogger.features.job.summary.ActionItemFive
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.JobSectionItemWithData
import no.callelor.feltlogger.features.job.summary.feature
import no.callelor.feltlogger.features.job.summary.primaryIntent
import no.callelor.feltlogger.features.job.summary.secondaryIntent

/** The job's card: its map card when it has one, its details, its choices and its main action. */
@Composable
fun JobItemCard(
    mod: Modifier,
    isSelected: Boolean,
    item: ActionItemFive,
    onIntent: (DialogIntent) -> Unit,
    mapFeatureFlow: StateFlow<MapFeature?>,
) {
    OutlinedCard(mod) {
        // The map card is drawn only when the item has a map feature, and the primary and
        // secondary click helpers depend on this because they apply !! to mapFeature.
        if (!(item.mapFeature == null)) {
            val feature: MapFeature2 = item.mapFeature.feature
            // Only the top corners are rounded
            val shape = RoundedCornerShape(SheetDimens.cornerRadius, SheetDimens.cornerRadius, 0.dp, 0.dp)
            MapFeatureCard(
                Modifier.padding(bottom = 8.dp),
                feature,
                mapFeatureFlow,
                isSelected,
                shape,
                { onPrimaryClick(onIntent, item) },
                { onSecondaryClick(onIntent, item) },
            )
        }
        // The top padding is 16dp only when no map card sits above. The bottom padding is 14dp
        // when a data section follows and 16dp otherwise.
        JobItemDetails(
            Modifier.fillMaxWidth()
                .padding(bottom = if (item.section is JobSectionItemWithData) 14.dp else 16.dp)
                .padding(top = if (item.mapFeature == null) 16.dp else 0.dp),
            item.details,
        )
        // For a section without data this draws nothing.
        JobSectionList(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 14.dp),
            item.section, onIntent)

        val button = item.action.button
        ActionButton(Modifier.fillMaxWidth().padding(16.dp), button, { onTertiaryClick(onIntent, item) }, isSelected)
    }
}

private fun onPrimaryClick(onIntent: (DialogIntent) -> Unit, item: ActionItemFive) {
    // This runs only from the map card's click, and that card exists only when mapFeature is
    // non-null, so the !! does not throw.
    onIntent(item.mapFeature!!.primaryIntent)
}

private fun onSecondaryClick(onIntent: (DialogIntent) -> Unit, item: ActionItemFive) {
    onIntent(item.mapFeature!!.secondaryIntent)
}

private fun onTertiaryClick(onIntent: (DialogIntent) -> Unit, item: ActionItemFive) {
    onIntent(item.action.intent)
}
