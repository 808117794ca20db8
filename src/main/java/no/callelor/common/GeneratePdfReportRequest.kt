/*
 * Immutable protobuf message carrying an optional nested PBFeature, two strings and a lat/lng pair
 * of doubles, with ADAPTER doing all byte conversion. The class adds value equality, a hash cached
 * in the base class and a string form. Because newBuilder always throws, a changed value needs a
 * new instance from the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w
import okio.ByteString as f

public class GeneratePdfReportRequest(
    public val pbFeature: PBFeature? = null,
    public val collection: String = "",
    public val orgNum: String = "",
    public val lat: Double = 0.0,
    public val lng: Double = 0.0,
    unknownFields: f = okio.ByteString.EMPTY
) : r<GeneratePdfReportRequest, Nothing>(ADAPTER, unknownFields) {
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GeneratePdfReportRequest) return false
        if (this.a() != other.a()) return false
        // pbFeature is compared through its own equals, and two nulls count as equal.
        if (pbFeature != other.pbFeature) return false
        if (collection != other.collection) return false
        if (orgNum != other.orgNum) return false
        if (lat != other.lat) return false
        if (lng != other.lng) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class field; 0 means not yet computed
        if (super.hashCode == 0) {
            var result = this.a().hashCode()
            // A null pbFeature adds 0, so at this step the running value is only scaled by 37.
            result = result * 37 + (pbFeature?.hashCode() ?: 0)
            result = result * 37 + collection.hashCode()
            result = result * 37 + orgNum.hashCode()
            result = result * 37 + lat.hashCode()
            result = result * 37 + lng.hashCode()
            super.hashCode = result
        }
        return super.hashCode
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // pbFeature is left out entirely when null, while the other four fields are always listed,
        // so a default instance shows collection, orgNum, lat=0.0 and lng=0.0.
        if (pbFeature != null) result += """pbFeature=$pbFeature"""
        result += """collection=${b.a(collection)}"""
        result += """orgNum=${b.a(orgNum)}"""
        result += """lat=$lat"""
        result += """lng=$lng"""
        return result.joinToString(prefix = "GeneratePdfReportRequest{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: w<GeneratePdfReportRequest> = GeneratePdfReportRequestAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            GeneratePdfReportRequest::class,
            ag.PROTO_3
        )
        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
