/*
 * Converts GetAttachmentRequest to and from proto3 bytes through Wire's ProtoAdapter, with three
 * string fields under tags 1 to 3. encodedSize and both encode overloads skip any field equal to
 * "", so their conditions must stay in step or the computed size will not match what is written.
 * decode puts each skipped field back as "", so an empty string and an absent field read back the
 * same.
 */
package no.callelor.common

import kotlin.reflect.KClass

class GetAttachmentRequestAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kc: KClass<GetAttachmentRequest>,
   syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<GetAttachmentRequest>(fieldEncoding, kc,
    "type.googleapis.com/common.GetAttachmentRequest", syntax, null, "db.proto") {
   /**
    * Starts from value.a().e() and adds one l_3 term per non-empty field; for collection "x" with
    * globalId and fileName empty, only the tag 1 term is added.
    */
   override fun encodedSize(value: GetAttachmentRequest): Int {
    var size = value.a().e()
    if (value.collection != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.collection)
    if (value.globalId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.globalId)
    if (value.fileName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.fileName)
    return size
  }

   override fun encode(writer: com.squareup.wire.ProtoWriter, value: GetAttachmentRequest) {
    if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1,
        value.collection)
    if (value.globalId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.globalId)
    if (value.fileName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.fileName)
    writer.a(value.a())
  }

   /**
    * The reverse writer builds its output from the end, so the calls run in the opposite order of
    * the forward overload, writer.a first and then tags 3, 2, 1, and the bytes come out in the
    * same order.
    */
   override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: GetAttachmentRequest) {
    writer.a(value.a())
    if (value.fileName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.fileName)
    if (value.globalId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.globalId)
    if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1,
        value.collection)
  }

   override fun decode(reader: com.squareup.wire.ProtoReader): GetAttachmentRequest {
    var collection: String = ""
    var globalId: String = ""
    var fileName: String = ""
    val token = reader.a()
    while (true) {
      // A tag of -1 from reader.b() ends the loop; if a tag repeats, the last value read wins.
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> collection = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> globalId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> fileName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> {
          // Tags other than 1 to 3 are passed to reader.a(tag), and the loop then reads the next
          // tag.
          reader.a(tag)
        }
      }
    }
    return GetAttachmentRequest(
      collection = collection,
      globalId = globalId,
      fileName = fileName,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance with every field left in place.
   */
  override fun redact(value: GetAttachmentRequest): GetAttachmentRequest = value
}
