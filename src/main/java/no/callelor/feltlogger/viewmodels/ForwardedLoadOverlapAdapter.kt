/*
 * Converts ForwardedLoadOverlap to and from protobuf bytes. All four methods share one field map:
 * tags 1, 2 and 5 are the string lists loadGlobalIds, loadNames and stemGlobalIds, tag 3 is
 * assortment, tag 4 is volume and tag 6 is message. encodedSize must apply the same skip tests as
 * both encode methods, or the length it reports will not match the bytes written.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ForwardedLoadOverlapAdapter(
  fieldEncoding: f_2,
  type: KClass<ForwardedLoadOverlap>,
  syntax: ag,
) : w<ForwardedLoadOverlap>(fieldEncoding, type, "type.googleapis.com/mobile.PBForwardedLoadOverlap", syntax, null,
    "mobile_viewmodels.proto") {
  /**
   * equals(0.0) does not treat -0.0 or NaN as 0.0, so those volumes are sized and written, while
   * exactly 0.0 adds nothing.
   */
  override fun encodedSize(`value`: ForwardedLoadOverlap): Int {
    var size = value.a().e()
    size += l.h().a(1, value.loadGlobalIds)
    size += l.h().a(2, value.loadNames)
    if (value.assortment != "") size += l.a(3, value.assortment)
    if (!value.volume.equals(0.0)) size += j.a(4, value.volume)
    size += l.h().a(5, value.stemGlobalIds)
    if (value.message != "") size += l.a(6, value.message)
    return size
  }

  override fun encode(writer: ab, `value`: ForwardedLoadOverlap) {
    l.h().a(writer, 1, value.loadGlobalIds)
    l.h().a(writer, 2, value.loadNames)
    if (value.assortment != "") l.a(writer, 3, value.assortment)
    if (!value.volume.equals(0.0)) j.a(writer, 4, value.volume)
    l.h().a(writer, 5, value.stemGlobalIds)
    if (value.message != "") l.a(writer, 6, value.message)
    writer.a(value.a())
  }

  // The reverse writer takes the fields last to first.
  override fun encode(writer: ae, `value`: ForwardedLoadOverlap) {
    // value.a() goes first here because the forward encode writes it last, so both writers produce
    // the same byte order.
    writer.a(value.a())
    if (value.message != "") l.a(writer, 6, value.message)
    l.h().a(writer, 5, value.stemGlobalIds)
    if (!value.volume.equals(0.0)) j.a(writer, 4, value.volume)
    if (value.assortment != "") l.a(writer, 3, value.assortment)
    l.h().a(writer, 2, value.loadNames)
    l.h().a(writer, 1, value.loadGlobalIds)
  }

  override fun decode(reader: V): ForwardedLoadOverlap {
    var loadGlobalIds = mutableListOf<String>()
    var loadNames = mutableListOf<String>()
    var assortment: String = ""
    var volume: Double = 0.0
    var stemGlobalIds = mutableListOf<String>()
    var message: String = ""
    // The token is needed again at the end, where reader.a(token) supplies unknownFields, so it is
    // taken before the loop starts.
    val token = reader.a()
    while(true) {
      val tag = reader.b()
      when(tag) {
        -1 -> break
        // List tags append on every occurrence, so tag-1 entries "a" then "b" give loadGlobalIds
        // [a, b]; tags 3, 4 and 6 overwrite, so the last one wins and absent ones keep the
        // defaults above.
        1 -> loadGlobalIds.add(l.a(reader))
        2 -> loadNames.add(l.a(reader))
        3 -> assortment = l.a(reader)
        4 -> volume = j.a(reader)
        5 -> stemGlobalIds.add(l.a(reader))
        6 -> message = l.a(reader)
        else -> reader.a(tag)
      }
    }
    return ForwardedLoadOverlap(
      loadGlobalIds = loadGlobalIds,
      loadNames = loadNames,
      assortment = assortment,
      volume = volume,
      stemGlobalIds = stemGlobalIds,
      message = message,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance with nothing cleared.
   */
  override fun redact(value: ForwardedLoadOverlap): ForwardedLoadOverlap = value
}
