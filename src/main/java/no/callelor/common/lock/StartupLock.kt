package no.callelor.common.lock

import java.io.Closeable
import java.io.File
import java.nio.channels.FileChannel
import java.nio.channels.OverlappingFileLockException
import java.nio.file.StandardOpenOption

sealed interface StartupLockResult

/** This process holds the lock until [lock] is closed. */
class LockAcquired(val lock: Closeable, val lockFile: File) : StartupLockResult

/** Another process (or another holder in this one) has the lock. */
class LockAlreadyHeld(val lockFile: File) : StartupLockResult

class LockFailed(val lockFile: File, val reason: String) : StartupLockResult

/** Keeps a second copy of the program from using the same data folder. */
object StartupLock {
    fun acquire(dir: String, name: String): StartupLockResult {
        val folder = File(dir)
        val lockFile = File(folder, "$name.lock")
        folder.mkdirs()
        if (!folder.isDirectory) return LockFailed(lockFile, "cannot create folder $folder")
        return try {
            val channel = FileChannel.open(lockFile.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE)
            val lock = try {
                channel.tryLock()
            } catch (e: OverlappingFileLockException) {
                null
            } catch (e: Exception) {
                channel.close()
                throw e
            }
            if (lock == null) {
                channel.close()
                LockAlreadyHeld(lockFile)
            } else {
                LockAcquired(Closeable { lock.release(); channel.close() }, lockFile)
            }
        } catch (e: Exception) {
            LockFailed(lockFile, e.message ?: e.toString())
        }
    }
}
