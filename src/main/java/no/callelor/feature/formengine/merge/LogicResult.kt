/*
 * Defines the result of one field-rule condition, with helpers that reduce a list of results to
 * pass or fail and collect the failure texts. The rest are extension aliases that give the
 * schema's condition messages and the inputs' properties the names the rule code reads. There are
 * also copy overloads that change one property of an integer or string input.
 */
package no.callelor.feature.formengine.merge

import no.callelor.common.Condition
import no.callelor.common.ConditionAllOf
import no.callelor.common.ConditionField
import no.callelor.common.ItemValue
import no.callelor.common.PBLogicAnyOf
import no.callelor.feature.formengine.model.FieldValue
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.IntegerInput
import no.callelor.feature.formengine.model.StringInput
import no.callelor.feature.formengine.model.ValidationResult

internal const val TAG = "FieldRuleEvaluator"

/** The outcome of one condition. */
sealed interface LogicResult {
    data object LogicSuccess : LogicResult
    data class LogicFailure(val message: String) : LogicResult
}

/**
 * An empty list counts as passed, since all holds when there are no elements.
 */
internal fun List<LogicResult>.allPassed(): Boolean = all { it is LogicResult.LogicSuccess }

/**
 * The messages keep the order of the failures in the list.
 */
internal fun List<LogicResult>.failureMessages(): List<String> = filterIsInstance<LogicResult.LogicFailure>().map { it.message }

// The schema's condition messages under the names the rules use.
internal val Condition.rule get() = field_
internal val ConditionField.operator get() = operator_
internal val ConditionAllOf.conditions get() = values
internal val PBLogicAnyOf.conditions get() = values
internal val ItemValue.key get() = fieldKey
internal val ItemValue.DateOffset.key get() = fieldKey

// The inputs' common values.
internal val FormElement.id: Int get() = elementId
/**
 * visible and visibleToUser both read isVisibleToUser, so either name gives the same value.
 */
internal val FormElement.visible: Boolean get() = isVisibleToUser
internal val FormElement.visibleToUser: Boolean get() = isVisibleToUser
internal val FormElement.required: Boolean get() = isRequired
internal val FormElement.validation: ValidationResult get() = elementValidation
internal val FormElement.currentValue: Any? get() = currentValueAsObject

internal val IntegerInput.value: Long? get() = currentValue
internal fun IntegerInput.copy(visible: Boolean) = copy(visibleToUser = visible)
internal fun IntegerInput.copy(value: Long?) = copy(currentValue = value)

internal val StringInput.text: String? get() = displayValue
internal val StringInput.value: FieldValue? get() = currentValue
internal fun StringInput.copy(visible: Boolean) = copy(visibleToUser = visible)
internal fun StringInput.copy(value: FieldValue?) = copy(currentValue = value)
