package no.callelor.common

import com.b.a.a.b

class PBMapSearchValue(
  val text: String = "",
  val int: Int = 0,
  val float: Double = 0.0,
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBMapSearchValue) return false
    if (this.a() != other.a()) return false
    if (text != other.text) return false
    if (int != other.int) return false
    // Compared as Double, so a NaN float never equals another instance's NaN.
    if (float != other.float) return false
    return true
  }

  // The field a caches the hash code; 0 means not yet computed.
  override fun hashCode(): Int {
    var result = a
    if (result != 0) return result
    // Each field folds in as result * 37 plus its hash, so the order text, int, float fixes the
    // result.
    result = this.a().hashCode() 
    result = result * 37 + text.hashCode()
    result = result * 37 + int.hashCode()
    result = result * 37 + float.hashCode()
    a = result
    return result
  }

  override fun toString(): String {
    // Unlike the list messages, all three fields print even at their defaults.
    val result = mutableListOf<String>()
    result += """text=${b.a(text)}"""
    result += """int=$int"""
    result += """float=$float"""
    return result.joinToString(prefix = "PBMapSearchValue{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: com.b.a.w<PBMapSearchValue> = PBMapSearchValueAdapter(com.b.a.f.LENGTH_DELIMITED, PBMapSearchValue::class, com.b.a.ag.PROTO_3)  }
}
