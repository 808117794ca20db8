package no.callelor.feltlogger.viewmodels

import com.squareup.wire.ProtoAdapter

// The view-model messages call Wire's INT64 adapter by the letter f (the other message files use f
// for FieldEncoding, so this letter is served only here).
internal val ProtoAdapter.Companion.f: ProtoAdapter<Long> get() = ProtoAdapter.INT64
