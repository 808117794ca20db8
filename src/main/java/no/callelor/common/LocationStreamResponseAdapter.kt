/*
 * Encodes and decodes LocationStreamResponse in proto3 binary form, writing locationStatus as
 * field 1 and locationData as field 2 through their own ADAPTERs and leaving out any null field.
 * decode starts both at null, so a field missing from the input stays null. It then rebuilds the
 * message with the reader's a(unknownFields) result as the unknownFields argument.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class LocationStreamResponseAdapter(
        fieldEncoding: f,
        type: KClass<LocationStreamResponse>,
        syntax: ag
) : w<LocationStreamResponse>(fieldEncoding, type, "type.googleapis.com/common.LocationStreamResponse", syntax, null, "db.proto") {
    override fun encodedSize(value: LocationStreamResponse): Int {
        var size = value.a().e()
        // Each null test here must match the ones in both encode methods; counting a field that
        // encode skips, or the reverse, makes the size disagree with the bytes written.
        if (value.locationStatus != null) size += LocationStatus.ADAPTER.a(1, value.locationStatus)
        if (value.locationData != null) size += LocationData.ADAPTER.a(2, value.locationData)
        return size
    }

    override fun encode(writer: ab, value: LocationStreamResponse) {
        if (value.locationStatus != null) LocationStatus.ADAPTER.a(writer, 1, value.locationStatus)
        if (value.locationData != null) LocationData.ADAPTER.a(writer, 2, value.locationData)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in reverse order.
    override fun encode(writer: ae, value: LocationStreamResponse) {
        writer.a(value.a())
        if (value.locationData != null) LocationData.ADAPTER.a(writer, 2, value.locationData)
        if (value.locationStatus != null) LocationStatus.ADAPTER.a(writer, 1, value.locationStatus)
    }

    override fun decode(reader: V): LocationStreamResponse {
        var locationStatus: LocationStatus? = null
        var locationData: LocationData? = null
        val unknownFields = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                1 -> locationStatus = LocationStatus.ADAPTER.a(reader)
                // Each occurrence of tag 2 replaces the previous locationData instead of merging
                // into it.
                2 -> locationData = LocationData.ADAPTER.a(reader)
                -1 -> break
                // Keep unrecognized fields
                else -> reader.a(tag)
            }
        }
        return LocationStreamResponse(locationStatus, locationData, reader.a(unknownFields))
    }

  /**
   * The same instance is returned, so no field is cleared.
   */
  override fun redact(value: LocationStreamResponse): LocationStreamResponse = value
}
