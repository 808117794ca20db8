package l

// The shrunk name some code gives okio's ByteString, written out in full (`l.f_2`).
typealias f_2 = okio.ByteString
