/*
 * Initialised with a context holder and optional callbacks; reports whether caching is allowed.
 */
package app.network.core

interface Transport {

    fun init(contextHolder: ContextHolder?, callbacks: ContextHolder.Callbacks?)

    fun isCachingAllowed(): Boolean
}
