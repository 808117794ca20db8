/*
 * Checks control-file resolution in two parts. latestFile picks the newest file, and a newest .ktr
 * gives way to the newest .hqc of the same name in the same or a sibling folder.
 * resolveMachineIdentity stores a control file only when a non-blank machine identity is found,
 * and reports a failure otherwise.
 */
package no.callelor.feltlogger.controlfile

import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import org.junit.Test

class ControlFileResolutionTest {
    /**
     * Its own file type with just a path and a time, which latestFile reads through the two
     * accessors passed in newest.
     */
    private class File(val path: String, val time: Long)

    private fun newest(vararg files: File) = latestFile(files.toList(), File::path, File::time)?.path

    @Test
    fun theNewestKtrGivesWayToTheNewestHqcOfItsNameInItsFolderOrTheSiblingFolder() {
        // Cases: no files give null; the .pri at time 9 beats the older .ktr. Then the newest
        // file, KTR/Stand.KTR, is replaced by an hqc named Stand, matched regardless of case, in
        // the sibling folder. The newer STAND.HQC (4) wins over Stand.hqc (2), and Other.hqc (8)
        // is ignored for its name. Last, an hqc under C:/prd is not a sibling, so the .ktr stays.
        assertNull(newest())
        assertEquals("C:/DATA/Stand.pri", newest(File("C:/DATA/Stand.pri", 9), File("C:/DATA/Stand.ktr", 5)))
        assertEquals("C:\\DATA\\hqc\\STAND.HQC", newest(
            File("C:/DATA/KTR/Stand.KTR", 9), File("C:/DATA/HQC/Stand.hqc", 2), File("C:\\DATA\\hqc\\STAND.HQC", 4), File("C:/DATA/HQC/Other.hqc", 8),
        ))
        assertEquals("C:/DATA/KTR/Stand.ktr", newest(File("C:/DATA/KTR/Stand.ktr", 9), File("C:/prd/HQC/Stand.hqc", 2), File("C:/DATA/HQC/Other.hqc", 3)))
    }

    @Test
    fun aControlFileWithoutIdentityIsAFailureAndStoresNothing() = runBlocking<Unit> {
        val file = ReminderControlFile("Stand.hqc", ByteArray(3))
        val stored = mutableListOf<String>()
        val failures = mutableListOf<Exception>()
        // The blank identity " " must end in a failure with nothing stored, and "M-1001" in one
        // stored entry.
        for (identity in listOf(" ", "M-1001")) {
            resolveMachineIdentity({}, { file }, { identity }, { f, id -> stored += "${f.fileName}=$id" }, { failures += it })
        }
        assertEquals(listOf("Stand.hqc=M-1001"), stored)
        assertIs<IllegalStateException>(failures.single())
    }
}
