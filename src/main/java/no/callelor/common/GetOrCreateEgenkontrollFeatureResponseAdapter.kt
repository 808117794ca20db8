/*
 * Encodes and decodes GetOrCreateEgenkontrollFeatureResponse, nesting a PBFeature under tag 1
 * through PBFeature.ADAPTER and a collection name string under tag 2. A null feature and an empty
 * name count as defaults: the size count and both writers skip them, and decode leaves them as
 * null and "" when their tags are absent. The nested feature is sized, written and read by its own
 * adapter.
 */
package no.callelor.common

import kotlin.reflect.KClass

class GetOrCreateEgenkontrollFeatureResponseAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kc: KClass<GetOrCreateEgenkontrollFeatureResponse>,
   syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<GetOrCreateEgenkontrollFeatureResponse>(fieldEncoding, kc,
    "type.googleapis.com/common.GetOrCreateEgenkontrollFeatureResponse", syntax, null, "db.proto") {
   override fun encodedSize(value: GetOrCreateEgenkontrollFeatureResponse): Int {
    var size = value.a().e()
    // Only a non-null feature is sized, so null stays out of both the count and the output.
    if (value.feature != null) size += PBFeature.ADAPTER.a(1, value.feature)
    if (value.collectionName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2,
        value.collectionName)
    return size
  }

   override fun encode(writer: com.squareup.wire.ProtoWriter, value: GetOrCreateEgenkontrollFeatureResponse) {
    // The null check matches the one in encodedSize; if the two differ, the size no longer matches
    // the written bytes.
    if (value.feature != null) PBFeature.ADAPTER.a(writer, 1, value.feature)
    if (value.collectionName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2,
        value.collectionName)
    writer.a(value.a())
  }

   /**
    * Tag 2 is written before tag 1, the reverse of the forward encode, because this writer builds
    * its output from the end.
    */
   override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: GetOrCreateEgenkontrollFeatureResponse) {
    writer.a(value.a())
    if (value.collectionName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2,
        value.collectionName)
    if (value.feature != null) PBFeature.ADAPTER.a(writer, 1, value.feature)
  }

   override fun decode(reader: com.squareup.wire.ProtoReader): GetOrCreateEgenkontrollFeatureResponse {
    // null stands for an absent feature, and it stays null unless tag 1 appears.
    var feature: PBFeature? = null
    var collectionName: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // A repeated tag 1 replaces the earlier feature with the last one decoded.
        1 -> feature = PBFeature.ADAPTER.a(reader)
        2 -> collectionName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> {
          reader.a(tag)
        }
      }
    }
    return GetOrCreateEgenkontrollFeatureResponse(
      feature = feature,
      collectionName = collectionName,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same response, nested feature included, without any change.
   */
  override fun redact(value: GetOrCreateEgenkontrollFeatureResponse): GetOrCreateEgenkontrollFeatureResponse = value
}
