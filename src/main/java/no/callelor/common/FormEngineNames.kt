package no.callelor.common

import okio.ByteString

// The names the form engine (011) gives to the feature and schema messages.
typealias Attribute = AttributeValue
typealias AttributeSet = PBValues
typealias FormField = PBField
typealias FeatureSchema = PBFields
typealias FeatureRow = PBFeature
typealias AttachmentSet = PBAttachments
typealias CollectionSet = CollectionList
typealias GeoJpg = PBGeoJpg
typealias ConditionGroup = Condition
typealias LogicRule = ConditionField
typealias ValueOperand = ItemValue
typealias ValueSpec = ItemValue

/** An attribute of field [fieldId]; an integer is kept as the attribute's long value. */
fun Attribute(fieldId: Int?, stringValue: String? = null, integerValue: Long? = null, doubleValue: Double? = null): Attribute =
    AttributeValue(fieldId ?: 0, stringValue, integerValue, doubleValue)

fun AttributeSet(attributes: List<Attribute>): AttributeSet = PBValues(attributes)

/** A geometry that holds the geometry JSON as its bytes. */
fun Geometry(geometryJson: ByteString): Geometry = Geometry(Geom = geometryJson)
