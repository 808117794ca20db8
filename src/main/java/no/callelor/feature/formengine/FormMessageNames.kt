/*
 * Gives the schema message properties the names the form engine reads, as read-only extension
 * aliases. Also adds a copy that replaces an attribute set's values.
 */
package no.callelor.feature.formengine

import no.callelor.common.Attribute
import no.callelor.common.AttributeSet
import no.callelor.common.FeatureRow

internal val Attribute.fieldId: Int get() = typeId
internal val Attribute.integerValue: Long? get() = longValue
internal val AttributeSet.attributes: List<Attribute> get() = values
internal fun AttributeSet.copy(attributes: List<Attribute>): AttributeSet = copy(values = attributes)
internal val FeatureRow.schema get() = fields
internal val FeatureRow.attributeSet get() = values

/** The name the job screens use for [FormValues]. */
typealias FormFields = FormValues
