/*
 * Holds five string values of a proto3 message, each defaulting to the empty string and stored
 * exactly as passed. Equality, hashing and toString are built over those strings plus a(). A
 * shared ConfigCustomConfigAdapter in the companion handles encoding. The hash is cached in the
 * base message, and newBuilder always throws, so a changed copy means calling the constructor
 * again.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * unknownFields is forwarded to the base Message together with ADAPTER. The five strings are kept
 * untransformed.
 */
class ConfigCustomConfig(
    allmaVectorDataURL: kotlin.String = "",
    allmaVectorIdentifyURL: kotlin.String = "",
    allmaVectorLoginURL: kotlin.String = "",
    allmaVectorStyleURL: kotlin.String = "",
    customerDbVersion: kotlin.String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigCustomConfig, Nothing>(ADAPTER, unknownFields) {
  val allmaVectorDataURL: kotlin.String = allmaVectorDataURL

  val allmaVectorIdentifyURL: kotlin.String = allmaVectorIdentifyURL

  val allmaVectorLoginURL: kotlin.String = allmaVectorLoginURL

  val allmaVectorStyleURL: kotlin.String = allmaVectorStyleURL

  val customerDbVersion: kotlin.String = customerDbVersion

  /**
   * Equal only when a() and all five strings match. They are checked in declaration order after
   * the identity shortcut.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is ConfigCustomConfig) return false
    if (a() != other.a()) return false
    if (allmaVectorDataURL != other.allmaVectorDataURL) return false
    if (allmaVectorIdentifyURL != other.allmaVectorIdentifyURL) return false
    if (allmaVectorLoginURL != other.allmaVectorLoginURL) return false
    if (allmaVectorStyleURL != other.allmaVectorStyleURL) return false
    if (customerDbVersion != other.customerDbVersion) return false
    return true
  }

  /**
   * Uses the same result * 37 + next fold, in the order equals uses. A hash that comes out exactly
   * 0 is recomputed on each call.
   */
  override fun hashCode(): kotlin.Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + allmaVectorDataURL.hashCode()
      result = result * 37 + allmaVectorIdentifyURL.hashCode()
      result = result * 37 + allmaVectorLoginURL.hashCode()
      result = result * 37 + allmaVectorStyleURL.hashCode()
      result = result * 37 + customerDbVersion.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Every field is printed through b.a, even when empty, and a() is left out. For example, the
   * output takes the form ConfigCustomConfig{allmaVectorDataURL=..., ...}.
   */
  override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """allmaVectorDataURL=${b.a(allmaVectorDataURL)}"""
    result += """allmaVectorIdentifyURL=${b.a(allmaVectorIdentifyURL)}"""
    result += """allmaVectorLoginURL=${b.a(allmaVectorLoginURL)}"""
    result += """allmaVectorStyleURL=${b.a(allmaVectorStyleURL)}"""
    result += """customerDbVersion=${b.a(customerDbVersion)}"""
    return result.joinToString(prefix = "ConfigCustomConfig{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Set up the same way as ConfigCreateFeatureFromIdentify's ADAPTER, with LENGTH_DELIMITED
     * encoding and PROTO_3 syntax. Every constructor call passes this single instance to the base
     * Message.
     */
    @JvmField
    val ADAPTER: w<ConfigCustomConfig> =
        ConfigCustomConfigAdapter(f.LENGTH_DELIMITED, ConfigCustomConfig::class, ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
