/*
 * Picks a drawable icon for a string: it is normalized by FileNames, lowercased, and tested in
 * order against the TransitionResolver groups, with the generic file icon when nothing matches.
 */
package no.callelor.feltlogger.locale

import no.callelor.common.FileNames
import no.callelor.common.TransitionResolver
import org.jetbrains.compose.resources.DrawableResource as i_2
import resources.Res
import resources.ic_dir_zip
import resources.ic_file
import resources.ic_file_doc
import resources.ic_file_image
import resources.ic_file_machine

fun resolveLocale(locale: String): i_2 =
    when (FileNames.normalize(locale).lowercase()) {
        in TransitionResolver.fileMachineLocales() -> Res.drawable.ic_file_machine
        // Matched by equality with the returned value, not by membership like the branches around
        // it.
        TransitionResolver.dirZipLocales() -> Res.drawable.ic_dir_zip
        TransitionResolver.fileDocLocales() -> Res.drawable.ic_file_doc
        in TransitionResolver.fileImageLocales() -> Res.drawable.ic_file_image
        else -> Res.drawable.ic_file
    }
