package no.callelor.feature.map.mapfeatures.common

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.map.LayerKind
import no.callelor.feature.map.mapfeatures.preview.PreviewMaplibre

/** A small symbol for the layer a feature belongs to; nothing without a layer. */
@Composable
fun LayerKindIcon(modifier: Modifier, layerKind: LayerKind?) {
    if (layerKind != null) {
        PreviewMaplibre(modifier.size(24.dp), layerKind)
    }
}
