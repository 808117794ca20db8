/*
 * Holds an immutable proto3 Wire message carrying an optional LocationStatus and an optional
 * LocationData, either or both of which may be null. Equality, a hash cached in the Message base
 * and toString all treat null as absent. Serialization goes through the shared ADAPTER handed to
 * the base at construction.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class LocationStreamResponse(
        val locationStatus: LocationStatus? = null,
        val locationData: LocationData? = null,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY) : r<LocationStreamResponse, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LocationStreamResponse) return false
        if (a() != other.a()) return false
        if (locationStatus != other.locationStatus) return false
        if (locationData != other.locationData) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // A null field adds 0, so with a() hashing to h and both fields null the result is
            // h*37*37. If that comes out as 0, it is never kept as cached.
            result = result * 37 + (locationStatus?.hashCode() ?: 0)
            result = result * 37 + (locationData?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        if (locationStatus != null) builder.add("locationStatus=$locationStatus")
        if (locationData != null) builder.add("locationData=$locationData")
        // With both fields null this gives just LocationStreamResponse{}.
        return builder.joinToString(prefix = "LocationStreamResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<LocationStreamResponse> = LocationStreamResponseAdapter(f.LENGTH_DELIMITED, LocationStreamResponse::class, ag.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
