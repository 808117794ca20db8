package no.callelor.common

// Maps a wire value to its upload state; unknown values give null.
fun UploadState.Companion.fromValue(value: Int): FileUploadState? = when (value) {
  // Keys are the proto numbers, not positions. 3 and 4 are not listed and give null.
  0 -> FileUploadState.S0_CREATED____UPLOAD_FILE
  1 -> FileUploadState.S1_FILE_OK____UPLOAD_REPORT
  2 -> FileUploadState.S2_REPORT_OK__WAITING_FOR_VSYS
  5 -> FileUploadState.SUCCESS
  6 -> FileUploadState.FAILED
  else -> null
}
