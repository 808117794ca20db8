/*
 * Reads and writes ForwardedLoadStemPoint in protobuf form, with tag 1 for globalId and tags 2 and
 * 3 for x and y. A field is skipped at its default, an empty string or a value equal to 0.0, and
 * encodedSize uses the same tests as both encode methods so its length matches the written bytes.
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

class ForwardedLoadStemPointAdapter(
  fieldEncoding: f_2,
  type: KClass<ForwardedLoadStemPoint>,
  syntax: ag,
) : w<ForwardedLoadStemPoint>(fieldEncoding, type, "type.googleapis.com/mobile.PBForwardedLoadStemPoint", syntax,
    null, "mobile_viewmodels.proto") {
  override fun encodedSize(`value`: ForwardedLoadStemPoint): Int {
    var size = value.a().e()
    if (value.globalId != "") size += l.a(1, value.globalId)
    if (!value.x.equals(0.0)) size += j.a(2, value.x)
    if (!value.y.equals(0.0)) size += j.a(3, value.y)
    return size
  }

  override fun encode(writer: ab, `value`: ForwardedLoadStemPoint) {
    if (value.globalId != "") l.a(writer, 1, value.globalId)
    if (!value.x.equals(0.0)) j.a(writer, 2, value.x)
    if (!value.y.equals(0.0)) j.a(writer, 3, value.y)
    writer.a(value.a())
  }

  // The reverse writer takes the fields last to first.
  override fun encode(writer: ae, `value`: ForwardedLoadStemPoint) {
    // Mirror of the forward encode, value.a() first and then tags 3, 2, 1, so the finished output
    // has the same order.
    writer.a(value.a())
    if (!value.y.equals(0.0)) j.a(writer, 3, value.y)
    if (!value.x.equals(0.0)) j.a(writer, 2, value.x)
    if (value.globalId != "") l.a(writer, 1, value.globalId)
  }

  override fun decode(reader: V): ForwardedLoadStemPoint {
    var globalId: String = ""
    var x: Double = 0.0
    var y: Double = 0.0
    val token = reader.a()
    while(true) {
      // A tag of -1 ends the loop; fields never seen keep the defaults above, so input holding
      // only tag 2 yields an empty globalId and y of 0.0, and a repeated tag keeps its last value.
      val tag = reader.b()
      when(tag) {
        -1 -> break
        1 -> globalId = l.a(reader)
        2 -> x = j.a(reader)
        3 -> y = j.a(reader)
        else -> reader.a(tag)
      }
    }
    return ForwardedLoadStemPoint(
      globalId = globalId,
      x = x,
      y = y,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: ForwardedLoadStemPoint): ForwardedLoadStemPoint = value
}
