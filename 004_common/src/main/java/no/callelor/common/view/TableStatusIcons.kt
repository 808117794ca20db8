package no.callelor.common.view

class TableStatusIcons(
  icons: List<TableStatusIcon> = listOf(),
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  val icons: List<TableStatusIcon> = com.c.a.a.b.a("icons", icons)

  /**
   * Lists compare element by element in order, and a() must match too.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TableStatusIcons) return false
    if (a() != other.a()) return false
    if (icons != other.icons) return false
    return true
  }

  /**
   * The hash is cached in super.a. Zero counts as not computed, so a zero result is recomputed on
   * each call.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + icons.hashCode()
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as PBTableStatusIcons{}.
    if (icons.isNotEmpty()) result.add("icons=$icons")
    return result.joinToString(", ", prefix = "PBTableStatusIcons{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<TableStatusIcons> = TableStatusIconsAdapter(
      com.c.a.f.LENGTH_DELIMITED,
      TableStatusIcons::class
    , com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
