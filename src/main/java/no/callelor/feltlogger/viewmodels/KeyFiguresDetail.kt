/*
 * Protobuf message that pairs a title with an optional line chart, imported under the alias
 * MeasurementChart. Equality, hashing and the text form cover both fields plus value.a(), and
 * encoding goes through the shared ADAPTER.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import no.callelor.common.view.PBLineChart as MeasurementChart
import okio.ByteString

class KeyFiguresDetail(
  val title: String = "",
  val measurementChart: MeasurementChart? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<KeyFiguresDetail, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KeyFiguresDetail) return false
    if (a() != other.a()) return false
    return title == other.title && measurementChart == other.measurementChart
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + title.hashCode()
      // A null chart contributes 0 to the hash. The total is cached in super.hashCode and
      // recomputed while that holds 0.
      result = result * 37 + (measurementChart?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "title=${sanitize(title)}"
    // A null chart is left out of the text entirely instead of being printed as null. The prefix
    // names PBKeyFiguresDetailMeasurement, matching the proto type rather than the Kotlin class.
    if (measurementChart != null) { result += "measurementChart=$measurementChart" }
    return result.joinToString(prefix = "PBKeyFiguresDetailMeasurement{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<KeyFiguresDetail> = KeyFiguresDetailAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      KeyFiguresDetail::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
