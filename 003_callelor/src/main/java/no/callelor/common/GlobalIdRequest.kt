package no.callelor.common

import com.b.a.a.b

class GlobalIdRequest(
  val globalId: String = "",
  val collection: String = "",
  unknownFields: l.f =
      l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  /**
   * Unknown fields are compared before globalId and collection, so differing unknown fields alone
   * make two requests unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlobalIdRequest) return false
    if (a() != other.a()) return false
    if (globalId != other.globalId) return false
    if (collection != other.collection) return false
    return true
  }

  /**
   * The hash is (h * 37 + globalId.hashCode()) * 37 + collection.hashCode(), where h comes from
   * the unknown fields. It is cached in super.a unless it equals 0.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + globalId.hashCode()
      result = result * 37 + collection.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """globalId=${b.a(globalId)}"""
    result += """collection=${b.a(collection)}"""
    return result.joinToString(prefix = "GlobalIdRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.b.a.w<GlobalIdRequest> = GlobalIdRequestAdapter(
      com.b.a.f.LENGTH_DELIMITED, 
      GlobalIdRequest::class, 
      com.b.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
