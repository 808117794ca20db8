/*
 * Opens the form engine for a map feature, either to view a listed item or to edit an existing
 * feature. Both paths build a FormEngineTypes.MapFeature, and showForm gets a keyed FormViewModel
 * and the file source from Koin before rendering FormEngineScreen.
 */
package no.callelor.feltlogger.features.map.events.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import no.callelor.common.model.map.LocalMapFeatureKey
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.RemoteMapFeatureKey
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.ui.FormEngineScreen
import no.callelor.feature.map.mapfeatures.data.api.model.MapFeatureItem
import no.callelor.feltlogger.features.form.FormViewModel
import no.callelor.library.feature.common.datasource.CommonFileSource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun screen(item: MapFeatureItem, onBack: () -> Unit, content: (@Composable () -> Unit)? = null) {
    showForm(
        typeName = "map_view_feature",
        value = FormEngineTypes.MapFeature(item.id, item.typeName, "", item.title, true, isIncident = isIncident(item.typeName)),
        onBack = onBack,
        content = content,
    )
}

@Composable
fun editScreen(mapFeature: MapFeature, content: (@Composable () -> Unit)? = null) {
    // Rebuilt only when the key changes; a new title or new properties under the same key keep the
    // earlier value.
    val feature = remember(mapFeature.key) {
        // Remote keys pass key.id with an empty string beside it; local keys pass null and
        // key.localId instead.
        when (val key = mapFeature.key) {
            is RemoteMapFeatureKey -> FormEngineTypes.MapFeature(
                key.id,
                mapFeature.typeName,
                "",
                mapFeature.title ?: "",
                properties = mapFeature.properties,
                isIncident = isIncident(mapFeature.typeName),
            )
            is LocalMapFeatureKey -> FormEngineTypes.MapFeature(
                null,
                mapFeature.typeName,
                key.localId,
                mapFeature.title ?: "",
                properties = mapFeature.properties,
                isIncident = isIncident(mapFeature.typeName),
            )
        }
    }
    showForm(typeName = "map_edit_feature", value = feature, content = content)
}

private fun isIncident(path: String): Boolean {
    // The suffix test is case-sensitive, e.g. "RoadIncident" gives true but "roadincident" gives
    // false.
    return path.endsWith("Incident")
}

@Composable
private fun showForm(
    typeName: String,
    value: FormEngineTypes,
    onBack: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // One view model per form type and feature
    val formTypeName = typeName + value
    // The key joins typeName with value's string form, so the same key returns the existing view
    // model, and features get separate ones only when their strings differ.
    val viewModel = koinViewModel<FormViewModel>(key = formTypeName, parameters = { parametersOf(value) })
    val dataSource = koinInject<CommonFileSource>()
    // The second argument is false for both callers here, since each passes a MapFeature.
    FormEngineScreen(
        viewModel.formState,
        value !is FormEngineTypes.MapFeature,
        onBack,
        dataSource::registerModalOverlay,
        content,
    )
}
