package p.haeg.adnetwork

/**
 * Where an ad's data is read from, per network, format and carrier: the same keys as CacheType,
 * which player params and reflection lookups name under this name.
 */
typealias AdEventType = CacheType
