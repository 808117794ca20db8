/*
 * Decides whether a field type counts as a simple field, and whether two lists of input entries
 * give different field values. hasChanged first compares the lists themselves. Only when they
 * differ and a container is present does it ask the repository to build form elements for each
 * list. It then compares maps from field id to a normalized value, so lists that differ but yield
 * the same values count as unchanged.
 */
package no.callelor.feature.formengine.state

import no.callelor.feature.formengine.data.FeatureContainer
import no.callelor.feature.formengine.model.FormEngineChoice
import no.callelor.feature.formengine.model.FormEngineStaticField
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.TextFormValue

/**
 * Excluded types are never simple; otherwise the subtype decides, and map features count only when
 * saveFeatureInFormEngine is set.
 */
fun isSimpleField(types: FormEngineTypes): Boolean = when {
    types.isExcluded() -> false
    else -> when (types) {
        is FormEngineTypes.Deviation,
        is FormEngineTypes.ForestFire,
        is FormEngineTypes.Feature,
        is FormEngineTypes.PreCheckSigning,
        is FormEngineTypes.FromViewModel,
            -> true

        is FormEngineTypes.MapFeature -> {
            types.saveFeatureInFormEngine
        }

        is FormEngineStaticField -> false
    }
}

suspend fun hasChanged(
    repository: FormStateRepository,
    container: FeatureContainer?,
    oldInput: List<FormInputEntry>,
    newInput: List<FormInputEntry>,
): Boolean {
    // Equal lists return unchanged at once; without a container, differing lists count as a change
    // because no elements can be built.
    if (oldInput == newInput) return false
    if (container == null) return true
    val oldValues = buildValueMap(repository, container, oldInput)
    val newValues = buildValueMap(repository, container, newInput)
    return oldValues != newValues
}

private suspend fun buildValueMap(
    repository: FormStateRepository,
    container: FeatureContainer,
    userInput: List<FormInputEntry>,
): Map<String, Any?> {
    // Choice fields compare the selected option, so switching between two options
    // is a change.
    return repository.buildFormElements(container, userInput, true)
        .filterIsInstance<FormElement>()
        .associate { element ->
            val id = element.fieldId()
            // Numeric text is compared as a number so formatting alone does not count as a change
            val value: Any? = when (element) {
                is TextFormValue -> element.text()?.toDoubleOrNull() ?: element.text()
                is FormEngineChoice -> element.selected()
                else -> element.value()
            }
            // If two elements share a field id, associate keeps the last one.
            id to value
        }
}
