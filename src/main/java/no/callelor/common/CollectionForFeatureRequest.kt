/*
 * Holds a feature string and an orgNum string as a proto3 message and converts it to and from
 * protobuf bytes through the companion ADAPTER, which sizes, writes and reads them as tags 1 and
 * 2. A field equal to its default is left out when encoding and comes back as that default when
 * decoding. Instances are immutable, and decode assembles a fresh one from the tags it reads.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import no.callelor.common.WireInternal as b
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class CollectionForFeatureRequest(
    val feature: String = "",
    val orgNum: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<CollectionForFeatureRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * A difference in a() alone makes two requests unequal even when feature and orgNum match, which
   * keeps equals consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CollectionForFeatureRequest) return false
    if (a() != other.a()) return false
    if (feature != other.feature) return false
    if (orgNum != other.orgNum) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means "not computed". feature is folded in before
   * orgNum, so the order of fields affects the result.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + feature.hashCode()
      result = result * 37 + orgNum.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """feature=${b.a(feature)}"""
    result += """orgNum=${b.a(orgNum)}"""
    return result.joinToString(prefix = "CollectionForFeatureRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<CollectionForFeatureRequest> = object : w<CollectionForFeatureRequest>(
      f.LENGTH_DELIMITED, 
      CollectionForFeatureRequest::class, 
      "type.googleapis.com/common.CollectionForFeatureRequest", 
      ag.PROTO_3, 
      null, 
      "db.proto"
    ) {
      override fun redact(value: CollectionForFeatureRequest): CollectionForFeatureRequest = value

      // The skip tests here must stay identical to those in both encode overloads; a mismatch
      // would make the computed size disagree with what is actually written.
      override fun encodedSize(value: CollectionForFeatureRequest): Int {
        var size = value.a().e()
        if (value.feature != "") size += w.l_3.a(1, value.feature)
        if (value.orgNum != "") size += w.l_3.a(2, value.orgNum)
        return size
      }

      override fun encode(writer: ab, value: CollectionForFeatureRequest) {
        if (value.feature != "") w.l_3.a(writer, 1, value.feature)
        if (value.orgNum != "") w.l_3.a(writer, 2, value.orgNum)
        writer.a(value.a())
      }

      // ReverseProtoWriter fills its output from the end backwards, so these steps run opposite to
      // the forward encode and the finished bytes still read tag 1, then tag 2, then the a() part.
      override fun encode(writer: ae, value: CollectionForFeatureRequest) {
        writer.a(value.a())
        if (value.orgNum != "") w.l_3.a(writer, 2, value.orgNum)
        if (value.feature != "") w.l_3.a(writer, 1, value.feature)
      }

      override fun decode(reader: V): CollectionForFeatureRequest {
        var feature: String = ""
        var orgNum: String = ""
        // Read tags until the end of the message; unrecognised tags are kept as unknown fields.
        val token = reader.a()
        while (true) {
          val tag = reader.b()
          if (tag == -1) break
          // A tag seen more than once overwrites the earlier value, so the last occurrence wins.
          when (tag) {
            1 -> feature = w.l_3.a(reader)
            2 -> orgNum = w.l_3.a(reader)
            else -> reader.a(tag)
          }
        }
        val unknownFields = reader.a(token)
        return CollectionForFeatureRequest(
          feature = feature,
          orgNum = orgNum,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Asking for a builder always throws; new values come from the constructor or from decode.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
