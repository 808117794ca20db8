/*
 * Converts PBForwardedLoadCandidate messages to and from protobuf bytes across twelve tags: ten
 * single values and two repeated lists of nested messages. A scalar is skipped when it holds its
 * default, while each list is passed to ADAPTER.h() of its element type on every call. The forward
 * and reverse encode methods write the same fields in mirrored order, encodedSize must add up
 * exactly those bytes, and decode starts every field at the skipped default so that a round trip
 * restores it.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

/** Protobuf adapter that reads and writes [PBForwardedLoadCandidate] messages; default values are not written. */
class PBForwardedLoadCandidateAdapter(fieldEncoding: f_2, kotlinClass: KClass<PBForwardedLoadCandidate>, syntax: ag):
        w<PBForwardedLoadCandidate>(fieldEncoding, kotlinClass, "type.googleapis.com/mobile.PBForwardedLoadCandidate", syntax, null, "mobile_viewmodels.proto"){
    /**
     * Writes tags in ascending order from 1 to 12, with value.a() written last.
     */
    override fun encode(writer: ab, value: PBForwardedLoadCandidate) {
        if (value.assortmentNumber != "") w.l.a(writer, 1, value.assortmentNumber)
        if (value.assortmentName != "") w.l.a(writer, 2, value.assortmentName)
        // Boxed equals on Double keeps -0.0 apart from 0.0, so -0.0 in any of the three double
        // fields is written and only 0.0 is skipped.
        if (!value.volume.equals(0.0)) w.j.a(writer, 3, value.volume)
        if (value.numStems != 0L) w.f.a(writer, 4, value.numStems)
        if (!value.remainingVolumeInOrder.equals(0.0)) w.j.a(writer, 5, value.remainingVolumeInOrder)
        if (value.forwardsAllRemaining) w.b.a(writer, 6, value.forwardsAllRemaining)
        if (value.isAutomaticMatch) w.b.a(writer, 7, value.isAutomaticMatch)
        if (value.defaultLineId != "") w.l.a(writer, 8, value.defaultLineId)
        // Unlike the scalars, the lists are not checked for emptiness here; the call through
        // ADAPTER.h() is made for every value.
        ForwardedLoadLineOption.ADAPTER.h().a(writer, 9, value.lineOptions)
        ForwardedLoadStemPoint.ADAPTER.h().a(writer, 10, value.stemPoints)
        if (value.assortmentGroup != "") w.l.a(writer, 11, value.assortmentGroup)
        if (!value.groupAllRemainingAt.equals(0.0)) w.j.a(writer, 12, value.groupAllRemainingAt)
        writer.a(value.a())
    }
    /**
     * The writer fills its output back to front, so the calls here run in exact reverse of the
     * forward encode: value.a() first, then tags 12 down to 1, with stemPoints written before
     * lineOptions.
     */
    override fun encode(writer: ae, value: PBForwardedLoadCandidate) {
        writer.a(value.a())
        if (!value.groupAllRemainingAt.equals(0.0)) w.j.a(writer, 12, value.groupAllRemainingAt)
        if (value.assortmentGroup != "") w.l.a(writer, 11, value.assortmentGroup)
        ForwardedLoadStemPoint.ADAPTER.h().a(writer, 10, value.stemPoints)
        ForwardedLoadLineOption.ADAPTER.h().a(writer, 9, value.lineOptions)
        if (value.defaultLineId != "") w.l.a(writer, 8, value.defaultLineId)
        if (value.isAutomaticMatch) w.b.a(writer, 7, value.isAutomaticMatch)
        if (value.forwardsAllRemaining) w.b.a(writer, 6, value.forwardsAllRemaining)
        if (!value.remainingVolumeInOrder.equals(0.0)) w.j.a(writer, 5, value.remainingVolumeInOrder)
        if (value.numStems != 0L) w.f.a(writer, 4, value.numStems)
        if (!value.volume.equals(0.0)) w.j.a(writer, 3, value.volume)
        if (value.assortmentName != "") w.l.a(writer, 2, value.assortmentName)
        if (value.assortmentNumber != "") w.l.a(writer, 1, value.assortmentNumber)
    }
    /**
     * Adds each field's size under the same conditions as both encode methods, including the two
     * list calls made for every value; if the conditions differed, the size would disagree with
     * the bytes written.
     */
    override fun encodedSize(value: PBForwardedLoadCandidate): Int {
        var size = value.a().e()
        if (value.assortmentNumber != "") size += w.l.a(1, value.assortmentNumber)
        if (value.assortmentName != "") size += w.l.a(2, value.assortmentName)
        if (!value.volume.equals(0.0)) size += w.j.a(3, value.volume)
        if (value.numStems != 0L) size += w.f.a(4, value.numStems)
        if (!value.remainingVolumeInOrder.equals(0.0)) size += w.j.a(5, value.remainingVolumeInOrder)
        if (value.forwardsAllRemaining) size += w.b.a(6, value.forwardsAllRemaining)
        if (value.isAutomaticMatch) size += w.b.a(7, value.isAutomaticMatch)
        if (value.defaultLineId != "") size += w.l.a(8, value.defaultLineId)
        size += ForwardedLoadLineOption.ADAPTER.h().a(9, value.lineOptions)
        size += ForwardedLoadStemPoint.ADAPTER.h().a(10, value.stemPoints)
        if (value.assortmentGroup != "") size += w.l.a(11, value.assortmentGroup)
        if (!value.groupAllRemainingAt.equals(0.0)) size += w.j.a(12, value.groupAllRemainingAt)
        return size
    }
    /**
     * The two lists start empty and grow as elements arrive, and every other field starts at the
     * default that encode skips.
     */
    override fun decode(reader: V): PBForwardedLoadCandidate {
        var assortmentNumber = ""
        var assortmentName = ""
        var volume = 0.0
        var numStems = 0L
        var remainingVolumeInOrder = 0.0
        var forwardsAllRemaining = false
        var isAutomaticMatch = false
        var defaultLineId = ""
        val lineOptions = mutableListOf<ForwardedLoadLineOption>()
        val stemPoints = mutableListOf<ForwardedLoadStemPoint>()
        var assortmentGroup = ""
        var groupAllRemainingAt = 0.0
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            if (tag == -1) break
            // A scalar tag seen twice keeps its last value, while each tag 9 or 10 decodes one
            // element and appends it. For example, two tag-9 entries and one tag-10 entry give
            // lists of sizes 2 and 1, in wire order. Unknown tags go to reader.a(tag) without
            // changing any field.
            when (tag) {
                1 -> assortmentNumber = w.l.a(reader)
                2 -> assortmentName = w.l.a(reader)
                3 -> volume = w.j.a(reader)
                4 -> numStems = w.f.a(reader)
                5 -> remainingVolumeInOrder = w.j.a(reader)
                6 -> forwardsAllRemaining = w.b.a(reader)
                7 -> isAutomaticMatch = w.b.a(reader)
                8 -> defaultLineId = w.l.a(reader)
                9 -> lineOptions += ForwardedLoadLineOption.ADAPTER.a(reader)
                10 -> stemPoints += ForwardedLoadStemPoint.ADAPTER.a(reader)
                11 -> assortmentGroup = w.l.a(reader)
                12 -> groupAllRemainingAt = w.j.a(reader)
                else -> reader.a(tag)
            }
        }
        // The last argument, built from the token taken before the loop, fills the constructor's
        // unknownFields parameter.
        return PBForwardedLoadCandidate(
            assortmentNumber,
            assortmentName,
            volume,
            numStems,
            remainingVolumeInOrder,
            forwardsAllRemaining,
            isAutomaticMatch,
            defaultLineId,
            lineOptions,
            stemPoints,
            assortmentGroup,
            groupAllRemainingAt,
            reader.a(token)
        )
    }

  /**
   * Returns the given instance unchanged.
   */
  override fun redact(value: PBForwardedLoadCandidate): PBForwardedLoadCandidate = value
}
