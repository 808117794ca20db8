/*
 * Converts ConfigFeatureFieldCopy to and from the protobuf wire format, with sourceField as tag 1
 * and targetField as tag 2. Empty strings are proto3 defaults, so they are skipped on write and
 * rebuilt as "" when absent on read. Unknown tags are carried through untouched, so re-encoding
 * keeps them.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigFeatureFieldCopyAdapter(fieldEncoding: FieldEncoding, kotlinClass: KClass<ConfigFeatureFieldCopy>, syntax: Syntax) :
	ProtoAdapter<ConfigFeatureFieldCopy>(fieldEncoding, kotlinClass, "type.googleapis.com/common.ConfigFeatureFieldCopy", syntax, null, "configmodel.proto") {
	override fun encodedSize(value: ConfigFeatureFieldCopy): Int {
		var size = value.unknownFields.size
		// Short values take one byte for the key and one for the length, so a sourceField of "ab"
		// adds 1 + 1 + 2 = 4 bytes.
		if (value.sourceField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sourceField)
		if (value.targetField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.targetField)
		return size
	}

	override fun encode(writer: ProtoWriter, value: ConfigFeatureFieldCopy) {
		if (value.sourceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sourceField)
		if (value.targetField != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.targetField)
		writer.writeBytes(value.unknownFields)
	}

	/**
	 * The reverse writer fills its buffer from the end. Writing the unknown bytes first and then
	 * the tags in descending order gives the same layout as the forward encode.
	 */
	override fun encode(writer: ReverseProtoWriter, value: ConfigFeatureFieldCopy) {
		writer.writeBytes(value.unknownFields)
		if (value.targetField != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.targetField)
		if (value.sourceField != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sourceField)
	}

	override fun decode(reader: ProtoReader): ConfigFeatureFieldCopy {
		var sourceField: String = ""
		var targetField: String = ""
		val unknownFields = reader.forEachTag { tag ->
			when (tag) {
				// A repeated tag overwrites the earlier value, so the last occurrence wins.
				1 -> sourceField = ProtoAdapter.STRING.decode(reader)
				2 -> targetField = ProtoAdapter.STRING.decode(reader)
				else -> reader.readUnknownField(tag)
			}
		}
		return ConfigFeatureFieldCopy(
			sourceField = sourceField,
			targetField = targetField,
			unknownFields = unknownFields
		)
	}

  /**
   * Returns the value unchanged, so redaction strips nothing from this message.
   */
  override fun redact(value: ConfigFeatureFieldCopy): ConfigFeatureFieldCopy = value
}
