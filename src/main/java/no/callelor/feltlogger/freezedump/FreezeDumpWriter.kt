/*
 * Builds text sections for UI freeze reports and appends them to a size-capped dump file.
 * formatThreadDump renders JVM thread stacks and formatGoroutineDump wraps Go goroutine text. Each
 * body is held near 1 MiB of UTF-8 and framed by a "==== ... ====" header and a "==== end ===="
 * trailer. appendWithSizeLimit writes such a section and drops the oldest sections at header
 * boundaries once the file would pass 4 MiB. It is synchronized on the object, so concurrent
 * appends do not interleave.
 */
package no.callelor.feltlogger.freezedump

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dump formatting and size-bounded append for UI freeze dump files. */
internal object FreezeDumpWriter {

    /** File that collects UI freeze dump sections. */
    fun uiFreezeFile(dir: File): File = File(dir, "ui_freeze.txt")

    /** File for a pending UI freeze dump. */
    fun pendingFreezeFile(dir: File): File = File(dir, "ui_freeze_pending.txt")

    fun formatThreadDump(
        reason: String,
        threads: Map<Thread, Array<StackTraceElement>>,
        timestamp: Date,
    ): String {
        val b = StringBuilder()
        b.append("==== UI freeze ").append(formatDate(timestamp)).append(" ====\n")
        b.append(reason).append('\n')
        b.append("\n---- JVM threads (").append(threads.size).append(") ----\n")

        // Budget is counted in UTF-8 bytes, not chars.
        var bytes = b.toString().toByteArray(Charsets.UTF_8).size
        // After the first thread block that does not fit, this is non-zero, and every later thread
        // is only counted and skipped. The dump keeps a prefix of the sorted order.
        var truncatedThreads = 0
        // AWT-EventQueue threads first, then by name.
        for ((t, stack) in threads.entries.sortedWith(
            compareBy({ !it.key.name.startsWith("AWT-EventQueue") }, { it.key.name })
        )) {
            if (truncatedThreads > 0) {
                truncatedThreads++
                continue
            }
            val part = StringBuilder()
            part.append('"').append(t.name).append('"')
            if (t.isDaemon) part.append(" daemon")
            part.append(" prio=").append(t.priority)
            part.append(" id=").append(t.id)
            part.append(' ').append(t.state).append('\n')
            for (frame in stack) part.append("\tat ").append(frame).append('\n')
            part.append('\n')

            val partText = part.toString()
            val partBytes = partText.toByteArray(Charsets.UTF_8).size
            // Example: with 1,000,000 bytes already used, a 60,000-byte block would reach
            // 1,060,000, which exceeds 1,048,576. That block and all following ones are omitted.
            if (bytes + partBytes > 1_048_576) {
                truncatedThreads++
                continue
            }
            b.append(partText)
            bytes += partBytes
        }
        if (truncatedThreads > 0) {
            b.append("[thread dump truncated: ").append(truncatedThreads).append(" threads omitted]\n")
        }
        b.append("==== end ====\n\n")
        return b.toString()
    }

    fun formatGoroutineDump(goroutineText: String, timestamp: Date): String {
        val b = StringBuilder()
        b.append("==== Go goroutines for UI freeze ").append(formatDate(timestamp)).append(" ====\n")
        val bytes = goroutineText.toByteArray(Charsets.UTF_8)
        if (bytes.size > 1_048_576) {
            // Cutting at a byte offset can split a multi-byte character. Decoding turns the
            // partial sequence into a replacement character.
            val cut = String(bytes, 0, 1_048_576, Charsets.UTF_8)
            b.append(cut)
            b.append("\n[goroutine dump truncated: ")
                .append(bytes.size - 1_048_576)
                .append(" bytes dropped]\n")
        } else {
            b.append(goroutineText)
            // Keeps the trailer on its own line.
            if (!goroutineText.endsWith('\n')) b.append('\n')
        }
        b.append("==== end ====\n\n")
        return b.toString()
    }

    /**
     * Appends a section to a file with a size cap. If the resulting file would exceed
     * 4194304 bytes, drop oldest sections (split at "==== " headers) and replace the file
     * through a temporary file.
     */
    @Synchronized
    fun appendWithSizeLimit(
        dest: File,
        section: String,
    ) {
        val dir = dest.parentFile
        if (dir != null && !dir.exists()) dir.mkdirs()
        val sectionBytes = section.toByteArray(Charsets.UTF_8)
        // A missing file counts as size 0.
        val currentSize = if (dest.isFile) dest.length() else 0L
        // Fast path: if the file plus the section fits within 4,194,304 bytes, append without
        // rewriting.
        if (currentSize + sectionBytes.size <= 4_194_304L) {
            dest.appendBytes(sectionBytes)
            return
        }

        // Load whole file, drop oldest sections until under budget.
        val existing = if (dest.isFile) dest.readBytes() else ByteArray(0)
        val combined = existing + sectionBytes
        // Minimum bytes to drop from the front. Example: a 4,100,000-byte file plus a 200,000-byte
        // section makes 4,300,000, so at least 105,696 bytes go.
        var cutBytes = combined.size - 4_194_304
        val header = "==== ".toByteArray(Charsets.UTF_8)
        val marker = "==== end ====\n\n".toByteArray(Charsets.UTF_8)
        var idx = maxOf(cutBytes, 0)
        val newStart = run {
            // Scans forward from the cut for the first "==== " that is not an end trailer, so the
            // kept data starts on a section header. That header may belong to the new section
            // itself.
            while (idx <= combined.size - header.size) {
                if (matchesAt(combined, header, idx) && !matchesAt(combined, marker, idx)) {
                    return@run idx
                }
                idx += 1
            }
            -1
        }
        // With no header after the cut, the raw byte offset is kept, which may start mid-section.
        if (newStart >= 0) cutBytes = newStart
        // The new content goes to a sibling .tmp file and is then moved over dest with
        // ATOMIC_MOVE, so readers see the old or the new file, never a half-written one. The move
        // throws if the file system cannot do it atomically.
        val tmp = File(dest.parentFile, dest.name + ".tmp")
        tmp.writeBytes(combined.copyOfRange(cutBytes, combined.size))
        Files.move(
            tmp.toPath(),
            dest.toPath(),
            StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.ATOMIC_MOVE,
        )
    }

    /**
     * Byte-wise match of pattern at offset. Returns false when the pattern would run past the
     * buffer end.
     */
    private fun matchesAt(buf: ByteArray, pattern: ByteArray, offset: Int): Boolean {
        if (offset + pattern.size > buf.size) return false
        for (i in pattern.indices) {
            if (buf[offset + i] != pattern[i]) return false
        }
        return true
    }

    /**
     * Builds a new SimpleDateFormat per call, so the non-thread-safe class is never shared. The
     * JVM default time zone is used.
     */
    private fun formatDate(d: Date): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d)
}
