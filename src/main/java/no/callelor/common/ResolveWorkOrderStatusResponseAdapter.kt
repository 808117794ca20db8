/*
 * Converts ResolveWorkOrderStatusResponse to and from protobuf bytes for Wire, registered under
 * the common.ResolveWorkOrderStatusResponse type URL with db.proto as its source. Size, forward
 * encode and reverse encode share one rule: a field is written only when it differs from its
 * proto3 default of false or empty. decode starts every field at that default and overwrites it
 * for each tag it meets, so fields that were skipped come back unchanged. Unknown tags are
 * gathered and handed to the message, which writes them again on encode.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class ResolveWorkOrderStatusResponseAdapter internal constructor(fieldEncoding: FieldEncoding, type
    : KClass<ResolveWorkOrderStatusResponse>, syntax: Syntax) :
    ProtoAdapter<ResolveWorkOrderStatusResponse>(fieldEncoding, type,
    "type.googleapis.com/common.ResolveWorkOrderStatusResponse", syntax, null, "db.proto") {
  /**
   * Starts from the raw unknown-field bytes because encode appends them verbatim. Any check added
   * here must match the ones in both encode methods, or the declared size will not match the bytes
   * written.
   */
  override fun encodedSize(value: ResolveWorkOrderStatusResponse): Int {
    var size = value.unknownFields.size
    // A true flag at tag 1 costs 2 bytes, one tag byte and one varint byte, while false costs
    // nothing.
    if (value.invalidVsysFileListInput != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
        value.invalidVsysFileListInput)
    if (value.FeatureDisabledForThisOrganisation != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
        value.FeatureDisabledForThisOrganisation)
    if (value.Filename != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.Filename)
    if (value.FileNotFound != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.FileNotFound)
    if (value.isPreCheck != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isPreCheck)
    if (value.preCheckAccepted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.preCheckAccepted)
    if (value.preCheckCollectionName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
        value.preCheckCollectionName)
    if (value.preCheckGlobalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.preCheckGlobalId)
    return size
  }

  /**
   * With all flags false and all strings empty, nothing but the unknown-field bytes is written.
   */
  override fun encode(writer: ProtoWriter, value: ResolveWorkOrderStatusResponse) {
    if (value.invalidVsysFileListInput != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
        value.invalidVsysFileListInput)
    if (value.FeatureDisabledForThisOrganisation != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
        value.FeatureDisabledForThisOrganisation)
    if (value.Filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Filename)
    if (value.FileNotFound != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.FileNotFound)
    if (value.isPreCheck != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isPreCheck)
    if (value.preCheckAccepted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.preCheckAccepted)
    if (value.preCheckCollectionName != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
        value.preCheckCollectionName)
    if (value.preCheckGlobalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.preCheckGlobalId)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so writing the unknown fields first and then tags from 8 down to
   * 1 yields the same byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: ResolveWorkOrderStatusResponse) {
    writer.writeBytes(value.unknownFields)
    if (value.preCheckGlobalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.preCheckGlobalId)
    if (value.preCheckCollectionName != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.preCheckCollectionName)
    if (value.preCheckAccepted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.preCheckAccepted)
    if (value.isPreCheck != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isPreCheck)
    if (value.FileNotFound != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.FileNotFound)
    if (value.Filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Filename)
    if (value.FeatureDisabledForThisOrganisation != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
        value.FeatureDisabledForThisOrganisation)
    if (value.invalidVsysFileListInput != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
        value.invalidVsysFileListInput)
  }

  /**
   * The locals use lowercase names where the properties are capitalised, and the named arguments
   * in the constructor call below match them back.
   */
  override fun decode(reader: ProtoReader): ResolveWorkOrderStatusResponse {
    var invalidVsysFileListInput: Boolean = false
    var featureDisabledForThisOrganisation: Boolean = false
    var filename: String = ""
    var fileNotFound: Boolean = false
    var isPreCheck: Boolean = false
    var preCheckAccepted: Boolean = false
    var preCheckCollectionName: String = ""
    var preCheckGlobalId: String = ""
    val unknownFields = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      // Tag -1 from nextTag ends the loop. When a tag repeats, the later value replaces the
      // earlier one, so two field-3 entries leave the second filename.
      when (tag) {
        -1 -> break
        1 -> invalidVsysFileListInput = ProtoAdapter.BOOL.decode(reader)
        2 -> featureDisabledForThisOrganisation = ProtoAdapter.BOOL.decode(reader)
        3 -> filename = ProtoAdapter.STRING.decode(reader)
        4 -> fileNotFound = ProtoAdapter.BOOL.decode(reader)
        5 -> isPreCheck = ProtoAdapter.BOOL.decode(reader)
        6 -> preCheckAccepted = ProtoAdapter.BOOL.decode(reader)
        7 -> preCheckCollectionName = ProtoAdapter.STRING.decode(reader)
        8 -> preCheckGlobalId = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // endMessageAndGetUnknownFields must come after the loop. It closes the message opened by
    // beginMessage and returns the bytes that readUnknownField collected.
    return ResolveWorkOrderStatusResponse(
      invalidVsysFileListInput = invalidVsysFileListInput,
      FeatureDisabledForThisOrganisation = featureDisabledForThisOrganisation,
      Filename = filename,
      FileNotFound = fileNotFound,
      isPreCheck = isPreCheck,
      preCheckAccepted = preCheckAccepted,
      preCheckCollectionName = preCheckCollectionName,
      preCheckGlobalId = preCheckGlobalId,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }

  // No field is marked redacted; only the unknown fields are dropped.
  override fun redact(value: ResolveWorkOrderStatusResponse): ResolveWorkOrderStatusResponse =
      ResolveWorkOrderStatusResponse(value.invalidVsysFileListInput,
      value.FeatureDisabledForThisOrganisation, value.Filename, value.FileNotFound, value.isPreCheck,
      value.preCheckAccepted, value.preCheckCollectionName, value.preCheckGlobalId, ByteString.EMPTY)
}
