package no.callelor.feltlogger.features.file.fileviewer.model

import no.callelor.common.model.navigation.AppMessage

/** What the file viewer asks its repository to do. */
sealed class FileViewerAction {
    /** Leaves the viewer for [destination]; with [popBackStack] the viewer is taken off the stack first. */
    data class Dismiss(val popBackStack: Boolean, val destination: AppMessage) : FileViewerAction()
}

/** How the viewer draws a file. */
enum class FileViewerKind { Image, Pdf }

/** A local file the viewer shows. */
data class FileViewerContent(val fileName: String, val filePath: String, val kind: FileViewerKind)
