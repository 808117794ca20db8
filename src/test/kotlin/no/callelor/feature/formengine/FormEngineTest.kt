/*
 * Exercises the form engine on one small schema. FormElementBuilder turns the stored container and
 * the user's input entries into form items. FieldRuleEvaluator then applies each field's
 * visibility, requirement, value and validity rules, and FormBuilder folds the items back into
 * stored attributes. The last test runs the same pipeline through FormEngineRepository: it sends
 * ValueChanged intents and reads each rebuilt form from loadFormData, so every read sees all
 * intents sent before it. All tests start from the same container, where antall is stored as 3,
 * merknad as "gammel" and _orderId as "o-7".
 */
package no.callelor.feature.formengine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import no.callelor.common.AttributeValue
import no.callelor.common.Condition
import no.callelor.common.ConditionField
import no.callelor.common.ConditionalValue
import no.callelor.common.Feature
import no.callelor.common.FieldDataType
import no.callelor.common.FieldLogic
import no.callelor.common.ItemValue
import no.callelor.common.PBField
import no.callelor.common.PBFields
import no.callelor.common.PBValues
import no.callelor.common.model.ResourceSuccess
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.builder.FormBuilder
import no.callelor.feature.formengine.builder.FormElementBuilder
import no.callelor.feature.formengine.data.FeatureContainer
import no.callelor.feature.formengine.data.FeatureSaveFlow
import no.callelor.feature.formengine.data.FormEngineRepository as FormData
import no.callelor.feature.formengine.data.MapImage
import no.callelor.feature.formengine.data.defaultEditConfig
import no.callelor.feature.formengine.merge.FieldRuleEvaluator
import no.callelor.feature.formengine.model.AllGood
import no.callelor.feature.formengine.model.EditState
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormItem
import no.callelor.feature.formengine.model.IntegerInput
import no.callelor.feature.formengine.model.ValidationFailed
import no.callelor.feature.formengine.model.ValueChanged
import no.callelor.feature.formengine.state.FormEngineRepository
import no.callelor.feature.formengine.state.FormInputEntry
import no.callelor.feature.formengine.state.StubFormSource
import no.callelor.library.feature.common.format.DateFormatter

class FormEngineTest {
    /**
     * Builds a condition that compares the current value of the field named by key with a fixed
     * long, so rule(">", "antall", 0) reads as antall > 0; the operator string is passed on
     * unchanged.
     */
    private fun rule(operator: String, key: String, value: Long) =
        Condition(field_ = ConditionField(operator_ = operator, left = ItemValue(fieldKey = key), right = ItemValue(longValue = value)))

    // "merknad" shows once "antall" is above 0 and is required from 10; "pris" is 100 from 10, else
    // 50; "maks" must stay at most 5; "_validSchema_Boolean" and "_orderId" are the engine's own.
    private val schema = PBFields(
        listOf(
            PBField(id = 1, name = "antall", dataType = FieldDataType.INT, position = 1),
            PBField(
                id = 2, name = "merknad", dataType = FieldDataType.STRING, position = 2,
                logic = FieldLogic(visibleIf = rule(">", "antall", 0), requiredIf = rule(">=", "antall", 10)),
            ),
            PBField(
                id = 3, name = "pris", dataType = FieldDataType.INT, position = 3,
                logic = FieldLogic(valueLogic = ConditionalValue(rule(">=", "antall", 10), ItemValue(longValue = 100), ItemValue(longValue = 50))),
            ),
            PBField(id = 4, name = "maks", dataType = FieldDataType.INT, position = 4, logic = FieldLogic(validIf = rule("<=", "maks", 5))),
            PBField(id = 5, name = "_validSchema_Boolean", dataType = FieldDataType.INT),
            PBField(id = 6, name = "_orderId", dataType = FieldDataType.STRING),
        ),
    )

    /**
     * The stored feature the form opens on. TypeIds 1, 2 and 6 carry values, so antall starts at 3
     * unless an input entry overrides it, and _orderId holds "o-7" although no input ever touches
     * it.
     */
    private val container = FeatureContainer(
        "g1", "kontroll", schema,
        PBValues(listOf(AttributeValue(1, longValue = 3), AttributeValue(2, stringValue = "gammel"), AttributeValue(6, stringValue = "o-7"))),
        null, null, null, true, "Kontroll", defaultEditConfig(), emptyList(),
    )

    /**
     * Shared by the form helper and by the repository in the last test, so both apply the same
     * rule evaluation.
     */
    private val evaluator = FieldRuleEvaluator(ResourceProvider(), DateFormatter())

    /**
     * Builds editable items for the given inputs, runs the rules over them and keys the resulting
     * FormElements by field key. Other FormItem kinds are dropped, so getValue throws if a field
     * went missing. Inputs address fields by typeId, e.g. FormInputEntry(1, 12L) sets antall to
     * 12.
     */
    private fun form(vararg input: FormInputEntry): Map<String, FormElement> = runBlocking {
        val items = FormElementBuilder(DateFormatter()).build(container, input.toList(), EditState.Editable)
        evaluator.applyRules(items, schema).filterIsInstance<FormElement>().associateBy { it.key }
    }

    @Test
    fun visibleIfAndRequiredIfFollowTheReferencedValue() {
        // antall 0 is not above 0, so merknad is hidden.
        val few = form(FormInputEntry(1, 0L))
        assertFalse(few.getValue("merknad").isVisibleToUser)
        // With no input antall keeps its stored 3: above 0, so merknad shows, but below 10, so it
        // is not required; input 12 makes it required.
        val some = form()
        assertTrue(some.getValue("merknad").isVisibleToUser)
        assertFalse(some.getValue("merknad").isRequired)
        assertTrue(form(FormInputEntry(1, 12L)).getValue("merknad").isRequired)
    }

    @Test
    fun setValueIfWritesOnlyFieldsTheUserLeftAlone() {
        // Stored antall 3 fails the >= 10 condition, so pris takes the else value 50. Input 12
        // takes the then value 100. An explicit pris input of 7 wins over the rule even when the
        // condition holds.
        assertEquals(50L, form().getValue("pris").currentValueAsObject)
        assertEquals(100L, form(FormInputEntry(1, 12L)).getValue("pris").currentValueAsObject)
        assertEquals(7L, form(FormInputEntry(1, 12L), FormInputEntry(3, 7L)).getValue("pris").currentValueAsObject)
    }

    @Test
    fun aValueThatBreaksValidIfFailsTheField() {
        // 5 equals the limit and passes <= 5; 7 fails, and the failure must carry a non-blank
        // message.
        assertEquals(AllGood, form(FormInputEntry(4, 5L)).getValue("maks").elementValidation)
        val broken = form(FormInputEntry(4, 7L)).getValue("maks").elementValidation
        assertTrue(broken is ValidationFailed && broken.message.isNotBlank())
    }

    @Test
    fun assembleMergesTheFormIntoTheStoredAttributes() {
        // No rules are applied here; assemble works on the raw built items. Passing null for
        // merknad (typeId 2) is how an emptied input is expressed.
        val items: List<FormItem> = FormElementBuilder(DateFormatter()).build(
            container, listOf(FormInputEntry(1, 12L), FormInputEntry(2, null)), EditState.Editable,
        )
        // The attributes are asserted non-null and keyed by typeId. TypeId 5 comes out with a
        // value although neither the container nor any input sets it.
        val values = FormBuilder().assemble(container, items, false, null).attributes!!.values.associateBy { it.typeId }
        assertEquals(12L, values.getValue(1).longValue)
        assertNull(values[2], "an emptied input drops its attribute")
        assertEquals("o-7", values.getValue(6).stringValue, "fields outside the form are kept")
        assertEquals(0L, values.getValue(5).longValue, "the valid flag")
    }

    /**
     * Implements the data interface in memory. Every load returns the shared container whatever
     * ids are passed, saveFeature keeps the last feature in saved for inspection, and counts and
     * attachments are empty.
     */
    private inner class FakeData : FormData {
        var saved: Feature? = null
        override suspend fun loadFeatureContainer(globalId: String, layerId: String, contractorId: String, collectionName: String, collectionAlias: String) =
            container
        override suspend fun saveFeature(feature: Feature, collectionName: String) { saved = feature }
        override fun observeCount(collectionName: String, featureType: String): Flow<Long> = emptyFlow()
        override suspend fun loadMapSectionAttachments(globalId: String, collectionName: String): List<MapImage> = emptyList()
    }

    @Test
    fun anEditedFormIsRefusedWhileBrokenAndSavedOnceMended() = runBlocking {
        val data = FakeData()
        val repository = FormEngineRepository(
            data, StubFormSource(), FormElementBuilder(DateFormatter()), evaluator, FormBuilder(), FeatureSaveFlow(),
        )
        val type = FormEngineTypes.Feature("123", "o-7", "g1", "kontroll")
        // Waits for the first ResourceSuccess from loadFormData and unwraps it, skipping any
        // earlier states. Each call shows the form as it stands after the intents sent so far.
        suspend fun shown() = (repository.loadFormData(type).first { it is ResourceSuccess } as ResourceSuccess).value

        // 9 breaks the maks <= 5 rule, so the save button must be disabled.
        repository.handleIntent(ValueChanged(4, 9L))
        assertFalse(shown().saveButton!!.enabled)
        // Mending maks to 2 and raising antall to 12 clears the failure, lets pris follow its rule
        // to 100 and enables saving.
        repository.handleIntent(ValueChanged(4, 2L))
        repository.handleIntent(ValueChanged(1, 12L))
        val form = shown()
        assertEquals(100L, (form.elements.first { it.key == "pris" } as IntegerInput).currentValue)
        assertTrue(form.saveButton!!.enabled)

        // Sending the button's own action saves through FakeData. The stored attributes must then
        // hold antall 12, pris 100, maks 2 and the valid flag 1 under typeIds 1, 3, 4 and 5.
        repository.handleIntent(form.saveButton!!.action)
        val saved = data.saved!!.attributes!!.values.associateBy { it.typeId }
        assertEquals(listOf(12L, 100L, 2L, 1L), listOf(1, 3, 4, 5).map { saved.getValue(it).longValue })
    }
}
