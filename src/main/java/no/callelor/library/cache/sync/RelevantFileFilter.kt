/*
 * Predicate passed as the file filter when machine files are listed. A path passes if, after
 * normalization, it matches either a produced or a forwarded file type.
 */
package no.callelor.library.cache.sync

import no.callelor.common.PathNormalizer
import no.callelor.library.machine.ForwardedFileType
import no.callelor.library.machine.ProducedFileType

internal object RelevantFileFilter : (String) -> Boolean {

    override fun invoke(path: String): Boolean {
        val normalized = PathNormalizer.normalize(path)
        return ProducedFileType.matchesFilePath(normalized)
                || ForwardedFileType.matchesFilePath(normalized)
    }
}
