/*
 * Converts ForwardedLoadAssortment values to and from protobuf bytes across nine tagged fields,
 * each a string, a double or a boolean. The two encode methods write the same fields under the
 * same skip rules, one in ascending and one in descending tag order, and encodedSize must add up
 * exactly what they write. decode starts every field at the value that encode skips, so a skipped
 * field comes back unchanged after a round trip.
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

/** Protobuf adapter that reads and writes [ForwardedLoadAssortment] messages; default values are not written. */
class PBForwardedLoadAssortmentAdapter(fieldEncoding: f_2, kotlinClass: KClass<ForwardedLoadAssortment>, syntax: ag):
        w<ForwardedLoadAssortment>(fieldEncoding, kotlinClass, "type.googleapis.com/mobile.PBForwardedLoadAssortment", syntax, null, "mobile_viewmodels.proto"){
    /**
     * Writes tags 1 to 9 in ascending order, then value.a() last; an empty string, a false flag or
     * a volume of 0.0 is left out entirely.
     */
    override fun encode(writer: ab, value: ForwardedLoadAssortment) {
        if (value.assortmentNumber != "") w.l.a(writer, 1, value.assortmentNumber)
        if (value.assortmentName != "") w.l.a(writer, 2, value.assortmentName)
        // Boxed equals on Double tells -0.0 apart from 0.0, so a volume of -0.0 is still written
        // while 0.0 is skipped.
        if (!value.volume.equals(0.0)) w.j.a(writer, 3, value.volume)
        if (value.lineId != "") w.l.a(writer, 4, value.lineId)
        if (value.buyer != "") w.l.a(writer, 5, value.buyer)
        if (value.connectedTradeOrderId != "") w.l.a(writer, 6, value.connectedTradeOrderId)
        if (value.mappingStatus != "") w.l.a(writer, 7, value.mappingStatus)
        if (value.reportedToVh) w.b.a(writer, 8, value.reportedToVh)
        if (value.vhStatus != "") w.l.a(writer, 9, value.vhStatus)
        writer.a(value.a())
    }
    /**
     * The reverse writer builds its output back to front, so the calls here run in the exact
     * opposite order of the forward encode: value.a() first, then tags 9 down to 1.
     */
    override fun encode(writer: ae, value: ForwardedLoadAssortment) {
        writer.a(value.a())
        if (value.vhStatus != "") w.l.a(writer, 9, value.vhStatus)
        if (value.reportedToVh) w.b.a(writer, 8, value.reportedToVh)
        if (value.mappingStatus != "") w.l.a(writer, 7, value.mappingStatus)
        if (value.connectedTradeOrderId != "") w.l.a(writer, 6, value.connectedTradeOrderId)
        if (value.buyer != "") w.l.a(writer, 5, value.buyer)
        if (value.lineId != "") w.l.a(writer, 4, value.lineId)
        if (!value.volume.equals(0.0)) w.j.a(writer, 3, value.volume)
        if (value.assortmentName != "") w.l.a(writer, 2, value.assortmentName)
        if (value.assortmentNumber != "") w.l.a(writer, 1, value.assortmentNumber)
    }
    /**
     * Starts from value.a().e() and adds each field's size under the very same conditions the
     * encode methods use; if they differed, a length prefix would disagree with the bytes actually
     * written.
     */
    override fun encodedSize(value: ForwardedLoadAssortment): Int {
        var size = value.a().e()
        if (value.assortmentNumber != "") size += w.l.a(1, value.assortmentNumber)
        if (value.assortmentName != "") size += w.l.a(2, value.assortmentName)
        if (!value.volume.equals(0.0)) size += w.j.a(3, value.volume)
        if (value.lineId != "") size += w.l.a(4, value.lineId)
        if (value.buyer != "") size += w.l.a(5, value.buyer)
        if (value.connectedTradeOrderId != "") size += w.l.a(6, value.connectedTradeOrderId)
        if (value.mappingStatus != "") size += w.l.a(7, value.mappingStatus)
        if (value.reportedToVh) size += w.b.a(8, value.reportedToVh)
        if (value.vhStatus != "") size += w.l.a(9, value.vhStatus)
        return size
    }
    /**
     * The locals start at the defaults encode omits, so an absent tag leaves its field at an empty
     * string, 0.0 or false.
     */
    override fun decode(reader: V): ForwardedLoadAssortment {
        var assortmentNumber = ""
        var assortmentName = ""
        var volume = 0.0
        var lineId = ""
        var buyer = ""
        var connectedTradeOrderId = ""
        var mappingStatus = ""
        var reportedToVh = false
        var vhStatus = ""
        val token = reader.a()
        while (true) {
            // A tag of -1 ends the loop. A tag seen twice overwrites the earlier value, so the
            // last one wins, and tags outside 1 to 9 go to reader.a(tag) without changing any
            // field.
            val tag = reader.b()
            if (tag == -1) break
            when (tag) {
                1 -> assortmentNumber = w.l.a(reader)
                2 -> assortmentName = w.l.a(reader)
                3 -> volume = w.j.a(reader)
                4 -> lineId = w.l.a(reader)
                5 -> buyer = w.l.a(reader)
                6 -> connectedTradeOrderId = w.l.a(reader)
                7 -> mappingStatus = w.l.a(reader)
                8 -> reportedToVh = w.b.a(reader)
                9 -> vhStatus = w.l.a(reader)
                else -> reader.a(tag)
            }
        }
        // The token taken before the loop is handed back to reader.a after it, and that result
        // becomes the last constructor argument.
        return ForwardedLoadAssortment(
            assortmentNumber,
            assortmentName,
            volume,
            lineId,
            buyer,
            connectedTradeOrderId,
            mappingStatus,
            reportedToVh,
            vhStatus,
            reader.a(token)
        )
    }

  override fun redact(value: ForwardedLoadAssortment): ForwardedLoadAssortment = value
}
