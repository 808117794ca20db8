/*
 * Carries three Boolean flags and three strings (title, message, orgNum) as a proto3 message, with
 * a Wire adapter for sizing, encoding and decoding. Booleans go through ProtoAdapter.b and strings
 * through ProtoAdapter.l_3, on tags 1 to 6 in declaration order. encodedSize, both encode
 * overloads and decode each test or assign the same six tags, so a tag number changed in one place
 * must be changed in all four. Instances come only from the constructor, because newBuilder always
 * throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Defaults are false and "", the same values the encoders skip and decode starts from, so a field
 * left at its default is absent from the bytes and still reads back equal.
 */
class ControlFileReminder(
    val featureIsDisabledForThisOrg: Boolean = false,

    val askUserToPerformNewControl: Boolean = false,

    val title: String = "",

    val message: String = "",

    val orgNum: String = "",

    val updatedControlFileIsAvailableOnMachineOrBox: Boolean = false,

    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ControlFileReminder, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ControlFileReminder) return false
    // a() is compared first, so matching flags and strings are not enough for equality when a()
    // differs.
    if (a() != other.a()) return false
    if (featureIsDisabledForThisOrg != other.featureIsDisabledForThisOrg)
        return false
    if (askUserToPerformNewControl != other.askUserToPerformNewControl) return false
    if (title != other.title) return false
    if (message != other.message) return false
    if (orgNum != other.orgNum) return false
    if (updatedControlFileIsAvailableOnMachineOrBox !=
        other.updatedControlFileIsAvailableOnMachineOrBox)
        return false
    return true
  }

  override fun hashCode(): Int {
    // cached hash, 0 until first computed
    var result = super.hashCode
    if (result == 0) {
      // Kotlin Boolean hashCode gives 1231 for true and 1237 for false, so with a() hashing to h
      // and featureIsDisabledForThisOrg false, the next step gives h*37+1237; all arithmetic wraps
      // on Int overflow.
      result = a().hashCode()
      result = result * 37 + featureIsDisabledForThisOrg.hashCode()
      result = result * 37 + askUserToPerformNewControl.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + updatedControlFileIsAvailableOnMachineOrBox.hashCode()
      // Stored only after all six fields are folded in; a total of exactly 0 stays uncached and is
      // recomputed on each call.
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The flags are printed directly as true or false, while only the three strings pass through
    // b.a.
    result += """featureIsDisabledForThisOrg=${featureIsDisabledForThisOrg}"""
    result += """askUserToPerformNewControl=${askUserToPerformNewControl}"""
    result += """title=${b.a(title)}"""
    result += """message=${b.a(message)}"""
    result += """orgNum=${b.a(orgNum)}"""
    result +=
        """updatedControlFileIsAvailableOnMachineOrBox=${updatedControlFileIsAvailableOnMachineOrBox}"""
    // All six fields appear, false and empty ones included, between ControlFileReminder{ and }.
    return result.joinToString(prefix = "ControlFileReminder{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ControlFileReminder> = object : com.squareup.wire.ProtoAdapter<ControlFileReminder>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      ControlFileReminder::class, 
      "type.googleapis.com/common.ControlFileReminder", 
      com.squareup.wire.Syntax.PROTO_3, 
      null, 
      "db.proto"
    ) {
      // No field is redacted, so the instance is returned as is.
      override fun redact(value: ControlFileReminder): ControlFileReminder = value

      // encoded size; fields holding their default value are skipped
      override fun encodedSize(value: ControlFileReminder): Int {
        var size = value.a().e()
        // A flag adds to the size only when true. For example, an instance with only
        // askUserToPerformNewControl set to true and empty strings adds just the tag 2 entry to
        // a().e().
        if (value.featureIsDisabledForThisOrg != false) size += com.squareup.wire.ProtoAdapter.b.a(1, value.featureIsDisabledForThisOrg)
        if (value.askUserToPerformNewControl != false) size += com.squareup.wire.ProtoAdapter.b.a(2, value.askUserToPerformNewControl)
        if (value.title != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.title)
        if (value.message != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.message)
        if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(5, value.orgNum)
        if (value.updatedControlFileIsAvailableOnMachineOrBox != false) size += com.squareup.wire.ProtoAdapter.b.a(6, value.updatedControlFileIsAvailableOnMachineOrBox)
        return size
      }

      override fun encode(writer: com.squareup.wire.ProtoWriter, value: ControlFileReminder) {
        if (value.featureIsDisabledForThisOrg != false) com.squareup.wire.ProtoAdapter.b.a(writer, 1, value.featureIsDisabledForThisOrg)
        if (value.askUserToPerformNewControl != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.askUserToPerformNewControl)
        if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.title)
        if (value.message != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.message)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.orgNum)
        if (value.updatedControlFileIsAvailableOnMachineOrBox != false) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.updatedControlFileIsAvailableOnMachineOrBox)
        // Appended after tags 1 to 6, so the a() data follows all known fields.
        writer.a(value.a())
      }

      // reverse writer: unknown fields first, then tags in descending order
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ControlFileReminder) {
        writer.a(value.a())
        // Starts at tag 6 and walks down to tag 1, so the finished bytes list the tags in the same
        // ascending order as the forward encode.
        if (value.updatedControlFileIsAvailableOnMachineOrBox != false) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.updatedControlFileIsAvailableOnMachineOrBox)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.orgNum)
        if (value.message != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.message)
        if (value.title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.title)
        if (value.askUserToPerformNewControl != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.askUserToPerformNewControl)
        if (value.featureIsDisabledForThisOrg != false) com.squareup.wire.ProtoAdapter.b.a(writer, 1, value.featureIsDisabledForThisOrg)
      }

      override fun decode(reader: com.squareup.wire.ProtoReader): ControlFileReminder {
        var featureIsDisabledForThisOrg: Boolean = false
        var askUserToPerformNewControl: Boolean = false
        var title: String = ""
        var message: String = ""
        var orgNum: String = ""
        var updatedControlFileIsAvailableOnMachineOrBox: Boolean = false
        // The token from reader.a() is kept until after the loop, where it is passed back to
        // reader.a(token).
        val token = reader.a()
        while (true) {
          val tag = reader.b()
          // -1 from reader.b() ends the loop; tags outside 1 to 6 go to reader.a(tag) and leave
          // every local untouched.
          if (tag == -1) break
          when (tag) {
            1 -> featureIsDisabledForThisOrg = com.squareup.wire.ProtoAdapter.b.a(reader)
            2 -> askUserToPerformNewControl = com.squareup.wire.ProtoAdapter.b.a(reader)
            3 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            4 -> message = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            5 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            // A tag that repeats overwrites the earlier value, so the last occurrence wins for
            // both flags and strings.
            6 -> updatedControlFileIsAvailableOnMachineOrBox = com.squareup.wire.ProtoAdapter.b.a(reader)
            else -> reader.a(tag)
          }
        }
        val unknownFields = reader.a(token)
        // Named arguments tie each local to its field, so adding a field means updating the
        // defaults, the when branches and this call together.
        return ControlFileReminder(
          featureIsDisabledForThisOrg = featureIsDisabledForThisOrg,
          askUserToPerformNewControl = askUserToPerformNewControl,
          title = title,
          message = message,
          orgNum = orgNum,
          updatedControlFileIsAvailableOnMachineOrBox = updatedControlFileIsAvailableOnMachineOrBox,
          unknownFields = unknownFields
        )
      }
    }

    /**
     * Fixed at 0 under the Java serialization naming convention.
     */
    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws, because the builder type is Nothing; callers build a fresh instance instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
