package no.callelor.library.feature.common.data

import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.Clip
import kotlin.math.PI
import kotlin.math.sin

/** Sounds the alarm: a 880 Hz tone, once or looping until [stop]. */
class AlarmPlayer {
    private var clip: Clip? = null

    @Synchronized
    fun play(name: String, loop: Boolean) {
        stop()
        val rate = 44_100f
        val tone = ByteArray(rate.toInt() / 2) { i -> (sin(2 * PI * 880 * i / rate) * 100).toInt().toByte() }
        clip = AudioSystem.getClip().apply {
            open(AudioFormat(rate, 8, 1, true, false), tone, 0, tone.size)
            if (loop) loop(Clip.LOOP_CONTINUOUSLY) else start()
        }
    }

    @Synchronized
    fun stop() {
        clip?.close()
        clip = null
    }
}
