/*
 * Describes one table column by name, label and key, with its translations, as an immutable proto3
 * message whose bytes TableColumnAdapter reads and writes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

data class TableColumn(
  val name: String = "",
  val label: String = "",
  val key: String = "",
  val translations: List<Translation> = emptyList(),
  override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<TableColumn, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, since these messages have no builders; change fields through copy.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")

  companion object {
    // JvmField makes ADAPTER a plain static field for Java callers.
    @JvmField
    val ADAPTER: ProtoAdapter<TableColumn> = TableColumnAdapter(FieldEncoding.LENGTH_DELIMITED, TableColumn::class, Syntax.PROTO_3)
  }
}
