package no.callelor.common

import no.callelor.common.WireInternal as b

// Source: common.ConfigCustomConfigLinkFromMainMenu in configmodel.proto
class ConfigLinkFromMainMenu(
  val TitleNO: String = "",
  val TitleEN: String = "",
  val URL: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigLinkFromMainMenu, Nothing>(ADAPTER, unknownFields) {
  /**
   * value.a() is compared before the three strings. Two links with equal titles and URL but
   * different a() are therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigLinkFromMainMenu) return false
    if (a() != other.a()) return false
    if (TitleNO != other.TitleNO) return false
    if (TitleEN != other.TitleEN) return false
    if (URL != other.URL) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning not yet computed, so a hash that really is 0 is
   * worked out again on every call. Example: if a() hashes to 0, the result is
   * ((0*37+h1)*37+h2)*37+h3, from the hashes of TitleNO, TitleEN and URL.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + TitleNO.hashCode()
      result = result * 37 + TitleEN.hashCode()
      result = result * 37 + URL.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * All three fields are listed even when empty, unlike the list fields in ConfigObjects.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """TitleNO=${b.a(TitleNO)}"""
    result += """TitleEN=${b.a(TitleEN)}"""
    result += """URL=${b.a(URL)}"""
    return result.joinToString(prefix = "ConfigCustomConfigLinkFromMainMenu{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigLinkFromMainMenu> = ConfigLinkFromMainMenuAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      ConfigLinkFromMainMenu::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
