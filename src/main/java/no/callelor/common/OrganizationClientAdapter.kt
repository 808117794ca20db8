/*
 * Converts OrganizationClient to and from proto3 wire form, with the four strings under tags 1 to
 * 4 and ClientType under tag 5. Default values ("" and CALLELOR) are never written, and decode
 * starts from those same defaults, so an omitted field reads back unchanged. encodedSize, the
 * forward encode and the reverse encode must all agree on which fields are emitted. Fields with
 * other tags are passed to the reader and end up in the unknownFields given to the constructor.
 */
package no.callelor.common

import kotlin.reflect.KClass

class OrganizationClientAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<OrganizationClient>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<OrganizationClient>(fieldEncoding, type, "type.googleapis.com/common.PBOrganizationClient", syntax, null, "db.proto") {
  /**
   * The size must count exactly the fields the writers emit. Empty strings and type CALLELOR are
   * never encoded, so skip them here the same way.
   */
  override fun encodedSize(value: OrganizationClient): Int {
    var size = value.a().e()
    if (value.endpointUrl != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.endpointUrl)
    if (value.clientName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.clientName)
    if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.orgNum)
    if (value.appEnvironment != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.appEnvironment)
    if (value.type != ClientType.CALLELOR) size += ClientType.ADAPTER.a(5, value.type)
    return size
  }

  /**
   * Writes tags in ascending order and calls writer.a(value.a()) last.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: OrganizationClient) {
    if (value.endpointUrl != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.endpointUrl)
    if (value.clientName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.clientName)
    if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.orgNum)
    if (value.appEnvironment != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.appEnvironment)
    if (value.type != ClientType.CALLELOR) ClientType.ADAPTER.a(writer, 5, value.type)
    writer.a(value.a())
  }

  /**
   * Issues the same calls as the forward encode, mirrored from last to first. A Wire
   * ReverseProtoWriter fills its output from the end, so the final bytes come out in the forward
   * order.
   */
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: OrganizationClient) {
    writer.a(value.a())
    if (value.type != ClientType.CALLELOR) ClientType.ADAPTER.a(writer, 5, value.type)
    if (value.appEnvironment != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.appEnvironment)
    if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.orgNum)
    if (value.clientName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.clientName)
    if (value.endpointUrl != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.endpointUrl)
  }

  /**
   * Each tag simply overwrites its variable, so a repeated field keeps its last value. For
   * example, tag 1 read as "x" and then as "y" leaves endpointUrl = "y". A field that never
   * appears keeps its default.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): OrganizationClient {
    var endpointUrl = ""
    var clientName = ""
    var orgNum = ""
    var appEnvironment = ""
    var type = ClientType.CALLELOR
    // The token taken before the loop must be handed back to reader.a(token) after the loop to
    // produce unknownFields. Both calls have to wrap the whole read.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // A tag of -1 ends the message.
      if (tag == -1) break
      when (tag) {
        1 -> endpointUrl = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> clientName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        4 -> appEnvironment = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // An enum number that ClientType cannot read does not fail the read. It is kept as a
        // varint under tag 5, and type keeps CALLELOR or its earlier value.
        5 -> try {
          type = ClientType.ADAPTER.a(reader)
        } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
          reader.a(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.a(tag)
      }
    }
    return OrganizationClient(
      endpointUrl = endpointUrl,
      clientName = clientName,
      orgNum = orgNum,
      appEnvironment = appEnvironment,
      type = type,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the value unchanged, because none of the fields is redacted.
   */
  override fun redact(value: OrganizationClient): OrganizationClient = value
}
