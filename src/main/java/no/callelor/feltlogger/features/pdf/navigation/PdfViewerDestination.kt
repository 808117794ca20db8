package no.callelor.feltlogger.features.pdf.navigation

import java.io.File
import no.callelor.feltlogger.features.destinations.OpenFileExternal

/** Opens the PDF [file] of the job [driftResult] in the system's PDF viewer. */
fun PdfViewerDestination(driftResult: String, file: String) = OpenFileExternal(file, File(file).name)
