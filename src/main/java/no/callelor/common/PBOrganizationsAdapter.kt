/*
 * Converts PBOrganizations to and from proto3 bytes: tag 1 holds one organization per entry, tag 2
 * one access-grant string per entry, and any other tag is kept as unknown fields. The size,
 * forward encoder and reverse encoder must agree on tags, so the length prefix matches the bytes
 * written. Decode rebuilds the message whatever order the tags arrive in.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBOrganizationsAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBOrganizations>,
  syntax: Syntax
) : ProtoAdapter<PBOrganizations>(fieldEncoding, type, "type.googleapis.com/common.PBOrganizations", syntax, null, "db.proto") {
  override fun encodedSize(value: PBOrganizations): Int = value.unknownFields.size +
    PBOrganization.ADAPTER.asRepeated().encodedSizeWithTag(1, value.organizations) +
    STRING.asRepeated().encodedSizeWithTag(2, value.accessGrants)

  /**
   * Repeated fields write one tagged entry per element; an empty list writes nothing and decodes
   * back as an empty list.
   */
  override fun encode(writer: ProtoWriter, value: PBOrganizations) {
    PBOrganization.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.organizations)
    STRING.asRepeated().encodeWithTag(writer, 2, value.accessGrants)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Exact reverse of the forward encoder, because this writer fills its buffer from the end; the
   * finished bytes are the same.
   */
  override fun encode(writer: ReverseProtoWriter, value: PBOrganizations) {
    writer.writeBytes(value.unknownFields)
    STRING.asRepeated().encodeWithTag(writer, 2, value.accessGrants)
    PBOrganization.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.organizations)
  }

  override fun decode(reader: ProtoReader): PBOrganizations {
    val organizations = mutableListOf<PBOrganization>()
    val accessGrants = mutableListOf<String>()
    // forEachTag returns the bytes of the unrecognised tags, which go into the message so that
    // re-encoding keeps them.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> organizations.add(PBOrganization.ADAPTER.decode(reader))
        2 -> accessGrants.add(STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return PBOrganizations(organizations, accessGrants, unknownFields)
  }

  /**
   * Returns the message unchanged, since no field is redacted.
   */
  override fun redact(value: PBOrganizations): PBOrganizations = value
}
