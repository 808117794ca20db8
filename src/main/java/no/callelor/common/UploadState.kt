/*
 * Lists the upload states with their proto3 wire numbers; the adapter is given
 * S0_CREATED____UPLOAD_FILE, value 0, as the default.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class UploadState(override val value: Int) : WireEnum {
  S0_CREATED____UPLOAD_FILE(0),
  S1_FILE_OK____UPLOAD_REPORT(1),
  S2_REPORT_OK__WAITING_FOR_VSYS(2),
  /**
   * Numbers 3 and 4 have no constant, so the values jump from 2 to 5.
   */
  SUCCESS(5),
  FAILED(6);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UploadState> = UploadStateAdapter(UploadState::class, Syntax.PROTO_3, S0_CREATED____UPLOAD_FILE)

    @JvmStatic
    fun fromValue(value: Int): UploadState? = UploadStateCompanion.fromValue(value)
  }
}
