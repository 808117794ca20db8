/*
 * A titled section of a table as a proto3 message: a title string and an optional nested PBTable.
 * SectionAdapter handles the bytes. equals compares the value of a(), the title and the table, and
 * hashCode combines the same three.
 */
package no.callelor.common.table


import no.callelor.common.*
class Section(
  val title: String = "",
  val table: PBTable? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<Section, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Section) return false
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (table != other.table) return false
    return true
  }

  /**
   * Cached in super.hashCode. Zero means not computed yet.
   */
  override fun hashCode(): Int {
    var result: Int = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      // A null table contributes 0, so a section without a table still hashes.
      result = result * 37 + (table?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${com.squareup.wire.internal.sanitize(title)}"""
    // table is printed only when set, while title always appears, even if empty.
    if (table != null) result += """table=$table"""
    return result.joinToString(prefix = "PBTableSection{", separator = ", ", postfix = "}")
  }

  companion object {

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<Section> = SectionAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      Section::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
