/*
 * Declares the native functions that JNA binds by name in the loaded library, and three callback
 * interfaces through which native code pushes log lines, events and location data back to Kotlin.
 * InitAndStartMobileNative takes one instance of each callback.
 */
package no.callelor.feltlogger.datasources.go.init

import com.sun.jna.Callback
import com.sun.jna.Library

interface GoNative : Library {
    /**
     * JNA does not keep callback objects alive, so the caller must hold these references for as
     * long as native code may call them.
     */
    fun InitAndStartMobileNative(
        goFolder: String,
        environment: String,
        releaseType: String,
        buildNumber: String,
        language: String,
        logCallback: LogCallback,
        eventCallback: EventCallback,
        locationCallback: LocationCallback,
        localServerBootstrap: String,
    ): String

    fun DoNative(
        methodName: String,
        input: String,
        inputLen: Int,
        requestId: String,
    ): String

    fun CancelNative(
        requestId: String,
    )

    fun StartGNSSReceiver(portName: String, baud: Int)

    fun StopCurrentSerialReceiver()

    fun TestNativeCrash()

    // Native callback interfaces
    interface LogCallback : Callback {
        fun onLogMessage(level: String, message: String)
    }

    interface EventCallback : Callback {
        fun onEvent(eventData: String)
    }

    interface LocationCallback : Callback {
        fun onEvent(locationData: String)
    }
}
