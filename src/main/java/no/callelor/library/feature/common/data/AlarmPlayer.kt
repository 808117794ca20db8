package no.callelor.library.feature.common.data

import java.awt.Toolkit
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.Clip
import kotlin.math.PI
import kotlin.math.sin
import no.callelor.common.Logger

/** Sounds the alarm: a 880 Hz tone, once; a [muted] alarm (the no-go alarm while snoozed) only ends the last tone; without an audio line, one beep. */
class AlarmPlayer {
    private var clip: Clip? = null

    @Synchronized
    fun play(name: String, muted: Boolean) {
        stop()
        if (muted) return
        val rate = 44_100f
        val tone = ByteArray(rate.toInt() / 2) { i -> (sin(2 * PI * 880 * i / rate) * 100).toInt().toByte() }
        clip = try {
            AudioSystem.getClip().apply {
                open(AudioFormat(rate, 8, 1, true, false), tone, 0, tone.size)
                start()
            }
        } catch (e: Exception) {
            // No audio line (a machine without a sound device): the machine's beep instead.
            Logger.warn("AlarmPlayer", "No audio line for the alarm, beeping instead: ${e.message}")
            Toolkit.getDefaultToolkit().beep()
            null
        }
    }

    @Synchronized
    fun stop() {
        clip?.close()
        clip = null
    }
}
