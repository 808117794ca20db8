package no.callelor.common.view

class TableSection(
  val title: String = "",
  val table: Table? = null,
  unknownFields: l.f = l.f.b
) : com.c.a.r(ADAPTER, unknownFields) {
  /**
   * Equality also requires a() to match, so two sections with the same title and table can still
   * be unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TableSection) return false
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (table != other.table) return false
    return true
  }

  /**
   * The hash is cached in super.a, where 0 means not yet computed, so a hash that works out to 0
   * is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + (table?.hashCode() ?: 0)
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result.add("title=${com.c.a.a.b.a(title)}")
    if (table != null) result.add("table=$table")
    return result.joinToString(", ", prefix = "PBTableSection{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.c.a.w<TableSection> = TableSectionAdapter(
      com.c.a.f.LENGTH_DELIMITED,
      TableSection::class
    , com.c.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
