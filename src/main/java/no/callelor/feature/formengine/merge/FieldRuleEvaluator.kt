/*
 * Applies schema-defined logic to a list of form items. Each FormElement is matched to the
 * FormField with the same id, and that field's logic decides its visibility, required flag,
 * edit-disabled state, validation messages and computed value. applyRules runs two passes: first
 * it marks elements whose value differs from the schema's expected values, then it evaluates
 * condition groups against the element list produced by that first pass. Condition groups nest
 * allOf, anyOf and single rules, whose operands are literals or other elements' current values
 * looked up by key. Results are written back with copy() on the concrete element type, and a new
 * list is returned.
 */
package no.callelor.feature.formengine.merge

import no.callelor.common.ConditionGroup
import no.callelor.common.ConditionalValue
import no.callelor.common.ExpectedValues
import no.callelor.common.FeatureSchema
import no.callelor.common.FormField
import no.callelor.common.Logger
import no.callelor.common.LogicRule
import no.callelor.common.ValueOperand
import no.callelor.common.ValueSpec
import no.callelor.common.model.strings.StringResolver
import no.callelor.feature.formengine.model.AllGood
import no.callelor.feature.formengine.model.BooleanChoiceInput
import no.callelor.feature.formengine.model.DateInput
import no.callelor.feature.formengine.model.DecimalInput
import no.callelor.feature.formengine.model.DomainFieldValue
import no.callelor.feature.formengine.model.EditState
import no.callelor.feature.formengine.model.Expected
import no.callelor.feature.formengine.model.FieldValueFormatter
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineChoice
import no.callelor.feature.formengine.model.FormItem
import no.callelor.feature.formengine.model.IntegerInput
import no.callelor.feature.formengine.model.MaxInt
import no.callelor.feature.formengine.model.StringInput
import no.callelor.feature.formengine.model.TextFormValue
import no.callelor.feature.formengine.model.ValidationFailed
import no.callelor.library.feature.common.format.DateFormatter
import resources.Res
import resources.logic_invalid_condition
import resources.logic_must_be_at_least
import resources.logic_must_be_at_most
import resources.logic_must_be_greater_than
import resources.logic_must_be_less_than
import resources.logic_must_equal
import resources.logic_must_not_equal
import resources.logic_no_condition_met
import resources.logic_unknown_operator

/**
 * Holds no state between calls. The StringResolver supplies the localized prefixes for failure
 * messages, and the DateFormatter renders the text of date fields whose value is computed by
 * logic.
 */
class FieldRuleEvaluator(
    private val expressionService: StringResolver,
    private val dateFormatter: DateFormatter,
) {

    /**
     * Items that are not FormElements pass through both passes unchanged, and the output keeps the
     * input order and size.
     */
    suspend fun applyRules(rules: List<FormItem>, schema: FeatureSchema): List<FormItem> {
        val pbFields = schema.fields
        val fields = rules.map { rule ->
            when (rule) {
                is FormElement -> {
                    // Elements are matched to schema fields by id, and the first match wins. With
                    // no match, value is null and the element is kept as is.
                    val pbField = pbFields.firstOrNull { it.id == rule.id }
                    val value = pbField?.logic?.expected
                    // The expected-value check runs only for elements that set checksExpected,
                    // even when the schema defines expected values.
                    if (value != null && rule.checksExpected) {
                        adjustToValue(rule, value)
                    } else rule
                }

                else -> rule
            }

        }
        // Conditions in the second pass read from this first-pass snapshot. A change made to one
        // element in the second pass, such as hiding it, is not seen by other elements evaluated
        // in the same pass.
        val formElements = fields.filterIsInstance<FormElement>()
        return fields.map { rule ->
            when (rule) {
                !is FormElement -> rule
                else -> {
                    // Elements with no schema field skip all logic and are returned from the map
                    // lambda unchanged.
                    val pbField = pbFields.firstOrNull { it.id == rule.id }
                        ?: return@map rule
                    var updated: FormElement = rule
                    // Visibility is always recomputed. When the field has no visibleIf, it counts
                    // as visible.
                    updated = applyVisible(updated, isVisible(pbField, formElements, rule))
                    // A null result means the field has no requiredIf, so the element keeps its
                    // current required flag.
                    isRequired(pbField, formElements, rule)?.let {
                        updated = applyRequired(updated, it)
                    }
                    // Null means no editingDisabledIf is defined. A false result also leaves the
                    // edit state alone, because the helper below can only disable.
                    isEditingDisabled(pbField, formElements, rule)?.let {
                        updated = applyEditingDisabled(updated, it)
                    }
                    // Validation is always overwritten here, with AllGood when there is no validIf
                    // or all of its conditions pass.
                    updated = applyValidity(updated, collectValidity(pbField, formElements, rule))
                    // Values the user has edited are never replaced by computed logic values. Only
                    // untouched elements receive them.
                    if (!rule.edited) {
                        evaluateAllConditions(pbField, formElements, rule)?.let {
                            updated = applyLogicValue(updated, it)
                        }
                    }
                    updated
                }
            }
        }
    }

    /**
     * For an IntegerInput, a nonzero maxValue is checked first. For example, with maxValue 100 and
     * value 150 the result is MaxInt(100), and the expected-long check is skipped. A maxValue of 0
     * means no maximum is applied.
     */
    private fun adjustToValue(rule: FormElement, value: ExpectedValues): FormElement {
        return when (rule) {
            is IntegerInput ->
                if (rule.value != null && value.maxValue != 0L && rule.value!! > value.maxValue)
                    // rule.value is read twice because it is a var-like property that cannot be
                    // smart-cast.
                    rule.copy(validation = MaxInt(value.maxValue))
                else if (value.expectedLong != null && value.expectedLong != rule.value)
                    rule.copy(validation = Expected(value.expectedLong.toString()))
                else rule

            is DecimalInput ->
                if (value.expectedDouble != null && value.expectedDouble != rule.value)
                    rule.copy(validation = Expected(value.expectedDouble.toString()))
                else rule

            is StringInput ->
                if (value.expectedString != null && value.expectedString != rule.text)
                    rule.copy(validation = Expected(value.expectedString.toString()))
                else rule

            is DateInput ->
                if (value.expectedLong != null && value.expectedLong != rule.value)
                    // For dates, expectedLong is compared with the stored Long value, not with the
                    // formatted text.
                    rule.copy(validation = Expected(value.expectedLong.toString()))
                else rule

            else -> rule
        }
    }

    /**
     * Combines with AND, so logic can only hide an element. An element already hidden stays hidden
     * even when visibleIf passes.
     */
    private fun applyVisible(rule: FormElement, visible: Boolean) = when (rule) {
        is BooleanChoiceInput -> rule.copy(visible = rule.visible && visible)
        is DecimalInput -> rule.copy(visible = rule.visible && visible)
        is IntegerInput -> rule.copy(visible = rule.visible && visible)
        is StringInput -> rule.copy(visible = rule.visible && visible)
        is DateInput -> rule.copy(visible = rule.visible && visible)
        is TextFormValue -> rule.copy(visible = rule.visible && visible)
        is FormEngineChoice -> rule.copy(visible = rule.visible && visible)
    }

    /**
     * The result replaces the flag in both directions, unlike visibility and edit state.
     */
    private fun applyRequired(rule: FormElement, required: Boolean) = when (rule) {
        is BooleanChoiceInput -> rule.copy(required = required)
        is DecimalInput -> rule.copy(required = required)
        is IntegerInput -> rule.copy(required = required)
        is StringInput -> rule.copy(required = required)
        is DateInput -> rule.copy(required = required)
        is FormEngineChoice -> rule.copy(required = required)
        is TextFormValue -> rule.copy(required = required)
    }

    /**
     * Only a true result changes anything, by forcing Disabled. False keeps whatever edit state
     * the element already had.
     */
    private fun applyEditingDisabled(rule: FormElement, disabled: Boolean) = when (rule) {
        is BooleanChoiceInput -> rule.copy(editState = if (disabled) EditState.Disabled else rule.editState)
        is DecimalInput -> rule.copy(editState = if (disabled) EditState.Disabled else rule.editState)
        is IntegerInput -> rule.copy(editState = if (disabled) EditState.Disabled else rule.editState)
        is StringInput -> rule.copy(editState = if (disabled) EditState.Disabled else rule.editState)
        is DateInput -> rule.copy(editState = if (disabled) EditState.Disabled else rule.editState)
        is FormEngineChoice -> rule.copy(editState = if (disabled) EditState.Disabled else rule.editState)
        is TextFormValue -> rule.copy(editState = if (disabled) EditState.Disabled else rule.editState)
    }

    /**
     * All failure messages are joined with newlines into a single ValidationFailed text.
     */
    private fun applyValidity(rule: FormElement, validityErrors: List<LogicResult>): FormElement {
        val errorText =
            validityErrors.failureMessages().joinToString(separator = "\n")
        val validationResult = when {
            validityErrors.allPassed() -> AllGood
            else -> ValidationFailed(errorText)
        }
        return when (rule) {
            is IntegerInput -> rule.copy(validation = validationResult)
            is DecimalInput -> rule.copy(validation = validationResult)
            is TextFormValue -> rule.copy(validation = validationResult)
            is StringInput -> rule.copy(validation = validationResult)
            is DateInput -> rule.copy(validation = validationResult)
            is BooleanChoiceInput -> rule.copy(validation = validationResult)
            is FormEngineChoice -> rule.copy(validation = validationResult)
        }
    }

    /**
     * The logic value must have the Kotlin type that matches the element. A mismatched type falls
     * back to the element's current value, except for StringInput. TextFormValue and
     * FormEngineChoice are returned unchanged.
     */
    private fun applyLogicValue(rule: FormElement, logicValue: Any): FormElement {
        return when (rule) {
            is IntegerInput -> {
                Logger.e(TAG, "Apply int logic value «$logicValue» to «${rule.id}»")
                val value = logicValue as? Long ?: rule.value
                rule.copy(value = value)
            }
            is DecimalInput -> {
                Logger.e(TAG, "Apply float logic value «$logicValue» to «${rule.id}»")
                val value = logicValue as? Double ?: rule.value
                rule.copy(value = value)
            }
            is StringInput -> {
                Logger.e(TAG, "Apply string logic value «$logicValue» to «${rule.id}»")
                // The text is parsed using the domain and the type of the current value, so a
                // StringInput that has no value yet is left unchanged.
                rule.value?.let { fieldValue ->
                    val value = (logicValue as? String)?.let { logicValue ->
                        FieldValueFormatter.fromText(logicValue, (fieldValue as? DomainFieldValue)?.domain,
                            FieldValueFormatter.typeOf(fieldValue))
                    }
                    rule.copy(value = value)
                } ?: rule
            }
            is DateInput -> {
                // A Double is read as a day offset, and any other value as an epoch-millisecond
                // Long.
                when {
                    // A number of days from now
                    logicValue is Double && logicValue >= 1 && logicValue < 10000 -> {
                        // A current value of 10000 or more is treated as a timestamp that is
                        // already set, so the offset does not replace it.
                        if (rule.value != null && rule.value!! >= 10000) {
                            return rule
                        }
                        // For example, 7.0 days adds 7 × 86,400,000 = 604,800,000 ms to the
                        // current time. The fraction is dropped by toLong().
                        val value = (System.currentTimeMillis() + (logicValue.toLong() * 86_400_000L))
                        Logger.e(TAG, "Apply date offset ${logicValue.toInt()} days to «${rule.id}»")
                        rule.copy(value = value, text = dateFormatter.format(value))
                    }
                    else -> {
                        Logger.e(TAG, "Apply date logic value «$logicValue» to «${rule.id}»")
                        val value = logicValue as? Long ?: rule.value
                        // When the resolved value is null, the text is cleared as well.
                        rule.copy(value = value, text = value?.let { dateFormatter.format(it) })
                    }
                }
            }
            is BooleanChoiceInput -> {
                Logger.e(TAG, "Apply boolean logic value «$logicValue» to «${rule.id}»")
                // The choice whose value equals the Long is selected and all other choices are
                // deselected. A non-Long value re-applies the current selection.
                val value = logicValue as? Long ?: rule.selectedValue
                rule.copy(choices = rule.choices.map { it.copy(selected = it.value == value) })
            }
            else -> rule
        }
    }

    /**
     * Returns true when no visibleIf is defined. Otherwise the result comes from the evaluated
     * group.
     */
    private suspend fun isVisible(
        field: FormField,
        formElements: List<FormElement>,
        rule: FormElement,
    ): Boolean {
        val visible = field.logic?.visibleIf
        if (visible == null) return true
        val result = evaluateConditionGroup(visible, formElements, rule).allPassed()
        Logger.e(TAG, "==> PBField: ${field.name} , visible: $result")
        return result
    }

    /**
     * Returns null instead of false when requiredIf is absent, so the caller can tell "no rule"
     * apart from "rule failed".
     */
    private suspend fun isRequired(
        field: FormField,
        formElements: List<FormElement>,
        rule: FormElement,
    ): Boolean? {
        val requiredWhen = field.logic?.requiredIf
        if (requiredWhen == null) return null
        val result = evaluateConditionGroup(requiredWhen, formElements, rule).allPassed()
        Logger.e(TAG, "==> PBField: ${field.name} , requiredIf: $result")
        return result
    }

    private suspend fun isEditingDisabled(
        field: FormField,
        formElements: List<FormElement>,
        rule: FormElement,
    ): Boolean? {
        val editingDisabledWhen = field.logic?.editingDisabledIf
        if (editingDisabledWhen == null) return null
        val result = evaluateConditionGroup(editingDisabledWhen, formElements, rule).allPassed()
        Logger.e(TAG, "==> PBField: ${field.name} , editingDisabledIf: $result")
        return result
    }

    /**
     * Returns the full result list, not a Boolean, so that applyValidity can collect every failure
     * message.
     */
    private suspend fun collectValidity(
        field: FormField,
        formElements: List<FormElement>,
        rule: FormElement,
    ): List<LogicResult> {
        val validIf = field.logic?.validIf
        if (validIf == null) return listOf(LogicResult.LogicSuccess)
        val result = evaluateConditionGroup(validIf, formElements, rule)
        Logger.e(TAG, "==> PBField: ${field.name} , validIf: $result")
        return result
    }

    /**
     * Returns the first non-null result. valueLogic is tried first, then valueLogics in list
     * order. Once a value is found, the remaining entries are skipped without being evaluated.
     * Null means no logic produced a value.
     */
    private suspend fun evaluateAllConditions(
        field: FormField,
        list: List<FormElement>,
        rule: FormElement,
    ): Any? {
        val logic = field.logic ?: return null
        var logicResult: Any? = null
        logic.valueLogic?.let {
            if (logicResult == null) {
                logicResult = evaluateCondition(it, list, rule)
            }
        }
        logic.valueLogics.forEach {
            if (logicResult == null) {
                logicResult = evaluateCondition(it, list, rule)
            }
        }
        return logicResult
    }

    /**
     * The first branch present decides the result, in the order allOf, anyOf, rule. A group with
     * none of the three yields a single invalid-condition failure.
     */
    private suspend fun evaluateConditionGroup(
        group: ConditionGroup,
        list: List<FormElement>,
        rule: FormElement,
    ): List<LogicResult> {
        Logger.e(TAG, "Evaluate: $group")
        group.allOf?.let { allOf ->
            val results = allOf.conditions.flatMap { evaluateConditionGroup(it, list, rule) }
            // An empty allOf counts as passing, because all() is true on an empty list.
            val hasOnlySuccess = results.all { it is LogicResult.LogicSuccess }
            return if (hasOnlySuccess) {
                Logger.e(TAG, "All of result: true (all ${results.size} conditions passed)")
                listOf(LogicResult.LogicSuccess)
            } else {
                val failureCount = results.filterIsInstance<LogicResult.LogicFailure>().size
                Logger.e(TAG,
                    "All of result: false ($failureCount/${results.size} conditions failed)")
                // When the group fails, the flattened results are returned, including any
                // successes, so callers see every individual message.
                return results
            }
        }
        group.anyOf?.let { anyOf ->
            val results = anyOf.conditions.map { evaluateConditionGroup(it, list, rule) }
            // A branch counts as passed only if every result it returned is a success. An empty
            // anyOf never passes.
            val anySuccess = results.any { subList -> subList.all { it is LogicResult.LogicSuccess } }
            if (anySuccess) {
                Logger.e(TAG, "Any of result: true (at least one condition passed)")
                return listOf(LogicResult.LogicSuccess)
            } else {
                Logger.e(TAG, "Any of result: false (all conditions failed)")
                // Failure messages from all branches are merged into one failure, joined by "; "
                // after the localized "no condition met" prefix.
                val failures = results.flatten()
                return listOf(
                    LogicResult.LogicFailure(
                        "${expressionService.getString(Res.string.logic_no_condition_met)}: ${failures.failureMessages().joinToString("; ")}")
                )
            }
        }
        group.rule?.let { logicRule ->
            return listOf(evaluateRule(logicRule, list, rule))
        }
        return listOf(
            LogicResult.LogicFailure(expressionService.getString(Res.string.logic_invalid_condition))
        )
    }

    /**
     * With no condition, the else value is used. When the condition passes, the then value is
     * resolved. When it fails, the else value is resolved, or null if there is none.
     */
    private suspend fun evaluateCondition(
        condition: ConditionalValue,
        list: List<FormElement>,
        rule: FormElement,
    ): Any? {
        condition.condition?.let {
            return if (evaluateConditionGroup(it, list, rule).allPassed()) {
                resolveValue(condition.thenValue!!, list)
            } else {
                condition.elseValue?.let { resolveValue(it, list) }
            }
        }
        return condition.elseValue?.let { resolveValue(it, list) }
    }

    private suspend fun evaluateRule(
        rule: LogicRule,
        list: List<FormElement>,
        field: FormElement,
    ): LogicResult {
        // Operators that need no right-hand operand
        val singleOperandOps = setOf("exists", "missing", "valid")

        // Two-operand operators with a left operand but no right one are rejected before anything
        // is resolved.
        if (rule.left != null && rule.right == null && !singleOperandOps.contains(rule.operator))
            return LogicResult.LogicFailure("${expressionService.getString(Res.string.logic_invalid_condition)}: missing rhs")

        // Operand mode applies when left is set. Otherwise reference mode is used, which reads the
        // referenced element's value.
        val (leftValue, rightValue) = if (rule.left != null && (rule.right != null || singleOperandOps.contains(rule.operator))) {
            resolveOperand(rule.left, list) to resolveOperand(rule.right, list)
        } else {
            // The referenced field's value against its literal, or against this field's own value
            val leftValue = rule.reference?.let { jsonRef ->
                list.firstOrNull { it.key == jsonRef.key }?.currentValue
            }
            // The right side is the reference's own literal, resolved in the order string, long,
            // double, bool. When the reference has no literal, the current value of the element
            // being evaluated is used.
            val rightValue = rule.reference?.let { defaultValue ->
                resolveDefaultValue(defaultValue)
            } ?: field.currentValue
            leftValue to rightValue
        }

        val result = when (rule.operator) {
            "exists" -> if (leftValue != null) LogicResult.LogicSuccess else LogicResult.LogicFailure("Field must have a value")
            "valid" -> {
                Logger.e(TAG, "Logic 'valid', current field value: «$leftValue»: ${leftValue == null}")
                // The element checked is the one named by the reference, or else by the left
                // operand's key.
                val ref = if (rule.reference != null) rule.reference?.key else rule.left?.key
                val valueElement = list.first { it.key == ref }
                // Hidden elements always pass 'valid', so they never block the result.
                if (!valueElement.visibleToUser) {
                    Logger.e(TAG, "Logic 'valid', true. Not visible to user.")
                    LogicResult.LogicSuccess
                } else if (valueElement.required && valueElement.currentValue == null) {
                    Logger.e(TAG, "Logic 'valid', false. Required field not set.")
                    LogicResult.LogicFailure("Required field not set")
                } else {
                    valueElement.validation.apply {
                        Logger.e(TAG, "Logic 'valid': ${valueElement.validation == AllGood}. ${valueElement.validation}")
                    }
                    // Only AllGood counts as valid. Any other validation state fails.
                    if (valueElement.validation == AllGood)
                        LogicResult.LogicSuccess else LogicResult.LogicFailure("Field validation failed")
                }
            }
            "missing" -> {
                Logger.e(TAG, "Logic 'missing', current field value: «$leftValue»: ${leftValue == null}")
                if (leftValue == null) LogicResult.LogicSuccess else LogicResult.LogicFailure("Has value")
            }
            "==" -> {
                // Both sides must be non-null, so null == null fails.
                if (leftValue != null && rightValue != null && leftValue == rightValue)
                    LogicResult.LogicSuccess
                else LogicResult.LogicFailure(
                    "${expressionService.getString(Res.string.logic_must_equal)} $leftValue == $rightValue")
            }
            "!=" -> {
                // This fails only when both sides are non-null and equal. A null on either side
                // passes.
                if (leftValue != null && rightValue != null && leftValue == rightValue)
                    LogicResult.LogicFailure("${expressionService.getString(Res.string.logic_must_not_equal)} $leftValue")
                else LogicResult.LogicSuccess
            }
            ">" -> {
                // Values that cannot be compared yield null here, which makes the rule fail.
                val cmp = compareValues(leftValue, rightValue)
                if (cmp != null && cmp > 0) LogicResult.LogicSuccess else LogicResult.LogicFailure(
                    "${expressionService.getString(Res.string.logic_must_be_greater_than)} ${
                        formatValue(leftValue)
                    }")
            }

            ">=" -> {
                val cmp = compareValues(leftValue, rightValue)
                if (cmp != null && cmp >= 0) LogicResult.LogicSuccess else LogicResult.LogicFailure(
                    "${
                        expressionService.getString(Res.string.logic_must_be_at_least)
                    } ${formatValue(leftValue)}")
            }

            "<" -> {
                val cmp = compareValues(leftValue, rightValue)
                if (cmp != null && cmp < 0) LogicResult.LogicSuccess else LogicResult.LogicFailure(
                    "${expressionService.getString(Res.string.logic_must_be_less_than)} ${formatValue(leftValue)}")
            }

            "<=" -> {
                val cmp = compareValues(leftValue, rightValue)
                if (cmp != null && cmp <= 0) LogicResult.LogicSuccess else LogicResult.LogicFailure(
                    "${
                        expressionService.getString(Res.string.logic_must_be_at_most)
                    } ${formatValue(leftValue)}")
            }

            "contains" -> {
                // Both sides must be Strings. Numbers are not converted to text.
                val leftStr = leftValue as? String
                val rightStr = rightValue as? String
                if (leftStr != null && rightStr != null) {
                    if (leftStr.contains(rightStr)) LogicResult.LogicSuccess else LogicResult.LogicFailure(
                        "Must contain '$rightStr'")
                } else {
                    LogicResult.LogicFailure("Contains operator requires string values")
                }
            }
            else -> LogicResult.LogicFailure(
                "${expressionService.getString(Res.string.logic_unknown_operator)}: ${rule.operator}")
        }

        Logger.e(TAG,
            "Logic ${field.key}: «$leftValue ${rule.operator} $rightValue => ${result is LogicResult.LogicSuccess}»")

        return result
    }

    /**
     * The first populated field wins, in the order key, string, long, double. A key that matches
     * no element gives null and does not fall back to the literals.
     */
    private fun resolveOperand(operand: ValueOperand?, list: List<FormElement>): Any? =
        when {
            operand?.key != null -> list.firstOrNull { it.key == operand.key }?.currentValue
            operand?.stringValue != null -> operand.stringValue
            operand?.longValue != null -> operand.longValue
            operand?.doubleValue != null -> operand.doubleValue
            else -> null
        }

    /**
     * The precedence is string, long, double, then bool. A spec with none of these set resolves to
     * null.
     */
    private fun resolveDefaultValue(default: ValueSpec): Any? =
        when {
            default.stringValue != null -> default.stringValue
            default.longValue != null -> default.longValue
            default.doubleValue != null -> default.doubleValue
            default.boolValue != null -> default.boolValue
            else -> null
        }

    /**
     * The precedence is dateOffset first, then fieldKey, then the literal values.
     */
    private fun resolveValue(expected: ValueSpec, list: List<FormElement>): Any? =
        when {
            expected.dateOffset != null -> {
                val ref = expected.dateOffset!!
                val value = list.firstOrNull { it.key == ref.key }?.currentValue
                // The offset is added in milliseconds: 3 days adds 259,200,000 to the referenced field's
                // value. A zero offset or a non-Long value is returned unchanged, and a missing
                // field yields null.
                if (value != null && ref.days != 0 && value is Long) {
                    // Whole days, in milliseconds
                    val millis = ref.days.toLong() * 86_400_000L
                    value + millis
                } else {
                    value
                }
            }

            // This yields the referenced element's current value, or null when no element has that
            // key.
            expected.fieldKey != null -> {
                list.firstOrNull { it.key == expected.fieldKey }?.currentValue
            }

            else -> {
                resolveDefaultValue(expected)
            }
        }

    /**
     * Long and Double are compared numerically by widening the Long. For example, 3L against 2.5
     * compares 3.0 with 2.5, giving a positive result. Any other mix of types, or a null, returns
     * null.
     */
    private fun compareValues(left: Any?, right: Any?): Int? = when {
        left == null || right == null -> null
        left is Long && right is Long -> left.compareTo(right)
        left is Double && right is Double -> left.compareTo(right)
        left is String && right is String -> left.compareTo(right)
        left is Long && right is Double -> left.toDouble().compareTo(right)
        left is Double && right is Long -> left.compareTo(right.toDouble())
        else -> null
    }

    /**
     * Doubles are shown with two decimals using the default locale, so 2.5 becomes "2.50", or
     * "2,50" where a comma is the decimal separator.
     */
    private fun formatValue(value: Any?) = when (value) {
        is Double -> String.format("%.2f", value)
        is Long -> value.toString()
        is String -> value
        else -> value.toString()
    }
}
