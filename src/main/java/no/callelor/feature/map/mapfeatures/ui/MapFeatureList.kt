/*
 * Builds the add-feature list out of titled sections of template rows. It also matches the lately
 * added features back to their templates, newest first.
 */
package no.callelor.feature.map.mapfeatures.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.FeatureLayer
import no.callelor.common.FeatureTemplate
import no.callelor.core.model.flow.FlowState
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource
import no.callelor.common.model.map.Row

/** A titled group of the add-feature list. */
@Composable
fun MapFeatureSection(title: String, content: @Composable () -> Unit) {
    // Each section is its heading, then its content, then a divider below it.
    Column(Modifier.fillMaxWidth()) {
        Text(title, Modifier.padding(16.dp, 12.dp), style = MaterialTheme.typography.titleSmall)
        content()
        HorizontalDivider()
    }
}

/** One feature template of the list: its title and geometry kind; a click picks it. */
@Composable
fun MapFeatureItem(index: Int, item: MapFeatureItemUi, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 10.dp)) {
        // A template without a title shows its id instead.
        Text(item.title?.label ?: item.id, style = MaterialTheme.typography.bodyLarge)
        // The kind line appears only when there is a title: PolyLine reads as line, Polygon as
        // area, and any other row as point.
        item.title?.let { Text(stringResource(when (it.row) { Row.PolyLine -> PageStrings.line; Row.Polygon -> PageStrings.area; else -> PageStrings.point }), style = MaterialTheme.typography.bodySmall) }
    }
}

/** Finds the templates of the features added lately, newest first. */
object MapFeatureMatcher {
    /**
     * As a data class, two matches are equal when both template and layer are equal, which is what
     * distinct compares.
     */
    data class Match(val template: FeatureTemplate, val layer: FeatureLayer)

    /**
     * The states are sorted newest first, and each one takes the first layer holding a template
     * with the state's id. States that match nothing are dropped, and distinct keeps only the
     * first of any repeats. For states A at time 5, B at time 9 and A at time 2, the result is B,
     * then A.
     */
    fun match(layers: List<FeatureLayer>, states: List<FlowState>): List<Match> =
        states.sortedByDescending { it.time }.mapNotNull { state ->
            layers.firstNotNullOfOrNull { layer -> layer.templates.find { it.id == state.id }?.let { Match(it, layer) } }
        }.distinct()
}
