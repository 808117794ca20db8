/*
 * Converts Condition to and from protobuf bytes for common.PBCondition. The three predicates are
 * nested messages written by their own adapters, and Condition's check keeps at most one of them
 * non-null. Both encode methods put fields on the wire in the order 4, 5, 1, 2, 3, then unknown
 * fields, while decode accepts any order.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConditionAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<Condition>,
  syntax: Syntax
) : ProtoAdapter<Condition>(fieldEncoding, type, "type.googleapis.com/common.PBCondition", syntax, null, "db.proto") {
  override fun encodedSize(value: Condition): Int {
    var size = value.unknownFields.size
    // Wire's encodedSizeWithTag returns 0 for a null value, so only the predicate that is set, if
    // any, adds to the size.
    size += PBLogicAnyOf.ADAPTER.encodedSizeWithTag(1, value.anyOf)
    size += ConditionAllOf.ADAPTER.encodedSizeWithTag(2, value.allOf)
    size += ConditionField.ADAPTER.encodedSizeWithTag(3, value.field_)
    if (value.validationMessage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.validationMessage)
    size += ValidationTranslation.ADAPTER.asRepeated().encodedSizeWithTag(5, value.validationMessageTranslations)
    return size
  }

  /**
   * Fields 4 and 5 are written before the predicates, and encodeWithTag writes nothing for a null
   * predicate, so only the one that is set appears.
   */
  override fun encode(writer: ProtoWriter, value: Condition) {
    if (value.validationMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.validationMessage)
    ValidationTranslation.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.validationMessageTranslations)
    PBLogicAnyOf.ADAPTER.encodeWithTag(writer, 1, value.anyOf)
    ConditionAllOf.ADAPTER.encodeWithTag(writer, 2, value.allOf)
    ConditionField.ADAPTER.encodeWithTag(writer, 3, value.field_)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The steps run in the reverse of the forward sequence because the reverse writer prepends each
   * write, so both encode methods produce identical bytes.
   */
  override fun encode(writer: ReverseProtoWriter, value: Condition) {
    writer.writeBytes(value.unknownFields)
    ConditionField.ADAPTER.encodeWithTag(writer, 3, value.field_)
    ConditionAllOf.ADAPTER.encodeWithTag(writer, 2, value.allOf)
    PBLogicAnyOf.ADAPTER.encodeWithTag(writer, 1, value.anyOf)
    ValidationTranslation.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.validationMessageTranslations)
    if (value.validationMessage != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.validationMessage)
  }

  /**
   * Locals start at proto3 defaults, so absent fields decode to null, an empty string or an empty
   * list.
   */
  override fun decode(reader: ProtoReader): Condition {
    var anyOf: PBLogicAnyOf? = null
    var allOf: ConditionAllOf? = null
    var field_: ConditionField? = null
    var validationMessage: String = ""
    val validationMessageTranslations = mutableListOf<ValidationTranslation>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // If the input carries two different predicate tags, both are stored and the Condition
        // constructor then throws, so such bytes fail to decode. A repeated single tag simply
        // overwrites.
        1 -> anyOf = PBLogicAnyOf.ADAPTER.decode(reader)
        2 -> allOf = ConditionAllOf.ADAPTER.decode(reader)
        3 -> field_ = ConditionField.ADAPTER.decode(reader)
        4 -> validationMessage = ProtoAdapter.STRING.decode(reader)
        // Each tag-5 entry appends one translation in input order.
        5 -> validationMessageTranslations.add(ValidationTranslation.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return Condition(
      anyOf = anyOf,
      allOf = allOf,
      field_ = field_,
      validationMessage = validationMessage,
      validationMessageTranslations = validationMessageTranslations,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is marked redacted, so redaction returns the same instance.
   */
  override fun redact(value: Condition): Condition = value
}
