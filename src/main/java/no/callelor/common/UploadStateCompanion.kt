/*
 * Maps UploadState wire numbers to enum constants.
 */
package no.callelor.common

import kotlin.jvm.JvmStatic

object UploadStateCompanion {
  /**
   * Codes 3 and 4, like any other unlisted number, return null.
   */
  @JvmStatic
  fun fromValue(value: Int): UploadState? = when (value) {
    0 -> UploadState.S0_CREATED____UPLOAD_FILE
    1 -> UploadState.S1_FILE_OK____UPLOAD_REPORT
    2 -> UploadState.S2_REPORT_OK__WAITING_FOR_VSYS
    5 -> UploadState.SUCCESS
    6 -> UploadState.FAILED
    else -> null
  }
}
