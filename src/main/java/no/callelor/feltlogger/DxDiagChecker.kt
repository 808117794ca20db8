/*
 * Runs the Windows dxdiag tool to write an XML report to a temporary file, then scans its
 * DisplayDevice elements for FeatureLevels text naming 12_0, 12_1 or 12_2. runDxDiag returns true
 * as soon as one device matches, and false otherwise, including when dxdiag cannot start or exits
 * non-zero. Each path leaves one summary line in RenderDiagnostics.setDxdiagReport. Both phases
 * delete the file in their finally blocks, the first only when the parse step will not run.
 */
package no.callelor.feltlogger

import java.nio.file.Files
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node

object DxDiagChecker {

    @JvmStatic
    fun runDxDiag(): Boolean {
        var featureLevelDetected = false
        val tempFileUp = Files.createTempFile("dxdiag_output", ".xml")
        val dxDiagPath: String = tempFileUp.toAbsolutePath().toString()
        val detectedFeatureLevels = mutableListOf<String>()
        var parseError: String? = null
        var dxDiagSucceeded = false

        try {
            println("Running dxdiag to check hardware feature levels...")
            val command = arrayOf("dxdiag", "/x", dxDiagPath)

            val processBuilder = ProcessBuilder(*command)
            processBuilder.redirectErrorStream(true)

            // Blocks until dxdiag exits; if the program cannot be started at all, start throws and
            // control lands in the catch below.
            val exitCode = processBuilder.start().waitFor()

            if (exitCode != 0) {
                println("dxdiag failed with exit code: $exitCode")
                RenderDiagnostics.setDxdiagReport("failed with exit code $exitCode")
                return false
            }

            println("dxdiag finished successfully. Parsing output file: $dxDiagPath")
            // Set only after a zero exit code, this flag keeps the finally block from deleting the
            // file the parse step still needs.
            dxDiagSucceeded = true
        } catch (e: Exception) {
            println("Error running dxdiag: ${e.message}")
            e.printStackTrace()
            RenderDiagnostics.setDxdiagReport("could not run: ${e.message}")
            return false
        } finally {
            // The output file is only kept when it is about to be parsed
            if (!dxDiagSucceeded) {
                try {
                    Files.deleteIfExists(tempFileUp)
                } catch (cleanupError: Exception) {
                }
            }
        }

        try {
            val dbFactory = DocumentBuilderFactory.newInstance()
            // With doctype declarations disallowed, a file containing a DOCTYPE makes parse throw,
            // which ends in the parse-error report and a false result.
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            dbFactory.setExpandEntityReferences(false)
            val dBuilder = dbFactory.newDocumentBuilder()

            val doc = dBuilder.parse(tempFileUp.toFile())
            doc.documentElement.normalize()

            val displayDeviceNodes = doc.getElementsByTagName("DisplayDevice")

            for (i in 0 until displayDeviceNodes.length) {
                val displayDeviceNode = displayDeviceNodes.item(i)

                if (displayDeviceNode.nodeType == Node.ELEMENT_NODE) {
                    val displayDeviceElement = displayDeviceNode as Element
                    // Searches all descendants of this device and keeps only the first
                    // FeatureLevels match; item(0) gives null when there is none.
                    val featureLevelsNode = displayDeviceElement.getElementsByTagName("FeatureLevels").item(0)

                    if (featureLevelsNode == null) {
                        println("Could not find FeatureLevels tag for device ${i + 1}")
                        continue
                    }
                    val featureLevelsText = featureLevelsNode.textContent
                    println("Found Feature Levels for device ${i + 1}: $featureLevelsText")
                    // Only devices with a FeatureLevels tag are recorded, numbered by position
                    // among all DisplayDevice nodes, so a report may list device 2 without device
                    // 1.
                    detectedFeatureLevels.add("device ${i + 1}: $featureLevelsText")

                    // A plain substring test: text containing 12_1 anywhere matches, while text
                    // listing only 11_x levels does not.
                    if (featureLevelsText.contains("12_0") || featureLevelsText.contains("12_1") || featureLevelsText.contains("12_2")) {
                        featureLevelDetected = true
                        // Stop at the first device that supports feature level 12_x
                        break
                    }
                }
            }

            if (!featureLevelDetected) {
                println("No display device found with DirectX 12 Feature Level (12_0 or higher).")

                val dxVersionNode = doc.getElementsByTagName("DirectXVersion").item(0)
                if (dxVersionNode != null) {
                    println("Reported DirectX Version (OS/API level): ${dxVersionNode.textContent}")
                }
            }

        } catch (e: Exception) {
            println("Error parsing dxdiag XML output: ${e.message}")
            e.printStackTrace()
            parseError = e.message ?: e.javaClass.simpleName
        } finally {
            try {
                Files.deleteIfExists(tempFileUp)
                println("Deleted temporary file: $dxDiagPath")
            } catch (cleanupError: Exception) {
                System.err.println("Failed to delete temporary file: $dxDiagPath")
            }
        }

        parseError?.let { error ->
            RenderDiagnostics.setDxdiagReport("output could not be parsed: $error")
            // A parse error replaces the feature-level summary in the report, and the returned
            // flag is whatever the loop had set before the failure.
            return featureLevelDetected
        }

        // For example, one device with text 12_0 gives the report "DX12 feature level: true;
        // device 1: 12_0", and no recorded devices give "false; no feature levels found".
        val levels = detectedFeatureLevels.ifEmpty { listOf("no feature levels found") }
        RenderDiagnostics.setDxdiagReport("DX12 feature level: $featureLevelDetected; ${levels.joinToString("; ")}")
        return featureLevelDetected
    }
}
