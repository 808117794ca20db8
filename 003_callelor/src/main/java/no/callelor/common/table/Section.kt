package no.callelor.common.table

class Section(
  val title: String = "",
  val table: PBTable? = null,
  unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Section) return false
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (table != other.table) return false
    return true
  }

  /**
   * Cached in super.a. Zero means not computed yet.
   */
  override fun hashCode(): Int {
    var result: Int = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      // A missing table adds 0, so two sections with equal titles and no table hash alike.
      result = result * 37 + (table?.hashCode() ?: 0)
      super.a = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${com.b.a.a.b.a(title)}"""
    // The table is printed only when present, while the title is printed even when empty.
    if (table != null) result += """table=$table"""
    return result.joinToString(prefix = "PBTableSection{", separator = ", ", postfix = "}")
  }

  companion object {

    @JvmField
    val ADAPTER: com.b.a.w<Section> = SectionAdapter(
      com.b.a.f.LENGTH_DELIMITED,
      Section::class,
      com.b.a.ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
