package no.callelor.common

import kotlin.reflect.KClass

internal class UploadStateAdapter(
  type: KClass<UploadState>,
  syntax: com.b.a.ag,
  identity: UploadState
) : com.b.a.e<UploadState>(type, syntax, identity) {
  /**
   * An unlisted number comes back as null, not as an error.
   */
  override fun a(`value`: Int) = UploadStateCompanion.fromValue(value)
}
