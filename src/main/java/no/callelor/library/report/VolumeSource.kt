package no.callelor.library.report

/** Where a reported volume came from: typed in, or read from a machine file picked by hand or automatically. */
enum class VolumeSource {
    ManualKey,
    ManualFile,
    AutoFile,
}
