/*
 * Immutable protobuf message with three scalar fields, text, int and float, that equals compares
 * one by one along with the result of a(). Its hash is cached, and newBuilder throws, so a changed
 * copy must be built with the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBMapSearchValue(
  val text: String = "",
  val int: Int = 0,
  val float: Double = 0.0,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapSearchValue, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchValue) return false
    if (this.a() != other.a()) return false
    if (text != other.text) return false
    if (int != other.int) return false
    if (float != other.float) return false
    return true
  }

  // The field a caches the hash code; 0 means not yet computed.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    // With a().hashCode() 1, text hash 2, int 3 and float hash 4, the chain gives
    // ((1*37+2)*37+3)*37+4 = 53506; an Int's hash is its own value.
    result = this.a().hashCode() 
    result = result * 37 + text.hashCode()
    result = result * 37 + int.hashCode()
    result = result * 37 + float.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three fields are printed even at their defaults; only text goes through b.a first.
    result += """text=${b.a(text)}"""
    result += """int=$int"""
    result += """float=$float"""
    return result.joinToString(prefix = "PBMapSearchValue{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapSearchValue> = PBMapSearchValueAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBMapSearchValue::class, com.squareup.wire.Syntax.PROTO_3)  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
