package no.callelor.feltlogger.datasources.settings

/** Cycles 0 → 1 → 2 → 0. */
object StateCycler { fun next(current: Int) = (current.coerceIn(0,2)+1)%3; fun clamp(v: Int) = v.coerceIn(0,2) }
