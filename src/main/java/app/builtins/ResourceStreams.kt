package app.builtins

import java.io.InputStream
import java.net.URL
import java.net.URLConnection

object ResourceStreams {
    /**
     * Opens a class path resource, bypassing the URL connection cache.
     * Falls back to the system class loader when no class loader is available.
     */
    @JvmStatic
    fun openResource(path: String): InputStream? {
        val classLoader = ResourceStreams::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)
        val resource: URL = classLoader.getResource(path) ?: return null
        val connection: URLConnection = resource.openConnection()
        // With caching off the connection is not shared through the URL cache, so closing the
        // returned stream affects only this caller.
        connection.useCaches = false
        return connection.inputStream
    }
}
