/*
 * Serializes WorkOrderAcceptResponse, which has two booleans and a failure string under tags 1 to
 * 3. False and the empty string are never written, and decode starts from exactly those defaults.
 * The size method and both encoders must check the same conditions so that the computed size
 * equals the bytes produced.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class WorkOrderAcceptResponseAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<WorkOrderAcceptResponse>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<WorkOrderAcceptResponse>(fieldEncoding, type, "type.googleapis.com/common.WorkOrderAcceptResponse", syntax, null, "db.proto") {
  // Encoded size of the message, unknown fields included.
  override fun encodedSize(value: WorkOrderAcceptResponse): Int {
    var size = value.a().e()
    // Only true is counted. For example, with accepted true and the other two fields at their
    // defaults, just the tag 2 field adds to value.a().e().
    if (value.featureIsDisabled != false) size += com.squareup.wire.ProtoAdapter.b.a(1, value.featureIsDisabled)
    if (value.accepted != false) size += com.squareup.wire.ProtoAdapter.b.a(2, value.accepted)
    if (value.failure != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.failure)
    return size
  }

  // Writes the fields in tag order, then the unknown fields.
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: WorkOrderAcceptResponse) {
    if (value.featureIsDisabled != false) com.squareup.wire.ProtoAdapter.b.a(writer, 1, value.featureIsDisabled)
    if (value.accepted != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.accepted)
    if (value.failure != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.failure)
    writer.a(value.a())
  }

  // Writes the unknown fields, then the fields in reverse tag order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: WorkOrderAcceptResponse) {
    writer.a(value.a())
    if (value.failure != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.failure)
    if (value.accepted != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.accepted)
    if (value.featureIsDisabled != false) com.squareup.wire.ProtoAdapter.b.a(writer, 1, value.featureIsDisabled)
  }

  // Reads the message, keeping fields with unknown tags.
  override fun decode(reader: com.squareup.wire.ProtoReader): WorkOrderAcceptResponse {
    var featureIsDisabled: Boolean = false
    var accepted: Boolean = false
    var failure: String = ""
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        1 -> featureIsDisabled = com.squareup.wire.ProtoAdapter.b.a(reader)
        2 -> accepted = com.squareup.wire.ProtoAdapter.b.a(reader)
        3 -> failure = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        -1 -> break
        else -> reader.a(tag)
      }
    }
    // Fields are passed under the constructor's parameter names FeatureIsDisabled, Accepted and
    // Failure. With the tag-2-only input above, the result has accepted true and the other two
    // fields at their defaults.
    return WorkOrderAcceptResponse(
      FeatureIsDisabled = featureIsDisabled,
      Accepted = accepted,
      Failure = failure,
      unknownFields = reader.a(token)
    )
  }

  /**
   * redact returns the same instance, so nothing in this message is removed when redacting.
   */
  override fun redact(value: WorkOrderAcceptResponse): WorkOrderAcceptResponse = value
}
