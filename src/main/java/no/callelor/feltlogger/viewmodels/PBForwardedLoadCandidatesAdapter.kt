/*
 * Converts PBForwardedLoadCandidates to and from the protobuf wire format, registered under the
 * type URL type.googleapis.com/mobile.PBForwardedLoadCandidates. encodedSize, the forward encode
 * and the reverse encode must stay in step: they use the same field numbers 1 to 10 and the same
 * skip conditions. A field left out of one of them must be left out of all three, or the computed
 * size will not match the bytes written. Decoding starts each field at its proto3 default,
 * overwrites or appends per tag, and then rebuilds the message through its constructor.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import kotlin.reflect.KClass
import no.callelor.common.PickupLocation

class PBForwardedLoadCandidatesAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kc: KClass<PBForwardedLoadCandidates>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<PBForwardedLoadCandidates> (
    fieldEncoding,
    kc,
    "type.googleapis.com/mobile.PBForwardedLoadCandidates",
    syntax,
    null,
    "mobile_viewmodels.proto"
) {
  /**
   * Sums the value from value.a().e() and the size of each field. The two repeated fields are
   * added unconditionally, and the scalars are added only when they differ from their default.
   */
  override fun encodedSize(value: PBForwardedLoadCandidates): Int {
    var size = 0
    size += value.a().e()
    size += PBForwardedLoadCandidate.ADAPTER.h().a(1, value.candidates)
    size += PickupLocation.ADAPTER.h().a(2,
        value.pickupLocations)
    if (value.defaultPickupLocationId != "") size += com.squareup.wire.ProtoAdapter.l.a(3, value.defaultPickupLocationId)
    // Compares with Double.equals rather than ==, so -0.0 counts as non-default and is included
    // while 0.0 is skipped; NaN is also included. Field 9 uses the same test.
    if (!value.totalVolume.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j.a(4, value.totalVolume)
    if (value.numStems != 0L) size += com.squareup.wire.ProtoAdapter.f.a(5, value.numStems)
    if (value.numLogs != 0L) size += com.squareup.wire.ProtoAdapter.f.a(6, value.numLogs)
    if (value.canCreate != false) size += com.squareup.wire.ProtoAdapter.b.a(7, value.canCreate)
    if (value.cannotCreateReason != "") size += com.squareup.wire.ProtoAdapter.l.a(8, value.cannotCreateReason)
    if (!value.stemGridWidthMeters.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j.a(9, value.stemGridWidthMeters)
    if (value.gridMismatchLoadCount != 0) size += com.squareup.wire.ProtoAdapter.c.a(10, value.gridMismatchLoadCount)
    return size
  }

  /**
   * Writes the fields in ascending number order 1 to 10, then writes the value from value.a()
   * last.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: PBForwardedLoadCandidates) {
    PBForwardedLoadCandidate.ADAPTER.h().a(writer, 1, value.candidates)
    PickupLocation.ADAPTER.h().a(writer, 2,
        value.pickupLocations)
    if (value.defaultPickupLocationId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3,
        value.defaultPickupLocationId)
    if (!value.totalVolume.equals(0.0)) com.squareup.wire.ProtoAdapter.j.a(writer, 4, value.totalVolume)
    if (value.numStems != 0L) com.squareup.wire.ProtoAdapter.f.a(writer, 5, value.numStems)
    if (value.numLogs != 0L) com.squareup.wire.ProtoAdapter.f.a(writer, 6, value.numLogs)
    if (value.canCreate != false) com.squareup.wire.ProtoAdapter.b.a(writer, 7, value.canCreate)
    if (value.cannotCreateReason != "") com.squareup.wire.ProtoAdapter.l.a(writer, 8, value.cannotCreateReason)
    if (!value.stemGridWidthMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j.a(writer, 9, value.stemGridWidthMeters)
    if (value.gridMismatchLoadCount != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 10, value.gridMismatchLoadCount)
    writer.a(value.a())
  }

  /**
   * ReverseProtoWriter builds its output from the end backwards, so this method issues the forward
   * encode's writes in exactly the opposite order: a() first, then field 10 down to field 1.
   * Keeping this mirror keeps both encoders producing the same byte order.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PBForwardedLoadCandidates) {
    writer.a(value.a())
    if (value.gridMismatchLoadCount != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 10, value.gridMismatchLoadCount)
    if (!value.stemGridWidthMeters.equals(0.0)) com.squareup.wire.ProtoAdapter.j.a(writer, 9, value.stemGridWidthMeters)
    if (value.cannotCreateReason != "") com.squareup.wire.ProtoAdapter.l.a(writer, 8, value.cannotCreateReason)
    if (value.canCreate != false) com.squareup.wire.ProtoAdapter.b.a(writer, 7, value.canCreate)
    if (value.numLogs != 0L) com.squareup.wire.ProtoAdapter.f.a(writer, 6, value.numLogs)
    if (value.numStems != 0L) com.squareup.wire.ProtoAdapter.f.a(writer, 5, value.numStems)
    if (!value.totalVolume.equals(0.0)) com.squareup.wire.ProtoAdapter.j.a(writer, 4, value.totalVolume)
    if (value.defaultPickupLocationId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3,
        value.defaultPickupLocationId)
    PickupLocation.ADAPTER.h().a(writer, 2,
        value.pickupLocations)
    PBForwardedLoadCandidate.ADAPTER.h().a(writer, 1, value.candidates)
  }

  /**
   * Lists start empty and scalars start at their defaults, so a field missing from the input
   * decodes the same as one sent with an empty list, empty string, 0 or false.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): PBForwardedLoadCandidates {
    val candidates = mutableListOf<PBForwardedLoadCandidate>()
    val pickupLocations = mutableListOf<PickupLocation>()
    var defaultPickupLocationId: String = ""
    var totalVolume: Double = 0.0
    var numStems: Long = 0L
    var numLogs: Long = 0L
    var canCreate: Boolean = false
    var cannotCreateReason: String = ""
    var stemGridWidthMeters: Double = 0.0
    var gridMismatchLoadCount: Int = 0
    // The value from reader.a() here is passed to reader.a(token) after the loop, so these two
    // calls bracket the field loop and must stay paired around it.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // A tag of -1 ends this message's fields and is the only way out of the loop.
      if (tag == -1) break
      when (tag) {
        // Repeated fields append one element per occurrence, so three tag-1 entries yield a
        // three-element list in input order. Scalar tags overwrite instead, so if tag 4 appears
        // twice the last value wins.
        1 -> candidates.add(PBForwardedLoadCandidate.ADAPTER.a(reader))
        2 -> pickupLocations.add(PickupLocation.ADAPTER.a(reader))
        3 -> defaultPickupLocationId = com.squareup.wire.ProtoAdapter.l.a(reader)
        4 -> totalVolume = com.squareup.wire.ProtoAdapter.j.a(reader)
        5 -> numStems = com.squareup.wire.ProtoAdapter.f.a(reader)
        6 -> numLogs = com.squareup.wire.ProtoAdapter.f.a(reader)
        7 -> canCreate = com.squareup.wire.ProtoAdapter.b.a(reader)
        8 -> cannotCreateReason = com.squareup.wire.ProtoAdapter.l.a(reader)
        9 -> stemGridWidthMeters = com.squareup.wire.ProtoAdapter.j.a(reader)
        // Tags outside 1 to 10 are not mapped to any field and go to reader.a(tag).
        10 -> gridMismatchLoadCount = com.squareup.wire.ProtoAdapter.c.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    // The mutable lists built above are passed to the constructor as they are.
    return PBForwardedLoadCandidates(
      candidates = candidates,
      pickupLocations = pickupLocations,
      defaultPickupLocationId = defaultPickupLocationId,
      totalVolume = totalVolume,
      numStems = numStems,
      numLogs = numLogs,
      canCreate = canCreate,
      cannotCreateReason = cannotCreateReason,
      stemGridWidthMeters = stemGridWidthMeters,
      gridMismatchLoadCount = gridMismatchLoadCount,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance unchanged, so redaction clears no field of this message.
   */
  override fun redact(value: PBForwardedLoadCandidates): PBForwardedLoadCandidates = value
}
