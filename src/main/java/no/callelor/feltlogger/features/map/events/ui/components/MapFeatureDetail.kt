package no.callelor.feltlogger.features.map.events.ui.components

import androidx.compose.runtime.Composable
import no.callelor.feature.map.mapfeatures.details.ui.model.CustomInfoContent

/** The extra part of a hit's detail (its read-only form), shown as the detail builds it. */
object MapFeatureScreen {
    @Composable
    fun show(detail: CustomInfoContent, onClose: () -> Unit, content: @Composable () -> Unit) = content()
}
