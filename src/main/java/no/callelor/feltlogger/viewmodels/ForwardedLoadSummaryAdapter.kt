/*
 * Converts ForwardedLoadSummary messages to and from protobuf bytes for the Wire runtime, using
 * fifteen numbered fields. encodedSize and the forward encode skip each scalar field that holds
 * its default: an empty string, 0.0, 0L or FORWARDED_LOAD_PERIOD_THIS_WEEK. decode starts every
 * local from those same defaults, so a skipped field comes back unchanged. The reverse encode
 * emits the same fields in descending tag order. Decode accepts tags in any order, appends each
 * occurrence of fields 9, 10 and 12 to its list, and lets a later occurrence of a scalar field
 * replace an earlier one.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ForwardedLoadSummaryAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ForwardedLoadSummary>,
  syntax: Syntax
) : ProtoAdapter<ForwardedLoadSummary>(fieldEncoding, type, "type.googleapis.com/mobile.PBForwardedLoadSummary", syntax, null, "mobile_viewmodels.proto") {
  /**
   * The size must count exactly the fields that encode writes, under the same conditions. Wire
   * uses it to write the length prefix of a nested message, so a mismatch corrupts the enclosing
   * message.
   */
  override fun encodedSize(value: ForwardedLoadSummary): Int {
    var size = value.a().e()
    if (value.globalId != "") size += STRING.encodedSizeWithTag(1, value.globalId)
    if (value.displayName != "") size += STRING.encodedSizeWithTag(2, value.displayName)
    // Double.equals compares boxed values, so -0.0 does not equal 0.0 and is counted and written,
    // while 0.0 is skipped; NaN is also written.
    if (!value.createdUnix.equals(0.0)) size += DOUBLE.encodedSizeWithTag(3, value.createdUnix)
    if (!value.volume.equals(0.0)) size += DOUBLE.encodedSizeWithTag(4, value.volume)
    if (value.numStems != 0L) size += f.encodedSizeWithTag(5, value.numStems)
    if (value.numLogs != 0L) size += f.encodedSizeWithTag(6, value.numLogs)
    if (value.pickupLocationId != "") size += STRING.encodedSizeWithTag(7, value.pickupLocationId)
    if (value.pickupLocationName != "") size += STRING.encodedSizeWithTag(8, value.pickupLocationName)
    // Repeated fields 9, 10 and 12 have no default guard and go through the adapter returned by
    // h() on every call.
    size += ForwardedLoadAssortment.ADAPTER.h().encodedSizeWithTag(9, value.assortments)
    size += STRING.h().encodedSizeWithTag(10, value.stemGlobalIds)
    if (value.esriPolygonJson != "") size += STRING.encodedSizeWithTag(11, value.esriPolygonJson)
    size += ForwardedLoadStemPoint.ADAPTER.h().encodedSizeWithTag(12, value.stemPoints)
    // The period is skipped only when it is FORWARDED_LOAD_PERIOD_THIS_WEEK, which is the same
    // value decode starts from.
    if (value.period != ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_THIS_WEEK) size += ForwardedLoadPeriod.ADAPTER.encodedSizeWithTag(13, value.period)
    if (value.vhStatus != "") size += STRING.encodedSizeWithTag(14, value.vhStatus)
    if (!value.vhReportedVolume.equals(0.0)) size += DOUBLE.encodedSizeWithTag(15, value.vhReportedVolume)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ForwardedLoadSummary) {
    if (value.globalId != "") STRING.encodeWithTag(writer, 1, value.globalId)
    if (value.displayName != "") STRING.encodeWithTag(writer, 2, value.displayName)
    if (!value.createdUnix.equals(0.0)) DOUBLE.encodeWithTag(writer, 3, value.createdUnix)
    if (!value.volume.equals(0.0)) DOUBLE.encodeWithTag(writer, 4, value.volume)
    if (value.numStems != 0L) f.encodeWithTag(writer, 5, value.numStems)
    if (value.numLogs != 0L) f.encodeWithTag(writer, 6, value.numLogs)
    if (value.pickupLocationId != "") STRING.encodeWithTag(writer, 7, value.pickupLocationId)
    if (value.pickupLocationName != "") STRING.encodeWithTag(writer, 8, value.pickupLocationName)
    ForwardedLoadAssortment.ADAPTER.h().encodeWithTag(writer, 9, value.assortments)
    STRING.h().encodeWithTag(writer, 10, value.stemGlobalIds)
    if (value.esriPolygonJson != "") STRING.encodeWithTag(writer, 11, value.esriPolygonJson)
    ForwardedLoadStemPoint.ADAPTER.h().encodeWithTag(writer, 12, value.stemPoints)
    if (value.period != ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_THIS_WEEK) ForwardedLoadPeriod.ADAPTER.encodeWithTag(writer, 13, value.period)
    if (value.vhStatus != "") STRING.encodeWithTag(writer, 14, value.vhStatus)
    if (!value.vhReportedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 15, value.vhReportedVolume)
    // The value.a() bytes come after all known fields, which matches the layout the reverse writer
    // produces.
    writer.writeBytes(value.a())
  }

  /**
   * ReverseProtoWriter builds its output from the end backwards, so fields are emitted from tag 15
   * down to 1, with value.a() first, giving the same byte layout as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: ForwardedLoadSummary) {
    writer.writeBytes(value.a())
    if (!value.vhReportedVolume.equals(0.0)) DOUBLE.encodeWithTag(writer, 15, value.vhReportedVolume)
    if (value.vhStatus != "") STRING.encodeWithTag(writer, 14, value.vhStatus)
    if (value.period != ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_THIS_WEEK) ForwardedLoadPeriod.ADAPTER.encodeWithTag(writer, 13, value.period)
    ForwardedLoadStemPoint.ADAPTER.h().encodeWithTag(writer, 12, value.stemPoints)
    if (value.esriPolygonJson != "") STRING.encodeWithTag(writer, 11, value.esriPolygonJson)
    STRING.h().encodeWithTag(writer, 10, value.stemGlobalIds)
    ForwardedLoadAssortment.ADAPTER.h().encodeWithTag(writer, 9, value.assortments)
    if (value.pickupLocationName != "") STRING.encodeWithTag(writer, 8, value.pickupLocationName)
    if (value.pickupLocationId != "") STRING.encodeWithTag(writer, 7, value.pickupLocationId)
    if (value.numLogs != 0L) f.encodeWithTag(writer, 6, value.numLogs)
    if (value.numStems != 0L) f.encodeWithTag(writer, 5, value.numStems)
    if (!value.volume.equals(0.0)) DOUBLE.encodeWithTag(writer, 4, value.volume)
    if (!value.createdUnix.equals(0.0)) DOUBLE.encodeWithTag(writer, 3, value.createdUnix)
    if (value.displayName != "") STRING.encodeWithTag(writer, 2, value.displayName)
    if (value.globalId != "") STRING.encodeWithTag(writer, 1, value.globalId)
  }

  override fun decode(reader: ProtoReader): ForwardedLoadSummary {
    var globalId = ""
    var displayName = ""
    var createdUnix = 0.0
    var volume = 0.0
    var numStems = 0L
    var numLogs = 0L
    var pickupLocationId = ""
    var pickupLocationName = ""
    val assortments = mutableListOf<ForwardedLoadAssortment>()
    val stemGlobalIds = mutableListOf<String>()
    var esriPolygonJson = ""
    val stemPoints = mutableListOf<ForwardedLoadStemPoint>()
    var period = ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_THIS_WEEK
    var vhStatus = ""
    var vhReportedVolume = 0.0
    // The value from reader.a() is handed to endMessageAndGetUnknownFields after the loop, so
    // those two calls bracket the whole tag loop.
    val unknownFields = reader.a()
    var nextTag = reader.b()
    while (nextTag != -1) {
      // Tags outside 1 to 15 go to readUnknownField instead of being dropped. If a scalar tag such
      // as 1 arrives twice, the second value is kept.
      when (nextTag) {
        1 -> globalId = STRING.decode(reader)
        2 -> displayName = STRING.decode(reader)
        3 -> createdUnix = DOUBLE.decode(reader)
        4 -> volume = DOUBLE.decode(reader)
        5 -> numStems = f.decode(reader)
        6 -> numLogs = f.decode(reader)
        7 -> pickupLocationId = STRING.decode(reader)
        8 -> pickupLocationName = STRING.decode(reader)
        // Each occurrence of tag 9, 10 or 12 appends one element, so three assortment entries on
        // the wire give a three-element list in wire order.
        9 -> assortments.add(ForwardedLoadAssortment.ADAPTER.decode(reader))
        10 -> stemGlobalIds.add(STRING.decode(reader))
        11 -> esriPolygonJson = STRING.decode(reader)
        12 -> stemPoints.add(ForwardedLoadStemPoint.ADAPTER.decode(reader))
        // A period number with no ForwardedLoadPeriod constant does not abort decoding. It is
        // recorded as an unknown varint field under tag 13, and period keeps its previous value,
        // which is FORWARDED_LOAD_PERIOD_THIS_WEEK unless an earlier tag 13 set it.
        13 -> try {
          period = ForwardedLoadPeriod.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
        }
        14 -> vhStatus = STRING.decode(reader)
        15 -> vhReportedVolume = DOUBLE.decode(reader)
        else -> reader.readUnknownField(nextTag)
      }
      nextTag = reader.b()
    }
    val unknownFields2 = reader.endMessageAndGetUnknownFields(unknownFields)
    return ForwardedLoadSummary(
      globalId = globalId,
      displayName = displayName,
      createdUnix = createdUnix,
      volume = volume,
      numStems = numStems,
      numLogs = numLogs,
      pickupLocationId = pickupLocationId,
      pickupLocationName = pickupLocationName,
      assortments = assortments,
      stemGlobalIds = stemGlobalIds,
      esriPolygonJson = esriPolygonJson,
      stemPoints = stemPoints,
      period = period,
      vhStatus = vhStatus,
      vhReportedVolume = vhReportedVolume,
      unknownFields = unknownFields2
    )
  }

  /**
   * Redaction returns the message unchanged, so no field of this type is removed.
   */
  override fun redact(value: ForwardedLoadSummary): ForwardedLoadSummary = value
}
