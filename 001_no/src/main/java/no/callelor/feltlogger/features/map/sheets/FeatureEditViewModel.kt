package no.callelor.feltlogger.features.map.sheets

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.TemplateReference
import no.callelor.feature.map.JobFlowProvider
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.features.navigation2.EditMapFeatureKey
import no.callelor.feltlogger.features.navigation2.NavState

/**
 * The sheet of a feature being added or edited on the map: puts the map in the edit of the page's
 * key, holds the feature's title and values as the user changes them (all the fields of its
 * schema, in their order, as the map saves them), and tells when the edit is over (saved or
 * cancelled from the map's toolbar, or here).
 */
class FeatureEditViewModel(
    nav: NavState,
    private val context: JobFlowProvider,
    private val bridge: MapBridge,
    private val features: FeltLoggGoDataSource,
) : BaseViewModel() {
    private val key = nav.keys.lastOrNull { it is EditMapFeatureKey } as? EditMapFeatureKey

    init {
        key?.let { context.update(it.initialMapContext) }
        key?.let { viewModelScope.launch { load(it.initialMapContext) } }
    }

    /** The edit shown; null once the map has left it. */
    val request: StateFlow<EditRequest?> = context.flow.map { it as? EditRequest }
        .stateIn(viewModelScope, SharingStarted.Eagerly, key?.initialMapContext)

    fun cancel() = context.update(MapConfig)

    fun setTitle(title: String) = change { it.copy(title = title) }

    fun setValue(field: String, value: String) = change { it.copy(attributes = it.attributes + (field to value)) }

    /** The feature's title and values as saved; a new one's as its template gives them, less those the edit brings. */
    private suspend fun load(edit: EditRequest) {
        val layer = edit.layer
        val saved = try {
            if (edit.action == MapEditAction.Add) {
                bridge.newFeature(layer.layerId, (layer.geometry as? TemplateReference)?.templateId ?: layer.layerId)
            } else {
                features.lookupFeature(layer.layerId, layer.id)
            }
        } catch (e: Exception) {
            return Logger.warn(TAG, "Failed to read the feature ${layer.id} of ${layer.layerId}", e)
        }
        val values = saved.values?.values.orEmpty()
        val fields = saved.fields?.fields.orEmpty().mapIndexed { i, field -> field.name to (layer.attributes[field.name] ?: values.getOrNull(i)?.stringValue.orEmpty()) }
        change { it.copy(title = it.title ?: saved.title, attributes = fields.toMap()) }
    }

    /** Changes the feature of the edit the map is in. */
    private fun change(block: (MapFeature) -> MapFeature) {
        val edit = context.currentMapLayer() as? EditRequest ?: return
        context.update(edit.copy(layer = block(edit.layer)))
    }

    private companion object {
        const val TAG = "FeatureEditViewModel"
    }
}
