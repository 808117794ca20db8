/*
 * Decides at startup whether Compose interop blending is on, using marker files in a dot-directory
 * under the user's home. On a first launch, initBlending creates that directory and creates the
 * blending file when BlendingDefault.canBlend() agrees. On every call it then sets the system
 * property if the file is present and reports the result, with the stored default, to
 * RenderDiagnostics. isBlendingSupported picks an answer from the OS name, and readDefaultSetting
 * and writeDefaultSetting keep a "1"/"0" flag.
 */
package no.callelor.feltlogger.datasources.settings

import java.io.File
import no.callelor.feltlogger.AppInfo
import no.callelor.feltlogger.DxDiagChecker
import no.callelor.feltlogger.RenderDiagnostics

// Compose interop blending is switched on when the blending setting file exists in the app data directory.
object BlendingSettings {
    private val appDataDir: String?                   = System.getProperty("user.home")+ File.separator+"."+AppInfo.appDirName()
    private val blendingSettingFile: String?          = "$appDataDir${File.separator}mapsGraphicsBlendingOn.setting"
    private val defaultSettingFile: String?           = "$appDataDir${File.separator}graphics_blending_can_blend_default.setting"

    fun isBlendingSupported(): Boolean = (System.getProperty("os.name") ?: "").let { os ->
        println("BLENDING OS NAME: $os")
        when  {
                // This branch must come before the general Windows check, because "Windows 8" (and
                // "Windows 8.1") also contains "Windows".
                os.contains("Windows 8")  -> { println("BLENDING Windows 8"); false                           }
                os.contains("Windows")    -> { println("BLENDING Windows 10+");  DxDiagChecker.runDxDiag()   }
                os.startsWith("Mac")      -> { println("BLENDING Mac");         true                         }
                else                      -> { println("BLENDING UNKNOWN");     false                        }
            }
    }

    /**
     * Returns null when the file is absent, and any content other than exactly "1", such as "0" or
     * "1\n", reads as false.
     */
    fun readDefaultSetting(): Boolean? = File(defaultSettingFile).takeIf { it.exists() }?.let { it.readText() == "1" }
    fun writeDefaultSetting(value: Boolean) { File(defaultSettingFile).writeText(if (value) "1" else "0") }

    fun initialize(isFirstTimeLaunch: Boolean) = initBlending(isFirstTimeLaunch)

    fun initBlending(isFirstTimeLaunch: Boolean) {
        if (isFirstTimeLaunch) {
            println("FIRST TIME LAUNCH")
            File(appDataDir).mkdir()
            if (BlendingDefault.canBlend()) {
                println("Create setting file"); File(blendingSettingFile).also { it.createNewFile() }
            }
        }
        // The check runs on every start, not only the first, so creating or deleting the file
        // later switches blending; a missing file leaves the property unset rather than false.
        File(blendingSettingFile).exists().also { blendingOn ->
            if (blendingOn) { println("Blending on"); System.setProperty("compose.interop.blending", "true") } else println("Blending off")
            RenderDiagnostics.recordProperty(
                blendingOn = blendingOn,
                blendingEnv = System.getProperty("compose.interop.blending"),
                firstLaunch = isFirstTimeLaunch,
                fileDefault = readDefaultSetting()
            )
        }
    }
}
