package no.callelor.feltlogger.features.map.sheets

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.GeometryEditState
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.TemplateReference
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormModel
import no.callelor.feature.formengine.model.ValueChanged
import no.callelor.feature.formengine.state.FormEngineRepository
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
 * cancelled from the map's toolbar, or here). An edit starts from the feature's own geometry, so
 * changed values alone can be saved in place.
 */
class FeatureEditViewModel(
    nav: NavState,
    private val context: JobFlowProvider,
    private val bridge: MapBridge,
    private val features: FeltLoggGoDataSource,
    private val forms: FormEngineRepository,
) : BaseViewModel() {
    private val key = nav.keys.lastOrNull { it is EditMapFeatureKey } as? EditMapFeatureKey

    init {
        key?.let { context.update(it.initialMapContext) }
        key?.let { viewModelScope.launch { load(it.initialMapContext) } }
    }

    /** The edit shown; null once the map has left it. */
    val request: StateFlow<EditRequest?> = context.flow.map { it as? EditRequest }
        .stateIn(viewModelScope, SharingStarted.Eagerly, key?.initialMapContext)

    /** The feature's form as the form page builds it from the collection (aliases, required and hidden fields), kept with the sheet's values. */
    val form: StateFlow<FormModel?> = (key?.initialMapContext?.let { forms.loadFormData(formOf(it)) } ?: emptyFlow())
        .map { it.data }
        .onEach { form -> form?.let { f -> changeEdit { it.copy(valuesValid = f.saveButton?.enabled != false) } } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun cancel() = context.update(MapConfig)

    fun setTitle(title: String) = change(changed = true) { it.copy(title = title) }

    /** A value as the form's own input gives it (a coded field's code): kept by field name as the map saves it, and handed to the form. */
    fun onAction(action: FormAction) {
        val changed = action as? ValueChanged ?: return
        val field = form.value?.elements?.filterIsInstance<FormElement>()?.firstOrNull { it.elementId == changed.id }?.key ?: return
        change(changed = true) { it.copy(attributes = it.attributes + (field to changed.value?.toString().orEmpty())) }
        viewModelScope.launch { forms.handleIntent(changed) }
    }

    /** The form of the edit's feature: the saved one, or a new one of its collection with the values the edit brings. */
    private fun formOf(edit: EditRequest) = FormEngineTypes.MapFeature(
        globalId = edit.layer.id.takeIf { edit.action == MapEditAction.Edit }, collectionName = edit.layer.layerId,
        templateName = (edit.layer.geometry as? TemplateReference)?.templateId ?: edit.layer.layerId, orderId = "", defaultValues = edit.layer.attributes,
    )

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
        // An edit starts from where the feature is, unless a point has been placed meanwhile.
        val geometry = saved.geometry?.Geom?.utf8().orEmpty()
        if (edit.action == MapEditAction.Edit && geometry.isNotBlank()) {
            changeEdit { if (it.editState is GeometryEditState) it else it.copy(editState = GeometryEditState(geometry, false, false, false)) }
        }
    }

    /** Changes the feature of the edit the map is in; a [changed] title or value is a change to save, with the geometry it has (a drawing only once complete: a line of one point is none). */
    private fun change(changed: Boolean = false, block: (MapFeature) -> MapFeature) = changeEdit {
        val drawn = (it.editState as? GeometryEditState)?.takeIf { changed }
        it.copy(layer = block(it.layer), editState = drawn?.let { s -> GeometryEditState(s.geometry, s.canUndo, s.canRedo, s.hasChanges || !s.canUndo) } ?: it.editState)
    }

    private fun changeEdit(block: (EditRequest) -> EditRequest) {
        val edit = context.currentMapLayer() as? EditRequest ?: return
        context.update(block(edit))
    }

    private companion object {
        const val TAG = "FeatureEditViewModel"
    }
}
