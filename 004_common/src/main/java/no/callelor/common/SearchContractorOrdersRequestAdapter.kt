/*
 * Converts SearchContractorOrdersRequest to and from protobuf bytes. It handles three strings at
 * tags 1 to 3 and two booleans at tags 4 and 5. encodedSize and both encode methods test the same
 * conditions, so a field still holding its default (empty string or false) is skipped everywhere.
 * decode starts every field at that same default and overwrites it only when its tag arrives, so
 * an omitted field comes back unchanged.
 */
package no.callelor.common

import kotlin.reflect.KClass

class SearchContractorOrdersRequestAdapter(
        adapter: com.squareup.wire.FieldEncoding,
        type: KClass<SearchContractorOrdersRequest>,
        syntax: com.squareup.wire.Syntax?
) : com.squareup.wire.ProtoAdapter<SearchContractorOrdersRequest>(
        adapter,
        type,
        "type.googleapis.com/common.SearchContractorOrdersRequest",
        syntax,
        null,
        "db.proto"
) {
	// encoded size of the message
	override fun encodedSize(value: SearchContractorOrdersRequest): Int {	
		// The count starts from the size of what value.a() returns, which both encoders also
		// write. It then adds one term per non-default field; for example, a request with only
		// activeOnly = true adds just the tag-4 term to that starting size.
		var result: Int = value.a().e()
		if (value.entryNum != "") {
			result += com.squareup.wire.ProtoAdapter.l_3.a(1, value.entryNum)
		}
		if (value.projectId != "") {
			result += com.squareup.wire.ProtoAdapter.l_3.a(2, value.projectId)
		}
		if (value.meNa != "") {
			result += com.squareup.wire.ProtoAdapter.l_3.a(3, value.meNa)
		}
		if (value.activeOnly) {
			result += com.squareup.wire.ProtoAdapter.b.a(4, value.activeOnly)
		}
		if (value.sortAscending) {
			result += com.squareup.wire.ProtoAdapter.b.a(5, value.sortAscending)
		}
		return result
	}
	
	// writes the fields in ascending tag order
	override fun encode(writer: com.squareup.wire.ProtoWriter, value: SearchContractorOrdersRequest) {	
		if (value.entryNum != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.entryNum)
		}
		if (value.projectId != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.projectId)
		}
		if (value.meNa != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.meNa)
		}
		if (value.activeOnly) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 4, value.activeOnly)
		}
		if (value.sortAscending) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.sortAscending)
		}
		// The value.a() part goes after the numbered fields here. The reverse encoder writes it
		// first, because a reverse writer fills its output from the end, so both place it last.
		writer.a(value.a())
	}
	
	// writes the fields in descending tag order for the reverse writer
	override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: SearchContractorOrdersRequest) {	
		writer.a(value.a())
		if (value.sortAscending) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.sortAscending)
		}
		if (value.activeOnly) {
			com.squareup.wire.ProtoAdapter.b.a(writer, 4, value.activeOnly)
		}
		if (value.meNa != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.meNa)
		}
		if (value.projectId != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.projectId)
		}
		if (value.entryNum != "") {
			com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.entryNum)
		}
	}
	
	// decodes the message
	override fun decode(reader: com.squareup.wire.ProtoReader): SearchContractorOrdersRequest {	
		var entryNum: String = ""
		var projectId: String = ""
		var meNa: String = ""
		var activeOnly: Boolean = false
		var sortAscending: Boolean = false
		val unknownFields = reader.a()
		while (true) {
			// Reassignment means that when a tag appears twice, the last value read wins. A tag of
			// -1 ends the loop.
			when (val tag = reader.b()) {
				-1 -> break
				1 -> entryNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
				2 -> projectId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
				3 -> meNa = com.squareup.wire.ProtoAdapter.l_3.a(reader)
				4 -> activeOnly = com.squareup.wire.ProtoAdapter.b.a(reader)
				5 -> sortAscending = com.squareup.wire.ProtoAdapter.b.a(reader)
				else -> reader.a(tag)
			}
		}
		// The unknownFields value taken from reader.a() before the loop is handed back through
		// reader.a(unknownFields) after it. The result is stored on the new message.
		return SearchContractorOrdersRequest(
			entryNum = entryNum,
			projectId = projectId,
			meNa = meNa,
			activeOnly = activeOnly,
			sortAscending = sortAscending,
			unknownFields = reader.a(unknownFields)
		)
	}

  /**
   * Returns the same instance, since no field is masked or altered.
   */
  override fun redact(value: SearchContractorOrdersRequest): SearchContractorOrdersRequest = value
}
