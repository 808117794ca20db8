/*
 * Immutable proto3 validation message with a maxIntValue limit, a negativeNumbersAllowed flag, and
 * three nullable value slots: stringVal, intVal and doubleVal. The init check runs after all
 * fields are stored, so a rejected combination never produces an instance, whether it is built
 * directly or by PBValidationAdapter.decode. Encoding and decoding go through the companion
 * ADAPTER.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Not all combinations are allowed, and that's enforced by the constructor.
 */
class PBValidation(
  maxIntValue: Long = 0L,
  stringVal: String? = null,
  intVal: Long? = null,
  doubleVal: Double? = null,
  negativeNumbersAllowed: Boolean = false,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBValidation, Nothing>(ADAPTER, unknownFields) {
  val maxIntValue: Long = maxIntValue

  val stringVal: String? = stringVal

  val intVal: Long? = intVal

  val doubleVal: Double? = doubleVal

  val negativeNumbersAllowed: Boolean = negativeNumbersAllowed

  init {
    // require throws IllegalArgumentException when the b.a result exceeds 1. Its message states
    // that at most one of the three slots may be non-null, so intVal = 5 with doubleVal = 1.0 is
    // refused.
    require(b.a(stringVal, intVal, doubleVal) <= 1) {
      "At most one of ${"stringVal, intVal, doubleVal"} may be non-null"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBValidation) return false
    if (a() != other.a()) return false
    if (maxIntValue != other.maxIntValue) return false
    if (stringVal != other.stringVal) return false
    if (intVal != other.intVal) return false
    if (doubleVal != other.doubleVal) return false
    if (negativeNumbersAllowed != other.negativeNumbersAllowed) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode with 0 as "unset". Nullable fields add 0 when null.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + maxIntValue.hashCode()
      result = result * 37 + (stringVal?.hashCode() ?: 0)
      result = result * 37 + (intVal?.hashCode() ?: 0)
      result = result * 37 + (doubleVal?.hashCode() ?: 0)
      result = result * 37 + negativeNumbersAllowed.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val elements = mutableListOf<String>()
    elements += """maxIntValue=$maxIntValue"""
    // maxIntValue and negativeNumbersAllowed always appear, while each nullable slot appears only
    // when non-null, for example PBValidation{maxIntValue=0, intVal=3,
    // negativeNumbersAllowed=false}.
    if (stringVal != null) elements += """stringVal=${b.a(stringVal)}"""
    if (intVal != null) elements += """intVal=$intVal"""
    if (doubleVal != null) elements += """doubleVal=$doubleVal"""
    elements += """negativeNumbersAllowed=$negativeNumbersAllowed"""
    return elements.joinToString(separator = ", ", prefix = "PBValidation{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBValidation> = PBValidationAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        PBValidation::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
