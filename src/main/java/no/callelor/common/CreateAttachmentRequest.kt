/*
 * Holds five strings, collection, globalId, fileName, fileType and path, as a proto3 message on
 * tags 1 to 5, along with its Wire adapter. Every field uses ProtoAdapter.l_3 and the same
 * non-empty test, so an empty string is never written and decodes back as "". equals and hashCode
 * both take in a() along with the fields, which keeps equal instances hashing alike. Decoding
 * rebuilds through the constructor because newBuilder always throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * All five fields default to "", matching both the encoders' skip test and decode's starting
 * values.
 */
class CreateAttachmentRequest(
    val collection: String = "",

    val globalId: String = "",

    val fileName: String = "",

    val fileType: String = "",

    val path: String = "",

    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<CreateAttachmentRequest, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateAttachmentRequest) return false
    // Instances with identical strings but different a() values compare unequal.
    if (a() != other.a()) return false
    if (collection != other.collection) return false
    if (globalId != other.globalId) return false
    if (fileName != other.fileName) return false
    if (fileType != other.fileType) return false
    if (path != other.path) return false
    return true
  }

  override fun hashCode(): Int {
    // cached hash, 0 until first computed
    var result = super.hashCode
    if (result == 0) {
      // The total works out to ((((h*37+c)*37+g)*37+f)*37+t)*37+p, where h is a().hashCode() and
      // c, g, f, t, p are the field hashes in declaration order, wrapping on Int overflow; a total
      // of exactly 0 is not cached.
      result = a().hashCode()
      result = result * 37 + collection.hashCode()
      result = result * 37 + globalId.hashCode()
      result = result * 37 + fileName.hashCode()
      result = result * 37 + fileType.hashCode()
      result = result * 37 + path.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """collection=${b.a(collection)}"""
    result += """globalId=${b.a(globalId)}"""
    result += """fileName=${b.a(fileName)}"""
    result += """fileType=${b.a(fileType)}"""
    result += """path=${b.a(path)}"""
    // Every field is listed, each through b.a, in declaration order inside
    // CreateAttachmentRequest{ and }.
    return result.joinToString(prefix = "CreateAttachmentRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<CreateAttachmentRequest> = object :
        com.squareup.wire.ProtoAdapter<CreateAttachmentRequest>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      CreateAttachmentRequest::class, 
      "type.googleapis.com/common.CreateAttachmentRequest", 
      com.squareup.wire.Syntax.PROTO_3, 
      null, 
      "db.proto"
    ) {
      // Nothing is redacted; the argument itself is returned.
      override fun redact(value: CreateAttachmentRequest): CreateAttachmentRequest = value

      // encoded size; fields holding their default value are skipped
      override fun encodedSize(value: CreateAttachmentRequest): Int {
        // For example, with only path set, the size is a().e() plus the single tag 5 entry; these
        // tests must stay in step with both encode overloads.
        var size = value.a().e()
        if (value.collection != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.collection)
        if (value.globalId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.globalId)
        if (value.fileName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.fileName)
        if (value.fileType != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.fileType)
        if (value.path != "") size += com.squareup.wire.ProtoAdapter.l_3.a(5, value.path)
        return size
      }

      override fun encode(writer: com.squareup.wire.ProtoWriter, value: CreateAttachmentRequest) {
        if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collection)
        if (value.globalId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.globalId)
        if (value.fileName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.fileName)
        if (value.fileType != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.fileType)
        if (value.path != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.path)
        // Appended after the five tags, so the a() data ends the output.
        writer.a(value.a())
      }

      // reverse writer: unknown fields first, then tags in descending order
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: CreateAttachmentRequest) {
        // Walks down from tag 5 to tag 1, so the finished bytes list the tags in the same
        // ascending order as the forward encode.
        writer.a(value.a())
        if (value.path != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.path)
        if (value.fileType != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.fileType)
        if (value.fileName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.fileName)
        if (value.globalId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.globalId)
        if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collection)
      }

      override fun decode(reader: com.squareup.wire.ProtoReader): CreateAttachmentRequest {
        // Starting at "" means a field missing from the input decodes to the same value the
        // encoders would have skipped.
        var collection: String = ""
        var globalId: String = ""
        var fileName: String = ""
        var fileType: String = ""
        var path: String = ""
        val token = reader.a()
        while (true) {
          val tag = reader.b()
          // -1 from reader.b() ends the loop; unrecognised tags go to reader.a(tag), and a
          // repeated known tag keeps its last value.
          if (tag == -1) break
          when (tag) {
            1 -> collection = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            2 -> globalId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            3 -> fileName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            4 -> fileType = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            5 -> path = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            else -> reader.a(tag)
          }
        }
        // Pairs with the token taken from reader.a() before the loop; the result is stored as
        // unknownFields.
        val unknownFields = reader.a(token)
        return CreateAttachmentRequest(
          collection = collection,
          globalId = globalId,
          fileName = fileName,
          fileType = fileType,
          path = path,
          unknownFields = unknownFields
        )
      }
    }

    /**
     * Fixed at 0 under the Java serialization naming convention.
     */
    private const val serialVersionUID: Long = 0L
  }

  /**
   * Throws UnsupportedOperationException on every call; the builder type is Nothing.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
