/*
 * Unchecked error naming the key whose load failed, with optional cause.
 */
package keep.exceptions

public class CacheLoadException(public val key: String, cause: Throwable? = null) :
    RuntimeException("Failed to load $key", cause)
