/*
 * Sizes, encodes and decodes PBLocationCallback messages whose two nested messages sit under tags
 * 1 and 2, delegating each to LocationStatus.ADAPTER or LocationData.ADAPTER. A null field is
 * never sized or written. Decode leaves a field null when its tag does not appear, so a null field
 * is still null after a round trip.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class PBLocationCallbackAdapter(enc: f, src: KClass<PBLocationCallback>, syn: ag) : w<PBLocationCallback>(enc, src, "type.googleapis.com/common.PBLocationCallback", syn, null, "db.proto") {

    // Encoded size; absent messages are left out
    override fun encodedSize(value: PBLocationCallback): Int {
        var tSize = value.a().e()
        // The size must match what the forward encode writes, because both apply the same null
        // checks to the same tags.
        if (value.locationStatus != null) tSize += LocationStatus.ADAPTER.a(1, value.locationStatus)
        if (value.locationData != null) tSize += LocationData.ADAPTER.a(2, value.locationData)
        return tSize
    }

    // Writes the fields in tag order, then the unknown fields
    override fun encode(writer: ab, value: PBLocationCallback) {
        if (value.locationStatus != null) LocationStatus.ADAPTER.a(writer, 1,value.locationStatus)
        if (value.locationData != null) LocationData.ADAPTER.a(writer, 2,value.locationData)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields from the last tag down
    override fun encode(writer: ae, value: PBLocationCallback) {
        writer.a(value.a())
        // Tag 2 is written before tag 1 here so that the reverse writer ends up with tag 1 first
        // in the finished bytes.
        if (value.locationData != null) LocationData.ADAPTER.a(writer,2,value.locationData)
        if (value.locationStatus != null) LocationStatus.ADAPTER.a(writer,1,value.locationStatus)

    }

    // Reads tags until the end of the message
    override fun decode(reader: V): PBLocationCallback {
        val unknownFields = reader.a();
        var locationStatus: LocationStatus? = null
        var locationData: LocationData? = null
        while (true) {
            val nextTag = reader.b()
            if (nextTag == -1) break
            when (nextTag) {
                // If a tag repeats, the later message replaces the earlier one.
                1 -> locationStatus = LocationStatus.ADAPTER.a(reader)
                2 -> locationData = LocationData.ADAPTER.a(reader)
                else -> reader.a(nextTag)
            }
        }
        return PBLocationCallback(locationStatus, locationData, reader.a(unknownFields))
    }

  override fun redact(value: PBLocationCallback): PBLocationCallback = value
}
