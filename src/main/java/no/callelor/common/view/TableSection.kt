/*
 * Pairs a title string with an optional nested Table as a Wire message whose bytes are handled by
 * TableSectionAdapter. A null table means no table at all. equals and hashCode treat null as its
 * own value, and toString omits it. Instances come only from the constructor, because newBuilder
 * throws.
 */
package no.callelor.common.view


import no.callelor.common.*
class TableSection(
  val title: String = "",
  val table: Table? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<TableSection, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TableSection) return false
    if (a() != other.a()) return false
    if (title != other.title) return false
    if (table != other.table) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means not yet computed, so a hash that works out to 0
   * is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      // A null table adds 0 here. For example, TableSection() hashes as a().hashCode() * 37 +
      // title.hashCode(), then * 37 + 0.
      result = result * 37 + (table?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result.add("title=${com.squareup.wire.internal.sanitize(title)}")
    // A null table is left out of the text, so TableSection() prints only the title entry.
    if (table != null) result.add("table=$table")
    return result.joinToString(", ", prefix = "PBTableSection{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<TableSection> = TableSectionAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      TableSection::class
    , com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  // Always throws, so a changed section needs a fresh constructor call.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
