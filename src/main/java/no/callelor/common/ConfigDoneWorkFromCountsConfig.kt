/*
 * Defines an immutable Wire proto3 message holding a count collection name, a flag and a list of
 * field entries, with equality, hashing and text output all derived from those values. Reading and
 * writing go through the companion ADAPTER, built as a length-delimited proto3 adapter.
 */
package no.callelor.common

/**
 * Proto message holding the done-work-from-counts settings.
 */
class ConfigDoneWorkFromCountsConfig(
  val countCollection: kotlin.String = "",
  val computeBeforeLastRegistrationDone: kotlin.Boolean = false,
  fields: kotlin.collections.List<no.callelor.common.ConfigDoneWorkFromCountsConfigField> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigDoneWorkFromCountsConfig, Nothing>(ADAPTER, unknownFields) {
  // list handed to the proto runtime helper together with its field name
  val fields: kotlin.collections.List<no.callelor.common.ConfigDoneWorkFromCountsConfigField> = com.squareup.wire.internal.immutableCopyOf("fields", fields)

  /**
   * Two messages are equal only when a() and all three declared values match, so differing unknown
   * bytes alone do not matter here.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is no.callelor.common.ConfigDoneWorkFromCountsConfig) return false
    if (a() != other.a()) return false
    if (countCollection != other.countCollection) return false
    if (computeBeforeLastRegistrationDone != other.computeBeforeLastRegistrationDone) return false
    if (fields != other.fields) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // The hash is cached in super.hashCode, and 0 means "not yet computed". A hash that really works out
    // to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      // Each value's hash is mixed in with a multiplier of 37, so order matters: if a() hashes to
      // 1 and countCollection to 2, the result is 1*37+2 = 39 before the flag is added.
      result = a().hashCode()
      result = result * 37 + countCollection.hashCode()
      result = result * 37 + computeBeforeLastRegistrationDone.hashCode()
      result = result * 37 + fields.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """countCollection=${com.squareup.wire.internal.sanitize(countCollection)}"""
    result += """computeBeforeLastRegistrationDone=$computeBeforeLastRegistrationDone"""
    // An empty list is omitted, while the string and flag always print, even at defaults, giving
    // for example ConfigDoneWorkFromCountsConfig{countCollection=x,
    // computeBeforeLastRegistrationDone=false}.
    if (fields.isNotEmpty()) result += """fields=$fields"""
    return result.joinToString(prefix = "ConfigDoneWorkFromCountsConfig{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * JvmField exposes ADAPTER as a static field to Java callers.
     */
    @kotlin.jvm.JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<no.callelor.common.ConfigDoneWorkFromCountsConfig> = ConfigDoneWorkFromCountsConfigAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      no.callelor.common.ConfigDoneWorkFromCountsConfig::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: kotlin.Long = 0L
  }

  /**
   * Always throws, so modified copies must be built through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
