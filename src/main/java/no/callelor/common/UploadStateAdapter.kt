/*
 * Wire enum adapter for UploadState that resolves numeric codes through UploadStateCompanion.
 */
package no.callelor.common

import kotlin.reflect.KClass

internal class UploadStateAdapter(
  type: KClass<UploadState>,
  syntax: com.squareup.wire.Syntax,
  identity: UploadState
) : com.squareup.wire.EnumAdapter<UploadState>(type, syntax, identity) {
  override fun fromValue(`value`: Int) = UploadStateCompanion.fromValue(value)
}
