package serviceorder

/** An exported service order: the zip the native core makes of its map and report. */
typealias ExportServiceOrderResponse = okio.ByteString
