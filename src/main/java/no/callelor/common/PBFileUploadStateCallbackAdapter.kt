/*
 * Converts PBFileUploadStateCallback values to and from protobuf binary using the Wire runtime.
 * encodedSize predicts the byte count of the forward encode, and the reverse encode must produce
 * the same bytes, so all three apply one skip rule: a field equal to its default (empty string,
 * 0.0, false, S0_CREATED____UPLOAD_FILE) is not written. decode rebuilds the object and puts those
 * same defaults back for absent fields, so a default survives a round trip without ever being
 * written. Bytes for fields this adapter does not recognise travel in unknownFields and are
 * appended unchanged.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * Field encoding and syntax come from the caller, while the type URL and the "db.proto" file name
 * are fixed here for the Wire runtime.
 */
class PBFileUploadStateCallbackAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBFileUploadStateCallback>,
  syntax: Syntax
) : ProtoAdapter<PBFileUploadStateCallback>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.PBFileUploadStateCallback",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: PBFileUploadStateCallback): Int {
    // The count starts from the raw unknown-field bytes because encode writes them at the end.
    // Example: filename "a.txt" alone adds 1 tag byte + 1 length byte + 5 = 7, and a non-zero
    // fileModifiedOnMachinePc adds 1 + 8 = 9.
    var size = value.unknownFields.size
    if (value.filename != "")  size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.filename)
    if (value.orgNum != "")  size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.orgNum)
    if (value.orderId != "")  size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.orderId)
    if (value.uploadState != UploadState.S0_CREATED____UPLOAD_FILE) size +=
        UploadState.ADAPTER.encodedSizeWithTag(5, value.uploadState)
    // equals on a Double is object equality, so -0.0 and NaN both count as non-default and are
    // written, while only positive 0.0 is skipped.
    if (!value.fileModifiedOnMachinePc.equals(0.0))  size += ProtoAdapter.DOUBLE.encodedSizeWithTag(6,
        value.fileModifiedOnMachinePc)
    if (value.message != "")  size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.message)
    if (value.isHarvester)  size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.isHarvester)
    return size
  }

  override fun encode(writer: ProtoWriter, value: PBFileUploadStateCallback) {
    if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.filename)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orgNum)
    if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.orderId)
    if (value.uploadState != UploadState.S0_CREATED____UPLOAD_FILE) UploadState.ADAPTER.encodeWithTag(writer,
        5, value.uploadState)
    if (!value.fileModifiedOnMachinePc.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 6,
        value.fileModifiedOnMachinePc)
    if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.message)
    if (value.isHarvester) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.isHarvester)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter builds its output from the end backwards. The fields therefore go in the
   * opposite order to the forward encode, with unknown fields first and tag 1 last, so that both
   * encoders give identical bytes.
   */
  override fun encode(reverseWriter: ReverseProtoWriter, value: PBFileUploadStateCallback) {
    reverseWriter.writeBytes(value.unknownFields)
    if (value.isHarvester) ProtoAdapter.BOOL.encodeWithTag(reverseWriter, 8, value.isHarvester)
    if (value.message != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 7, value.message)
    if (!value.fileModifiedOnMachinePc.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(reverseWriter, 6,
        value.fileModifiedOnMachinePc)
    if (value.uploadState != UploadState.S0_CREATED____UPLOAD_FILE) UploadState.ADAPTER.encodeWithTag(reverseWriter,
        5, value.uploadState)
    if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 4, value.orderId)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 2, value.orgNum)
    if (value.filename != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 1, value.filename)
  }

  override fun decode(reader: ProtoReader): PBFileUploadStateCallback {
    var filename: String = ""
    var orgNum: String = ""
    var orderId: String = ""
    var uploadState: UploadState =
        UploadState.S0_CREATED____UPLOAD_FILE
    var fileModifiedOnMachinePc: Double = 0.0
    var message: String = ""
    var isHarvester: Boolean = false
    val token = reader.beginMessage()
    while (true) {
      // A tag of -1 marks the end of this message. Any tag number not matched below, 3 included,
      // is kept by readUnknownField, and a tag that appears twice overwrites the earlier value.
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> filename = ProtoAdapter.STRING.decode(reader)
        2 -> orgNum = ProtoAdapter.STRING.decode(reader)
        4 -> orderId = ProtoAdapter.STRING.decode(reader)
        5 ->
          try { 
            // If the number has no UploadState constant, uploadState keeps whatever it held
            // before, normally the default.
            uploadState = UploadState.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            // An unrecognised enum value is kept as an unknown field.
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
        6 -> fileModifiedOnMachinePc = ProtoAdapter.DOUBLE.decode(reader)
        7 -> message = ProtoAdapter.STRING.decode(reader)
        8 -> isHarvester = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // This call must come after the loop: it closes the message opened by beginMessage and returns
    // the bytes gathered by readUnknownField and addUnknownField.
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return PBFileUploadStateCallback(
      filename = filename,
      orgNum = orgNum,
      orderId = orderId,
      uploadState = uploadState,
      fileModifiedOnMachinePc = fileModifiedOnMachinePc,
      message = message,
      isHarvester = isHarvester,
      unknownFields = unknownFields
    )
  }

  /**
   * The value is returned as it is; no field is stripped during redaction.
   */
  override fun redact(value: PBFileUploadStateCallback): PBFileUploadStateCallback = value
}
