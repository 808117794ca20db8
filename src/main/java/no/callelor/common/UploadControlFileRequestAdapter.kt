/*
 * Maps UploadControlFileRequest to and from protobuf bytes. Each of the five fields is skipped on
 * encode when it equals its default (an empty string or ByteString.EMPTY), and decode starts from
 * those defaults, so omitted fields come back unchanged. encodedSize must use exactly the same
 * conditions as encode, or the length prefix written for a nested message will not match the bytes
 * that follow it.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import okio.ByteString.Companion.EMPTY
import kotlin.reflect.KClass

class UploadControlFileRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<UploadControlFileRequest>,
  syntax: Syntax
) : ProtoAdapter<UploadControlFileRequest>(
  fieldEncoding, 
  type, 
  "type.googleapis.com/common.UploadControlFileRequest", 
  syntax, 
  null, 
  "db.proto"
) {
  /**
   * Example: a 9-byte orgNum and 300 bytes of file data give 11 + (1 tag byte + 2 length-varint
   * bytes + 300) = 314 when the other fields are empty.
   */
  override fun encodedSize(value: UploadControlFileRequest): Int = value.unknownFields.size + 
      (if (value.orgNum != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum) else 0) + 
      (if (value.controlFileBytes != EMPTY) ProtoAdapter.BYTES.encodedSizeWithTag(2,
      value.controlFileBytes) else 0) + 
      (if (value.ssid != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.ssid) else 0) + 
      (if (value.cpuid != "") ProtoAdapter.STRING.encodedSizeWithTag(4, value.cpuid) else 0) + 
      (if (value.path != "") ProtoAdapter.STRING.encodedSizeWithTag(5, value.path) else 0) 

  override fun encode(writer: ProtoWriter, value: UploadControlFileRequest) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.controlFileBytes != EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
        value.controlFileBytes)
    if (value.ssid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ssid)
    if (value.cpuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cpuid)
    if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.path)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Unknown bytes go out first, then tags from 5 down to 1, because ReverseProtoWriter adds to the
   * front. The result reads in the same order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: UploadControlFileRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.path)
    if (value.cpuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cpuid)
    if (value.ssid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ssid)
    if (value.controlFileBytes != EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
        value.controlFileBytes)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): UploadControlFileRequest {
    var orgNum: String = ""
    var controlFileBytes: ByteString = ByteString.EMPTY
    var ssid: String = ""
    var cpuid: String = ""
    var path: String = ""
    // Tags other than 1 to 5 are collected into unknownFields. If a tag repeats, the field keeps
    // its last value.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> controlFileBytes = ProtoAdapter.BYTES.decode(reader)
        3 -> ssid = ProtoAdapter.STRING.decode(reader)
        4 -> cpuid = ProtoAdapter.STRING.decode(reader)
        5 -> path = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return UploadControlFileRequest(
      orgNum = orgNum,
      controlFileBytes = controlFileBytes,
      ssid = ssid,
      cpuid = cpuid,
      path = path,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: UploadControlFileRequest): UploadControlFileRequest = value
}
