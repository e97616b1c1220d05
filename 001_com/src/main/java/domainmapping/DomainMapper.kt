package domainmapping

import java.util.concurrent.ConcurrentHashMap

/**
 * Old domain -> replacement domain; a domain with no entry maps to itself.
 */
object DomainMapper {
    private val mapping = ConcurrentHashMap<String, String>()

    fun setMapping(map: Map<String, String>) {
        mapping.clear()
        mapping.putAll(map)
    }

    fun mapDomain(domain: String): String = mapping[domain] ?: domain
}
