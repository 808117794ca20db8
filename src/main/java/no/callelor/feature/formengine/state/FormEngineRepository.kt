/*
 * Drives one open form: loads a feature container, or observes one a view model supplies, keeps
 * the user's entries in a state flow, and rebuilds the form model with the schema rules each time
 * those entries change. loadFormData must run first, because it records the types and, on success,
 * the container that the save, can-save and close paths need. Actions arrive through handleIntent:
 * value changes update the entries, save actions assemble and emit the feature, and closing either
 * asks about discarding or emits Closed. The baseline in saved moves only after a save goes
 * through, and ClearForm and discard restore the entries to it.
 */
package no.callelor.feature.formengine.state

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.FormIdle
import no.callelor.common.model.FormResult
import no.callelor.common.model.FormSuccess
import no.callelor.common.model.Resource
import no.callelor.common.model.ResourceError
import no.callelor.common.model.ResourceLoading
import no.callelor.common.model.ResourceSuccess
import no.callelor.common.model.Success
import no.callelor.feature.formengine.FormValues
import no.callelor.feature.formengine.builder.FormBuilder
import no.callelor.feature.formengine.builder.FormElementBuilder
import no.callelor.feature.formengine.data.FeatureContainer
import no.callelor.feature.formengine.data.FeatureSaveFlow
import no.callelor.feature.formengine.data.FormEngineRepository as FormDataRepository
import no.callelor.feature.formengine.merge.FieldRuleEvaluator
import no.callelor.feature.formengine.model.AllGood
import no.callelor.feature.formengine.model.ClearForm
import no.callelor.feature.formengine.model.CloseForm
import no.callelor.feature.formengine.model.EditState
import no.callelor.feature.formengine.model.FormAction
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineStaticField
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormEvent
import no.callelor.feature.formengine.model.FormHeader
import no.callelor.feature.formengine.model.FormItem
import no.callelor.feature.formengine.model.FormModel
import no.callelor.feature.formengine.model.SaveAction
import no.callelor.feature.formengine.model.SaveButton
import no.callelor.feature.formengine.model.SaveRequest
import no.callelor.feature.formengine.model.SaveType
import no.callelor.feature.formengine.model.SubmitAction
import no.callelor.feature.formengine.model.ValueChanged
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/**
 * One open form: the feature and schema it was loaded with, what the user has entered since, and
 * the form built from both with the schema's rules applied. Features are loaded and saved through
 * [data]; a form a view model supplies comes from [formSource].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FormEngineRepository(
    private val data: FormDataRepository,
    private val formSource: FormSource,
    private val elements: FormElementBuilder,
    private val rules: FieldRuleEvaluator,
    private val builder: FormBuilder,
    private val saveFlow: FeatureSaveFlow,
) {
    /**
     * Has no replay, so an event emitted while nobody collects is dropped.
     */
    val events = MutableSharedFlow<FormEvent>()

    /** True while the user is asked whether to drop unsaved changes. */
    val showDiscard = MutableStateFlow(false)

    /**
     * The user's entries since the last baseline. Every new value rebuilds the model inside
     * loadFormData.
     */
    private val pendingItems = MutableStateFlow<List<FormInputEntry>>(emptyList())
    /**
     * Called with each ValueChanged id and value. It is built with this instance.
     */
    private val replaceEntry = ReplaceEntryLambda(this)
    /**
     * Null until the first successful load, so save actions and observeCanSave do nothing or
     * return false before then.
     */
    private var container: FeatureContainer? = null
    /**
     * Set by loadFormData. While null, inputs are built editable and no simple-field save happens.
     */
    private var types: FormEngineTypes? = null

    /** The input as last loaded or saved. */
    private var saved: List<FormInputEntry> = emptyList()

    /**
     * flatMapLatest drops the previous container's model stream when a new result arrives. catch
     * turns any exception from loading or building into a ResourceError instead of ending the
     * collector with an error.
     */
    fun loadFormData(types: FormEngineTypes): Flow<Resource<FormModel>> {
        this.types = types
        return observeContainer(types).flatMapLatest { result ->
            when (result) {
                is Success -> {
                    container = result.data
                    // Stores the container before mapping, so handleIntent sees the one currently
                    // shown.
                    pendingItems.map { input -> ResourceSuccess(buildModel(types, result.data, input)) }
                }
                is ErrorResult -> flowOf(ResourceError(result.message, result.exception))
                else -> flowOf(ResourceLoading)
            }
        }.catch { emit(ResourceError(it.message, it)) }
    }

    /**
     * A view-model form is observed as it changes. Any other type is loaded once.
     */
    private fun observeContainer(types: FormEngineTypes): Flow<FormResult<out FeatureContainer>> =
        if (types is FormEngineTypes.FromViewModel) {
            formSource.observeForms(types.viewModelArgument)
        } else {
            flow {
                // Emitted before the load starts, so collectors get a first value while load runs.
                emit(FormIdle)
                emit(FormSuccess(load(types)))
            }
        }

    private suspend fun load(types: FormEngineTypes): FeatureContainer = when (types) {
        is FormEngineTypes.Feature ->
            data.loadFeatureContainer(types.globalId, types.collectionName, types.orderId, types.collectionName, "")
        is FormEngineTypes.MapFeature -> {
            // A map feature that does not exist yet takes the caller's defaultValues, each set in
            // turn into the loaded values by field name. An existing feature keeps what was
            // loaded.
            val loaded = data.loadFeatureContainer(types.globalId ?: "", types.templateName, types.orderId, types.collectionName, "")
            // A new map feature starts with the caller's values, set by field name.
            if (loaded.featureExist) loaded else loaded.copy(
                pbValues = loaded.pbValues.copy(values = types.defaultValues.entries.fold(loaded.pbValues.values) { values, (name, value) ->
                    FormValues.setFieldValue(values.toMutableList(), FormValues.findField(loaded.pbFields, name), value)
                })
            )
        }
        is FormEngineTypes.Deviation -> data.loadFeatureContainerWithFlags(types.globalId, types.collectionName, types.featureExist)
        is FormEngineTypes.ForestFire -> data.loadFeatureContainerWithFlags(types.globalId, types.collectionName, types.featureExist)
        is FormEngineTypes.PreCheckSigning -> data.loadFeatureContainerWithFlags(types.globalId, types.collectionName, types.featureExist)
        is FormEngineStaticField -> data.loadFeatureContainer(types.globalId, types.collectionName, "", types.collectionName, "")
        is FormEngineTypes.FromViewModel -> error("A view model supplies this form")
    }

    /** The form's items; with [applyRules] the schema's rules have set visibility, validity and computed values. */
    suspend fun buildFormElements(container: FeatureContainer, userInput: List<FormInputEntry>, applyRules: Boolean): List<FormItem> {
        // Read-only mode builds every input as ReadOnly. Without types, inputs are built editable.
        val editState = if (types?.readOnlyMode == true) EditState.ReadOnly else EditState.Editable
        val items = elements.build(container, userInput, editState)
        // Passes each item's key to checkDuplicateIds before any rules run.
        checkDuplicateIds(items) { it.key }
        return if (applyRules) rules.applyRules(items, container.pbFields) else items
    }

    private suspend fun buildModel(types: FormEngineTypes, container: FeatureContainer, input: List<FormInputEntry>): FormModel {
        // Rules are always applied here, so the save button reflects the same validity as the
        // items shown.
        val items = buildFormElements(container, input, true)
        val valid = isValid(items)
        // The save button is left out for excluded types. Its title falls back to the page's save
        // string when the type gives none. The SaveRequest carries exactly the items, container
        // and validity shown, so tapping it saves what is on screen.
        return FormModel(
            elements = items,
            header = FormHeader(container.collectionAlias),
            saveButton = if (types.isExcluded()) null else SaveButton(
                title = (if (valid) types.saveEnabledText else types.saveDisabledText) ?: ResourceProvider().getString(PageStrings.save),
                subtitle = "",
                enabled = valid,
                action = SaveRequest(SaveType.Save, items, container, valid),
            ),
        )
    }

    /** Every shown input holds a value if required, and passes its checks. */
    private fun isValid(items: List<FormItem>): Boolean =
        items.filterIsInstance<FormElement>().filter { it.isVisibleToUser }.all {
            // A visible input fails if it has an error or is required and empty. Hidden inputs
            // never block the save, even with errors.
            it.elementValidation == AllGood && !(it.isRequired && it.currentValueAsObject == null)
        }

    suspend fun observeCanSave(types: FormEngineTypes): Boolean {
        val container = container ?: return false
        // Rebuilds from the current entries instead of reading the last emitted model.
        return !types.isExcluded() && isValid(buildFormElements(container, pendingItems.value, true))
    }

    suspend fun handleIntent(action: FormAction) {
        when (action) {
            is ValueChanged -> replaceEntry(action.id, action.value)
            is SaveRequest -> save(action)
            // Both rebuild from the current entries with rules applied, differing only in
            // SaveType. Nothing happens before a container is loaded.
            SaveAction, SubmitAction -> container?.let { container ->
                val items = buildFormElements(container, pendingItems.value, true)
                save(SaveRequest(if (action == SaveAction) SaveType.Save else SaveType.Submit, items, container, isValid(items)))
            }
            // With changes, the discard question is raised. Without them, the form closes at once.
            CloseForm -> if (hasChanged(this, container, saved, pendingItems.value)) showDiscard.value = true else events.emit(FormEvent.Closed)
            // Resetting the flow rebuilds the model from the baseline.
            ClearForm -> pendingItems.value = saved
        }
    }

    private suspend fun save(request: SaveRequest) {
        // Assembled outside the try, so a failure in assemble reaches the caller rather than
        // becoming a Failed event.
        val feature = builder.assemble(request.pbFeatureContainer, request.fieldItems, request.formValid, null)
        try {
            // The data repository saves the feature only for simple fields. Every save still goes
            // through saveFlow.
            if (types?.let(::isSimpleField) == true) data.saveFeature(feature, request.pbFeatureContainer.collectionName)
            saveFlow.emitSave(feature, request.formValid)
            // The baseline moves only after both calls return, so a failed save keeps the old
            // baseline for ClearForm and discard.
            saved = pendingItems.value
            events.emit(FormEvent.Saved)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled save is not reported as a failure.
            throw e
        } catch (e: Exception) {
            events.emit(FormEvent.Failed(e.message))
        }
    }

    /** Drops the unsaved input and closes the form. */
    suspend fun discard() {
        // The question is hidden first, then the entries are restored, then Closed is sent.
        showDiscard.value = false
        pendingItems.value = saved
        events.emit(FormEvent.Closed)
    }

    companion object {
        /**
         * Returns the live flow, not a copy, so writes made through it rebuild the model.
         */
        fun getPendingItems(owner: FormEngineRepository): MutableStateFlow<List<FormInputEntry>> = owner.pendingItems
    }
}
