/*
 * Unchecked error naming the key whose save failed, with optional cause.
 */
package keep.exceptions

public class CacheSaveException(public val key: String, cause: Throwable? = null) :
    RuntimeException("Failed to save $key", cause)
