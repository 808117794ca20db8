/*
 * Serializes PBKeyFiguresDetailViewModel to and from the proto3 wire format, with the float under
 * tag 1, the two strings under tags 2 and 3, nested messages under tags 4 to 10 and an Instant
 * under tag 11. Each nested field is delegated to its own type's adapter; the two text-value cards
 * share one adapter and differ only by tag. encodedSize, the forward encode and the reverse encode
 * must list the same fields under the same conditions, or the written length prefix will not match
 * the bytes. decode accepts tags in any order, and redact returns a copy with nested values
 * redacted by their adapters and unknown fields dropped.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import java.time.Instant
import kotlin.reflect.KClass
import okio.ByteString

class PBKeyFiguresDetailViewModelAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBKeyFiguresDetailViewModel>,
  syntax: Syntax
) : ProtoAdapter<PBKeyFiguresDetailViewModel>(
    fieldEncoding,
    type,
    "type.googleapis.com/mobile.PBKeyFiguresDetailViewModel",
    syntax,
    null,
    "mobile_viewmodels.proto"
) {
  /**
   * Starts from the raw unknown-field bytes, which both encode methods append unchanged, then adds
   * each present field's tag, length and payload size.
   */
  override fun encodedSize(value: PBKeyFiguresDetailViewModel): Int {
    var size = value.unknownFields.size
    // Float.equals is used rather than ==, so positive zero is skipped as the default but negative
    // zero, which equals() tells apart from it, is still counted and written.
    if (!value.updated.equals(0.0F)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.updated)
    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
    if (value.subtitle != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.subtitle)
    // A null nested message is skipped, but a present one counts even if all its own fields are
    // defaults; for example an empty production under tag 4 still costs 2 bytes, one for the tag
    // and one for the zero length.
    if (value.production != null) size +=
        KeyFiguresDetailProduction.ADAPTER.encodedSizeWithTag(4, value.production)
    if (value.productionChart != null) size +=
        KeyFiguresDetailProductionCharts.CHARTS_ADAPTER.encodedSizeWithTag(5, value.productionChart)
    if (value.measurement != null) size += KeyFiguresDetail.ADAPTER.encodedSizeWithTag(6, value.measurement)
    if (value.wrecked != null) size +=
        KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.encodedSizeWithTag(7, value.wrecked)
    if (value.downgrade != null) size +=
        KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.encodedSizeWithTag(8, value.downgrade)
    if (value.pickupLocation != null) size +=
        KeyFiguresDetailPickupLocation.ADAPTER.encodedSizeWithTag(9, value.pickupLocation)
    if (value.measuringTickets != null) size +=
        KeyFiguresDetailMeasuringTickets.ADAPTER.encodedSizeWithTag(10, value.measuringTickets)
    // The Instant goes through the library's INSTANT adapter, which writes it as a nested
    // timestamp message under tag 11.
    if (value.updatedAt != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(11, value.updatedAt)
    return size
  }

  /**
   * Writes fields in ascending tag order and appends unknown fields last.
   */
  override fun encode(writer: ProtoWriter, value: PBKeyFiguresDetailViewModel) {
    if (!value.updated.equals(0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.updated)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
    if (value.subtitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subtitle)
    if (value.production != null) KeyFiguresDetailProduction.ADAPTER.encodeWithTag(writer, 4,
        value.production)
    if (value.productionChart != null)
        KeyFiguresDetailProductionCharts.CHARTS_ADAPTER.encodeWithTag(writer, 5, value.productionChart)
    if (value.measurement != null) KeyFiguresDetail.ADAPTER.encodeWithTag(writer, 6, value.measurement)
    if (value.wrecked != null)
        KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.encodeWithTag(writer, 7, value.wrecked)
    if (value.downgrade != null)
        KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.encodeWithTag(writer, 8, value.downgrade)
    if (value.pickupLocation != null) KeyFiguresDetailPickupLocation.ADAPTER.encodeWithTag(writer, 9, value.pickupLocation)
    if (value.measuringTickets != null) KeyFiguresDetailMeasuringTickets.ADAPTER.encodeWithTag(writer, 10,
        value.measuringTickets)
    if (value.updatedAt != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 11, value.updatedAt)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter prepends, so this method walks the fields from tag 11 down to tag 1 with
   * unknown fields first; the bytes end up in the same order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: PBKeyFiguresDetailViewModel) {
    writer.writeBytes(value.unknownFields)
    if (value.updatedAt != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 11, value.updatedAt)
    if (value.measuringTickets != null) KeyFiguresDetailMeasuringTickets.ADAPTER.encodeWithTag(writer, 10,
        value.measuringTickets)
    if (value.pickupLocation != null) KeyFiguresDetailPickupLocation.ADAPTER.encodeWithTag(writer, 9,
        value.pickupLocation)
    if (value.downgrade != null)
        KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.encodeWithTag(writer, 8, value.downgrade)
    if (value.wrecked != null)
        KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.encodeWithTag(writer, 7, value.wrecked)
    if (value.measurement != null) KeyFiguresDetail.ADAPTER.encodeWithTag(writer, 6, value.measurement)
    if (value.productionChart != null)
        KeyFiguresDetailProductionCharts.CHARTS_ADAPTER.encodeWithTag(writer, 5, value.productionChart)
    if (value.production != null) KeyFiguresDetailProduction.ADAPTER.encodeWithTag(writer, 4,
        value.production)
    if (value.subtitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subtitle)
    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
    if (!value.updated.equals(0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.updated)
  }

  /**
   * Locals start at the proto3 defaults, so any field absent from the input keeps its default in
   * the result.
   */
  override fun decode(reader: ProtoReader): PBKeyFiguresDetailViewModel {
    var updated: Float = 0.0F
    var title: String = ""
    var subtitle: String = ""
    var production: KeyFiguresDetailProduction? = null
    var productionChart: KeyFiguresDetailProductionCharts? = null
    var measurement: KeyFiguresDetail? = null
    var wrecked: KeyFiguresDetailTextValueCard? = null
    var downgrade: KeyFiguresDetailTextValueCard? = null
    var pickupLocation: KeyFiguresDetailPickupLocation? = null
    var measuringTickets: KeyFiguresDetailMeasuringTickets? = null
    var updatedAt: Instant? = null
    val token = reader.beginMessage()
    while (true) {
      // nextTag returns -1 once the message's bytes are used up; a tag seen twice overwrites the
      // earlier value, and nested messages are replaced rather than merged.
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> updated = ProtoAdapter.FLOAT.decode(reader).toFloat()
        2 -> title = ProtoAdapter.STRING.decode(reader)
        3 -> subtitle = ProtoAdapter.STRING.decode(reader)
        4 -> production = KeyFiguresDetailProduction.ADAPTER.decode(reader)
        5 -> productionChart = KeyFiguresDetailProductionCharts.CHARTS_ADAPTER.decode(reader)
        6 -> measurement = KeyFiguresDetail.ADAPTER.decode(reader)
        7 -> wrecked = KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.decode(reader)
        8 -> downgrade = KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER.decode(reader)
        9 -> pickupLocation = KeyFiguresDetailPickupLocation.ADAPTER.decode(reader)
        10 -> measuringTickets = KeyFiguresDetailMeasuringTickets.ADAPTER.decode(reader)
        11 -> updatedAt = ProtoAdapter.INSTANT.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // endMessageAndGetUnknownFields closes the frame opened by beginMessage and returns the bytes
    // of every tag read by readUnknownField, so re-encoding this message keeps fields that have no
    // case in the loop.
    return PBKeyFiguresDetailViewModel(
        updated = updated,
        title = title,
        subtitle = subtitle,
        production = production,
        productionChart = productionChart,
        measurement = measurement,
        wrecked = wrecked,
        downgrade = downgrade,
        pickupLocation = pickupLocation,
        measuringTickets = measuringTickets,
        updatedAt = updatedAt,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Scalars and strings are kept as they are; each non-null nested value and the timestamp go
   * through their adapter's redact, null stays null, and unknown fields are dropped.
   */
  override fun redact(value: PBKeyFiguresDetailViewModel): PBKeyFiguresDetailViewModel =
      PBKeyFiguresDetailViewModel(
          updated = value.updated,
          title = value.title,
          subtitle = value.subtitle,
          production = value.production?.let(KeyFiguresDetailProduction.ADAPTER::redact),
          productionChart = value.productionChart?.let(KeyFiguresDetailProductionCharts.CHARTS_ADAPTER::redact),
          measurement = value.measurement?.let(KeyFiguresDetail.ADAPTER::redact),
          wrecked = value.wrecked?.let(KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER::redact),
          downgrade = value.downgrade?.let(KeyFiguresDetailTextValueCard.TEXT_VALUE_CARD_ADAPTER::redact),
          pickupLocation = value.pickupLocation?.let(KeyFiguresDetailPickupLocation.ADAPTER::redact),
          measuringTickets = value.measuringTickets?.let(KeyFiguresDetailMeasuringTickets.ADAPTER::redact),
          updatedAt = value.updatedAt?.let(ProtoAdapter.INSTANT::redact),
          unknownFields = ByteString.EMPTY
      )
}
