/*
 * Converts ConfigSearch to and from protobuf wire format, with its eleven properties on tags 1 to
 * 11. encodedSize and both encode methods skip every scalar that equals its default, and they must
 * keep identical skip tests, or the precomputed size will not match the bytes written. The forward
 * writer emits tags in ascending order with value.a() written last; the reverse writer uses the
 * mirror order. decode accepts tags in any order and leaves defaults for absent ones, and nested
 * entries are handled by ConfigSearchField's own ADAPTER.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigSearchAdapter internal constructor(
  encoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConfigSearch>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigSearch>(
  encoding, 
  type, 
  "type.googleapis.com/common.ConfigSearch", 
  syntax, 
  null, 
  "configmodel.proto"
) {
  // Encoded size in bytes; empty strings and zero values are skipped.
  override fun encodedSize(value: ConfigSearch): Int {
    // The total starts from a().e() and adds one term per non-default property; tag 3 is added
    // without any check, so the list is passed as a whole even when empty.
    var size = value.a().e()
    if (value.autocompleteField != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.autocompleteField)
    if (value.buttonText != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.buttonText)
    size += ConfigSearchField.ADAPTER.h().a(3, value.fields)
    if (value.collection != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.collection)
    // Field 5 goes through f_2, not l_3, and is skipped only at exactly 0L, so negative limits are
    // still counted and written.
    if (value.maxAutoCompleteResults != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(5, value.maxAutoCompleteResults)
    if (value.resultSubTitleTemplate != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.resultSubTitleTemplate)
    if (value.resultTitleTemplate != "") size += com.squareup.wire.ProtoAdapter.l_3.a(7, value.resultTitleTemplate)
    if (value.symbol != "") size += com.squareup.wire.ProtoAdapter.l_3.a(8, value.symbol)
    if (value.title != "") size += com.squareup.wire.ProtoAdapter.l_3.a(9, value.title)
    if (value.type != "") size += com.squareup.wire.ProtoAdapter.l_3.a(10, value.type)
    if (value.url != "") size += com.squareup.wire.ProtoAdapter.l_3.a(11, value.url)
    return size
  }

  // Writes fields in tag order, then the unknown fields.
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigSearch) {
    if (value.autocompleteField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.autocompleteField)
    if (value.buttonText != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.buttonText)
    // The whole list is written under tag 3 in list order, with no empty check here, matching the
    // unconditional term in encodedSize.
    ConfigSearchField.ADAPTER.h().a(writer, 3, value.fields)
    if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.collection)
    if (value.maxAutoCompleteResults != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 5, value.maxAutoCompleteResults)
    if (value.resultSubTitleTemplate != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.resultSubTitleTemplate)
    if (value.resultTitleTemplate != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 7, value.resultTitleTemplate)
    if (value.symbol != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 8, value.symbol)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 9, value.title)
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 10, value.type)
    if (value.url != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 11, value.url)
    // Runs after every tagged property, the mirror of its first position in the reverse encoder.
    writer.a(value.a())
  }

  // Reverse writer: unknown fields first, then fields in descending tag order.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigSearch) {
    // A ReverseProtoWriter fills its output from the end backwards, so this call comes first and
    // the properties below follow in descending tag order; the final bytes then read in the same
    // order as the forward encoder's.
    writer.a(value.a())
    if (value.url != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 11, value.url)
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 10, value.type)
    if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 9, value.title)
    if (value.symbol != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 8, value.symbol)
    if (value.resultTitleTemplate != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 7, value.resultTitleTemplate)
    if (value.resultSubTitleTemplate != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.resultSubTitleTemplate)
    if (value.maxAutoCompleteResults != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 5, value.maxAutoCompleteResults)
    if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.collection)
    ConfigSearchField.ADAPTER.h().a(writer, 3, value.fields)
    if (value.buttonText != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.buttonText)
    if (value.autocompleteField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.autocompleteField)
  }

  // Reads tags until -1; unrecognised tags are kept as unknown fields.
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigSearch {
    // Each local starts at the proto3 default, so a tag missing from the input leaves that
    // property at the same value the encoders skip.
    var autocompleteField: String = ""
    var buttonText: String = ""
    val fields = mutableListOf<ConfigSearchField>()
    var collection: String = ""
    var maxAutoCompleteResults: Long = 0L
    var resultSubTitleTemplate: String = ""
    var resultTitleTemplate: String = ""
    var symbol: String = ""
    var title: String = ""
    var type: String = ""
    var url: String = ""
    // The value from reader.a() is handed back to reader.a(token) after the loop; the two calls
    // bracket the message and must stay paired.
    val token = reader.a()
    var nextTagVar = reader.b()
    while (nextTagVar != -1) {
      // Any tag outside 1 to 11 goes to reader.a(nextTagVar) instead of failing the decode.
      when (nextTagVar) {
        // A scalar tag that appears more than once overwrites the earlier value, so the last
        // occurrence wins.
        1 -> autocompleteField = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> buttonText = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Each tag-3 occurrence appends one decoded entry in input order; the ConfigSearch
        // constructor then copies the list again.
        3 -> fields.add(ConfigSearchField.ADAPTER.a(reader))
        4 -> collection = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        5 -> maxAutoCompleteResults = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        6 -> resultSubTitleTemplate = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        7 -> resultTitleTemplate = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        8 -> symbol = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        9 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        10 -> type = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        11 -> url = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(nextTagVar)
      }
      nextTagVar = reader.b()
    }
    val unknownFields = reader.a(token)
    return ConfigSearch(
      autocompleteField = autocompleteField,
      buttonText = buttonText,
      fields = fields,
      collection = collection,
      maxAutoCompleteResults = maxAutoCompleteResults,
      resultSubTitleTemplate = resultSubTitleTemplate,
      resultTitleTemplate = resultTitleTemplate,
      symbol = symbol,
      title = title,
      type = type,
      url = url,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance untouched; no property is cleared.
   */
  override fun redact(value: ConfigSearch): ConfigSearch = value
}
