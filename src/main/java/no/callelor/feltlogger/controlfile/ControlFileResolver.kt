package no.callelor.feltlogger.controlfile

private val extensions: List<String> = listOf("HQC", "KTR")

fun <T> latestFile(
    files: List<T>,
    rawPath: (T) -> String,
    byFileTimeUtcMs: (T) -> Long,
): T? {
    // Returns null for an empty list; a newest .ktr is then replaced by its .hqc sibling if one
    // exists.
    val latest = files.maxByOrNull(byFileTimeUtcMs) ?: return null
    return latestSibling(latest, files, rawPath, byFileTimeUtcMs)
}

/**
 * For a .ktr file, returns the newest .hqc file with the same name in a matching folder,
 * or the file itself if there is none.
 */
fun <T> latestSibling(
    file: T,
    files: List<T>,
    rawPath: (T) -> String,
    byFileTimeUtcMs: (T) -> Long,
): T {
    val fileRawPath = rawPath(file)
    if (!fileRawPath.endsWith(".ktr", ignoreCase = true)) {
        return file
    }

    val path = splitPath(fileRawPath)
    // Strips ".ktr" but keeps the stem's case, so "a/Map.KTR" looks for "Map.hqc", matched
    // ignoring case.
    val sameName = "${path.last().dropLast(4)}.hqc"
    val sameParent = files.filter { candidate ->
        val candidatePath = splitPath(rawPath(candidate))
        candidatePath.last().equals(sameName, ignoreCase = true) &&
            pathsMatch(path.dropLast(1), candidatePath.dropLast(1))
    }
    return sameParent.maxByOrNull(byFileTimeUtcMs) ?: file
}

/**
 * Accepts both separators and drops empty segments, so "a//b/" equals "a/b"; a path with no
 * segments becomes [""] so last() cannot throw.
 */
private fun splitPath(path: String): List<String> =
    path
        .split('/', '\\')
        .filter { it.isNotEmpty() }
        .ifEmpty { listOf("") }

// Folders match if equal, or if they differ only in a last HQC/KTR folder.
private fun pathsMatch(
    expected: List<String>,
    candidate: List<String>,
): Boolean =
    expected.samePathSegments(candidate) ||
        (
            expected.size == candidate.size &&
                expected.isNotEmpty() &&
                expected.last().isKnownExtension() &&
                candidate.last().isKnownExtension() &&
                expected.dropLast(1).samePathSegments(candidate.dropLast(1))
            )

private fun String.isKnownExtension(): Boolean = extensions.any { equals(it, ignoreCase = true) }

private fun List<String>.samePathSegments(other: List<String>): Boolean =
    size == other.size &&
        zip(other).all { (left, right) -> left.equals(right, ignoreCase = true) }
