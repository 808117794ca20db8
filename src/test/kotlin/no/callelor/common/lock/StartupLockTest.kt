/*
 * Checks that StartupLock.acquire for one folder and name grants a single holder at a time, and
 * reports LockFailed for a folder it cannot create.
 */
package no.callelor.common.lock

import java.io.File
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertIs

class StartupLockTest {
    @Test
    fun secondAcquireIsRefusedUntilTheFirstCloses() {
        val dir = Files.createTempDirectory("lock").resolve("data").toString()
        val first = assertIs<LockAcquired>(StartupLock.acquire(dir, "feltlogg"))
        assertIs<LockAlreadyHeld>(StartupLock.acquire(dir, "feltlogg"))
        first.lock.close()
        assertIs<LockAcquired>(StartupLock.acquire(dir, "feltlogg")).lock.close()
    }

    @Test
    fun folderThatCannotBeCreatedFails() {
        val file = Files.createTempFile("lock", ".txt").toFile()
        // The parent path is a regular file, so no data folder can be made under it.
        assertIs<LockFailed>(StartupLock.acquire(File(file, "data").path, "feltlogg"))
    }
}
