package no.callelor.library.feltboks

/**
 * This class declares no queries of its own and only carries the driver.
 */
class AuxiliaryQueries(driver: b.a.a.c.f) : b.a.a.m(driver)
