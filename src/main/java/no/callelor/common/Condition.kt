/*
 * Represents a validation rule as a protobuf message: at most one of three alternative predicates
 * (anyOf, allOf or field_), a validation message, and its translations. Every construction,
 * including decoding, runs the init check, so a message holding two predicates cannot be built.
 * ConditionAdapter handles the bytes, and equality and the cached hash cover all six values.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Condition(
  val anyOf: PBLogicAnyOf? = null,
  val allOf: ConditionAllOf? = null,
  val field_: ConditionField? = null,
  val validationMessage: String = "",
  /**
   * Translations of the validationMessage field.
   */
  validationMessageTranslations: List<ValidationTranslation> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Condition, Nothing>(ADAPTER, unknownFields) {
  /**
   * Translations of the validationMessage field.
   */
  val validationMessageTranslations: List<ValidationTranslation> =
      immutableCopyOf("validationMessageTranslations", validationMessageTranslations)

  /**
   * For example, passing both anyOf and field_ gives countNonNull a count of 2, so require throws
   * IllegalArgumentException. Leaving all three null is allowed.
   */
  init {
    require(countNonNull(anyOf, allOf, field_) <= 1) {
      "At most one of anyOf, allOf, field_ may be non-null"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Condition) return false
    if (unknownFields != other.unknownFields) return false
    if (anyOf != other.anyOf) return false
    if (allOf != other.allOf) return false
    if (field_ != other.field_) return false
    if (validationMessage != other.validationMessage) return false
    if (validationMessageTranslations != other.validationMessageTranslations) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Absent predicates contribute 0 at their place in the 37-multiplier chain rather than being
      // skipped.
      result = result * 37 + (anyOf?.hashCode() ?: 0)
      result = result * 37 + (allOf?.hashCode() ?: 0)
      result = result * 37 + (field_?.hashCode() ?: 0)
      result = result * 37 + validationMessage.hashCode()
      result = result * 37 + validationMessageTranslations.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (anyOf != null) result += """anyOf=$anyOf"""
    if (allOf != null) result += """allOf=$allOf"""
    if (field_ != null) result += """field_=$field_"""
    // validationMessage is printed even when empty, unlike the predicates and the translation
    // list, which appear only when set.
    result += """validationMessage=${sanitize(validationMessage)}"""
    if (validationMessageTranslations.isNotEmpty()) result += """validationMessageTranslations=$validationMessageTranslations"""
    return result.joinToString(prefix = "PBCondition{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Condition> = ConditionAdapter(FieldEncoding.LENGTH_DELIMITED,
        Condition::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Messages are built only through the constructor; newBuilder always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
