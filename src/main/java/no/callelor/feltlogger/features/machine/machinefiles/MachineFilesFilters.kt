package no.callelor.feltlogger.features.machine.machinefiles

import kotlin.text.endsWith
import no.callelor.library.machine.ControlFileType as ControlFileFormat
import no.callelor.library.machine.ForwardedFileType as FieldFileFormat
import no.callelor.library.machine.ProducedFileType as ProductionFileFormat

/**
 * Builds the file name filter that matches the given machine files arguments.
 */
fun createFileFilter(arguments: MachineFilesArguments): (String) -> Boolean =

    when (arguments) {
        is MachineFilesArguments.ShowParsedProductionFiles -> {
            // Both production and field suffixes are accepted here, unlike PickVolumeFile, which
            // checks only one of the two lists.
            val productionSuffixes = ProductionFileFormat.suffixes
            val fieldSuffixes = FieldFileFormat.suffixes
            ({ filePath -> matchesAnySuffixOfLists(productionSuffixes, fieldSuffixes, filePath) })
        }

        is MachineFilesArguments.PickVolumeFile -> {
            // isProductionFile selects exactly one suffix list, so a field file never matches when
            // it is true, and the reverse.
            val queryValues =
                if (arguments.isProductionFile) ProductionFileFormat.suffixes
                else FieldFileFormat.suffixes
            ({ filePath -> matchesAnySuffix(queryValues, filePath) })
        }

        is MachineFilesArguments.CopyProductionFilesToAttachment -> {
            // Every file is accepted
            { _ -> true }
        }

        is MachineFilesArguments.PickControlFile -> {
            { filePath -> ControlFileFormat.matches(filePath) }
        }
    }

// Input: productionSuffixes, fieldSuffixes, filePath
// Process: Check if file matches any suffix in either list (case-insensitive)
// Output: true if file matches any production or field suffix, false otherwise
private fun matchesAnySuffixOfLists(
    productionSuffixes: Array<String>,
    fieldSuffixes: Array<String>,
    filePath: String
): Boolean {
    // Suffix checks ignore case, so an upper-case file name still matches a lower-case suffix. The
    // first match returns true at once.
    productionSuffixes.forEach { if (filePath.endsWith(it, ignoreCase = true)) return true }
    fieldSuffixes.forEach { if (filePath.endsWith(it, ignoreCase = true)) return true }
    // Reached only when no suffix in either list matched, including when both lists are empty.
    return false
}

// Input: queryValues (suffixes to check), filePath
// Process: Check if file matches any suffix in the list (case-insensitive)
// Output: true if file matches any suffix, false otherwise
private fun matchesAnySuffix(queryValues: Array<String>, filePath: String): Boolean =
    queryValues.any { suffix -> filePath.endsWith(suffix, ignoreCase = true) }
