/*
 * Holds an optional PBFeature and a collection name, with the shared ADAPTER passed to the base
 * Message constructor for encoding. equals and hashCode both read a() first, then feature and then
 * collectionName. toString shows only the two named fields. newBuilder always throws, so a changed
 * copy has to be made through the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class GetOrCreateEgenkontrollFeatureResponse(
  val feature: PBFeature? = null,
  val collectionName: String = "",
  unknownFields: okio.ByteString =
      okio.ByteString.EMPTY
) : com.squareup.wire.Message<GetOrCreateEgenkontrollFeatureResponse, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOrCreateEgenkontrollFeatureResponse) return false
    if (a() != other.a()) return false
    // Uses PBFeature's own equals: two nulls match, and a null never matches a non-null.
    if (feature != other.feature) return false
    if (collectionName != other.collectionName) return false
    return true
  }

  /**
   * The result is cached in super.hashCode with 0 meaning not computed, so a hash that comes out
   * as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // A null feature adds 0, so null and a feature whose hashCode is 0 hash alike. equals still
      // tells them apart.
      result = result * 37 + (feature?.hashCode() ?: 0)
      result = result * 37 + collectionName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // feature is left out of the text when null, but collectionName is always printed, even when
    // empty.
    if (feature != null) result += """feature=$feature"""
    result += """collectionName=${b.a(collectionName)}"""
    return result.joinToString(prefix = "GetOrCreateEgenkontrollFeatureResponse{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<GetOrCreateEgenkontrollFeatureResponse> =
        GetOrCreateEgenkontrollFeatureResponseAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      GetOrCreateEgenkontrollFeatureResponse::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
