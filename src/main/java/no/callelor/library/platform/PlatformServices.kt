/*
 * Declares a marker interface for platform services and an empty desktop implementation.
 */
package no.callelor.library.platform

interface PlatformServices

class DesktopPlatformServices : PlatformServices
