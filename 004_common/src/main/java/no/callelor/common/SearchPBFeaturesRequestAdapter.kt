/*
 * Serialises SearchPBFeaturesRequest to and from protobuf bytes, with attribute, value_ and
 * colName at tags 1 to 3 and fts at tag 4. encodedSize, the forward encoder and the reverse
 * encoder all check the same conditions. As a result, a field at its default (empty string or
 * false) adds neither bytes nor size. decode rebuilds the message from those same defaults, so
 * omitted fields reappear as empty or false.
 */
package no.callelor.common

import kotlin.reflect.KClass

class SearchPBFeaturesRequestAdapter(
        adapter: com.squareup.wire.FieldEncoding,
        type: KClass<SearchPBFeaturesRequest>,
        syntax: com.squareup.wire.Syntax?
) : com.squareup.wire.ProtoAdapter<SearchPBFeaturesRequest>(
        adapter,
        type,
        "type.googleapis.com/common.Search_PBFeaturesRequest",
        syntax,
        null,
        "db.proto"
) {
	// encoded size of the message
	override fun encodedSize(value: SearchPBFeaturesRequest): Int {	
		// Example: with attribute set, value_ and colName empty, and fts false, the result is the
		// value.a().e() term plus only the tag-1 term.
		var result: Int = value.a().e()
		if (value.attribute != "") {
			result += com.squareup.wire.ProtoAdapter.l_3.a(1, value.attribute)
		}
		if (value.value_ != "") {
			result += com.squareup.wire.ProtoAdapter.l_3.a(2, value.value_)
		}
		if (value.colName != "") {
			result += com.squareup.wire.ProtoAdapter.l_3.a(3, value.colName)
		}
		if (value.fts) {
			result += com.squareup.wire.ProtoAdapter.b.a(4, value.fts)
		}
		return result
	}
	
	// writes the fields in ascending tag order
	override fun encode(writer: com.squareup.wire.ProtoWriter, value: SearchPBFeaturesRequest) {	
		if (value.attribute != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.attribute)
		}
		if (value.value_ != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.value_)
		}
		if (value.colName != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.colName)
		}
		if (value.fts) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 4, value.fts)
		}
		writer.a(value.a())
	}
	
	// writes the fields in descending tag order for the reverse writer
	override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: SearchPBFeaturesRequest) {	
		// The value.a() part goes out first, then tags 4 down to 1. This mirrors the forward
		// encoder in reverse, because the reverse writer lays bytes out from the end and so yields
		// the same final order.
		writer.a(value.a())
		if (value.fts) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 4, value.fts)
		}
		if (value.colName != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.colName)
		}
		if (value.value_ != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.value_)
		}
		if (value.attribute != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.attribute)
		}
	}
	
	// decodes the message
	override fun decode(reader: com.squareup.wire.ProtoReader): SearchPBFeaturesRequest {	
		var attribute: String = ""
		var value_: String = ""
		var colName: String = ""
		var fts: Boolean = false
		val unknownFields = reader.a()
		while (true) {
			// An unmatched tag goes to reader.a(tag) and decoding carries on. If a tag repeats,
			// the later value overwrites the earlier one.
			when (val tag = reader.b()) {
				-1 -> break
				1 -> attribute = com.squareup.wire.ProtoAdapter.l_3.a(reader)
				2 -> value_ = com.squareup.wire.ProtoAdapter.l_3.a(reader)
				3 -> colName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
				4 -> fts = com.squareup.wire.ProtoAdapter.b.a(reader)
				else -> reader.a(tag)
			}
		}
		return SearchPBFeaturesRequest(
			attribute = attribute,
			value_ = value_,
			colName = colName,
			fts = fts,
			unknownFields = reader.a(unknownFields)
		)
	}

  /**
   * Nothing is masked here; the input is returned as it is.
   */
  override fun redact(value: SearchPBFeaturesRequest): SearchPBFeaturesRequest = value
}
