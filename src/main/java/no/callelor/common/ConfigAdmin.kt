/*
 * Models a proto3 message that carries one list of superuser strings. It gives the message value
 * equality, a cached hash and a printable form. Wire encoding goes through the companion ADAPTER,
 * which is handed to the Message constructor. newBuilder always throws, so an altered copy has to
 * be built through the constructor.
 */
package no.callelor.common

public class ConfigAdmin(
  superusers: List<String> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigAdmin, Nothing>(ADAPTER, unknownFields) {
  /**
   * Declared as a read-only List, so callers cannot add to it through this type.
   */
  public val superusers: List<String> = com.squareup.wire.internal.immutableCopyOf("superusers", superusers)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigAdmin) return false
    // Checks the a() results before the list. The list comparison is ordered, so [x, y] and [y, x]
    // make the objects unequal.
    if (a() != other.a()) return false
    if (superusers != other.superusers) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode with zero meaning not yet computed, so an instance whose hash
   * comes out as zero is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + superusers.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    // An empty list adds no entry, so a default instance prints as ConfigAdmin{}.
    if (superusers.isNotEmpty()) result += """superusers=${com.squareup.wire.internal.sanitize(superusers)}"""
    return result.joinToString(prefix = "ConfigAdmin{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigAdmin> = ConfigAdminAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        ConfigAdmin::class, com.squareup.wire.Syntax.PROTO_3)
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
