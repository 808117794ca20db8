/*
 * Carries an order's status as six Boolean flags and three strings in a proto3 message, with the
 * companion ADAPTER converting it to and from protobuf bytes. The flags use tags 1 to 6 in
 * declaration order and the strings use tags 7 to 9. Size calculation, both encoders and decode
 * all follow that one tag mapping, so any change to a tag must be made in all four places. A flag
 * that is false or a string at its default is never written, and decode starts every local at that
 * same default, so such values survive a round trip unchanged.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import no.callelor.common.WireInternal as b
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * All nine properties are read-only; because omitted fields decode to the constructor defaults, a
 * response with every flag false and every string at its default encodes none of the nine fields.
 */
class OrderStatusResponse(
    val signedInProd: Boolean = false,
    val signedInForw: Boolean = false,
    val signedOutProd: Boolean = false,
    val signedOutForw: Boolean = false,
    val forwCompleted: Boolean = false,
    val prodCompleted: Boolean = false,
    val ownershipMark: String = "",
    val preCheckCollectionName: String = "",
    val preCheckGlobalId: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<OrderStatusResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Compares a() and all nine properties, the same set hashCode folds in, so equal responses
   * always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrderStatusResponse) return false
    if (a() != other.a()) return false
    if (signedInProd != other.signedInProd) return false
    if (signedInForw != other.signedInForw) return false
    if (signedOutProd != other.signedOutProd) return false
    if (signedOutForw != other.signedOutForw) return false
    if (forwCompleted != other.forwCompleted) return false
    if (prodCompleted != other.prodCompleted) return false
    if (ownershipMark != other.ownershipMark) return false
    if (preCheckCollectionName != other.preCheckCollectionName) return false
    if (preCheckGlobalId != other.preCheckGlobalId) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning "not yet computed", so a hash that really comes
   * out as 0 is recomputed on every call. Each step is result * 37 + next; a true Boolean adds
   * 1231 and a false one adds 1237.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + signedInProd.hashCode()
      result = result * 37 + signedInForw.hashCode()
      result = result * 37 + signedOutProd.hashCode()
      result = result * 37 + signedOutForw.hashCode()
      result = result * 37 + forwCompleted.hashCode()
      result = result * 37 + prodCompleted.hashCode()
      result = result * 37 + ownershipMark.hashCode()
      result = result * 37 + preCheckCollectionName.hashCode()
      result = result * 37 + preCheckGlobalId.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Booleans are printed as they are, so a response with only signedInProd set starts
   * OrderStatusResponse{signedInProd=true, signedInForw=false, and continues through all nine
   * entries; the three strings pass through b.a first.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """signedInProd=$signedInProd"""
    result += """signedInForw=$signedInForw"""
    result += """signedOutProd=$signedOutProd"""
    result += """signedOutForw=$signedOutForw"""
    result += """forwCompleted=$forwCompleted"""
    result += """prodCompleted=$prodCompleted"""
    result += """ownershipMark=${b.a(ownershipMark)}"""
    result += """preCheckCollectionName=${b.a(preCheckCollectionName)}"""
    result += """preCheckGlobalId=${b.a(preCheckGlobalId)}"""
    return result.joinToString(prefix = "OrderStatusResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<OrderStatusResponse> = object : w<OrderStatusResponse>(
      f.LENGTH_DELIMITED, 
      OrderStatusResponse::class, 
      "type.googleapis.com/common.OrderStatusResponse", 
      ag.PROTO_3, 
      null, 
      "db.proto"
    ) {
      // Returns the same instance, so no field is cleared when a redacted value is requested.
      override fun redact(value: OrderStatusResponse): OrderStatusResponse = value

      // Starts from value.a().e() and adds each present field; with only forwCompleted true and
      // ownershipMark non-empty, exactly two fields add to the total.
      override fun encodedSize(value: OrderStatusResponse): Int {
        var size = value.a().e()
        // Comparing to false means only true flags take any space in the output.
        if (value.signedInProd != false) size += w.b.a(1, value.signedInProd)
        if (value.signedInForw != false) size += w.b.a(2, value.signedInForw)
        if (value.signedOutProd != false) size += w.b.a(3, value.signedOutProd)
        if (value.signedOutForw != false) size += w.b.a(4, value.signedOutForw)
        if (value.forwCompleted != false) size += w.b.a(5, value.forwCompleted)
        if (value.prodCompleted != false) size += w.b.a(6, value.prodCompleted)
        if (value.ownershipMark != "") size += w.l_3.a(7, value.ownershipMark)
        if (value.preCheckCollectionName != "") size += w.l_3.a(8, value.preCheckCollectionName)
        if (value.preCheckGlobalId != "") size += w.l_3.a(9, value.preCheckGlobalId)
        return size
      }

      // Handles the present fields in ascending tag order, 1 to 9, and the a() part last; every
      // condition must match the one in encodedSize.
      override fun encode(writer: ab, value: OrderStatusResponse) {
        if (value.signedInProd != false) w.b.a(writer, 1, value.signedInProd)
        if (value.signedInForw != false) w.b.a(writer, 2, value.signedInForw)
        if (value.signedOutProd != false) w.b.a(writer, 3, value.signedOutProd)
        if (value.signedOutForw != false) w.b.a(writer, 4, value.signedOutForw)
        if (value.forwCompleted != false) w.b.a(writer, 5, value.forwCompleted)
        if (value.prodCompleted != false) w.b.a(writer, 6, value.prodCompleted)
        if (value.ownershipMark != "") w.l_3.a(writer, 7, value.ownershipMark)
        if (value.preCheckCollectionName != "") w.l_3.a(writer, 8, value.preCheckCollectionName)
        if (value.preCheckGlobalId != "") w.l_3.a(writer, 9, value.preCheckGlobalId)
        writer.a(value.a())
      }

      // Since ReverseProtoWriter assembles output from the end toward the start, fields are handed
      // over from tag 9 down to 1 after the a() step, which yields the same final order as the
      // forward encode.
      override fun encode(writer: ae, value: OrderStatusResponse) {
        writer.a(value.a())
        if (value.preCheckGlobalId != "") w.l_3.a(writer, 9, value.preCheckGlobalId)
        if (value.preCheckCollectionName != "") w.l_3.a(writer, 8, value.preCheckCollectionName)
        if (value.ownershipMark != "") w.l_3.a(writer, 7, value.ownershipMark)
        if (value.prodCompleted != false) w.b.a(writer, 6, value.prodCompleted)
        if (value.forwCompleted != false) w.b.a(writer, 5, value.forwCompleted)
        if (value.signedOutForw != false) w.b.a(writer, 4, value.signedOutForw)
        if (value.signedOutProd != false) w.b.a(writer, 3, value.signedOutProd)
        if (value.signedInForw != false) w.b.a(writer, 2, value.signedInForw)
        if (value.signedInProd != false) w.b.a(writer, 1, value.signedInProd)
      }

      override fun decode(reader: V): OrderStatusResponse {
        var signedInProd: Boolean = false
        var signedInForw: Boolean = false
        var signedOutProd: Boolean = false
        var signedOutForw: Boolean = false
        var forwCompleted: Boolean = false
        var prodCompleted: Boolean = false
        var ownershipMark: String = ""
        var preCheckCollectionName: String = ""
        var preCheckGlobalId: String = ""
        // Read tags until the end of the message; unrecognised tags are kept as unknown fields.
        val token = reader.a()
        while (true) {
          val tag = reader.b()
          // A tag of -1 from reader.b() is the only normal way out of the loop.
          if (tag == -1) break
          // Fields may arrive in any order and a repeated tag replaces the earlier value; any tag
          // outside 1 to 9 goes to reader.a(tag) instead.
          when (tag) {
            1 -> signedInProd = w.b.a(reader)
            2 -> signedInForw = w.b.a(reader)
            3 -> signedOutProd = w.b.a(reader)
            4 -> signedOutForw = w.b.a(reader)
            5 -> forwCompleted = w.b.a(reader)
            6 -> prodCompleted = w.b.a(reader)
            7 -> ownershipMark = w.l_3.a(reader)
            8 -> preCheckCollectionName = w.l_3.a(reader)
            9 -> preCheckGlobalId = w.l_3.a(reader)
            else -> reader.a(tag)
          }
        }
        val unknownFields = reader.a(token)
        // Locals never assigned during the loop keep their defaults, so a missing flag decodes as
        // false.
        return OrderStatusResponse(
          signedInProd = signedInProd,
          signedInForw = signedInForw,
          signedOutProd = signedOutProd,
          signedOutForw = signedOutForw,
          forwCompleted = forwCompleted,
          prodCompleted = prodCompleted,
          ownershipMark = ownershipMark,
          preCheckCollectionName = preCheckCollectionName,
          preCheckGlobalId = preCheckGlobalId,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Changes require constructing a new instance; requesting a builder always fails.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
