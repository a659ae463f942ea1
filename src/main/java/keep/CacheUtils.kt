/*
 * Adds reified overloads to Cache that find the serializer for T on their own. When starting the
 * call throws, they return a failed future holding a save or load exception that carries the key.
 */
package keep

import java.util.concurrent.CompletableFuture

import keep.exceptions.CacheLoadException
import keep.exceptions.CacheSaveException

import koncurrent.FailedLater
import koncurrent.later.catch

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

public inline fun <reified T> Cache.save(key: String, obj: T): CompletableFuture<out T> =
    runCatching {
        // serializer<T>() throws for a type with no serializer, and runCatching turns that throw
        // into a failed future rather than an exception at the call site.
        save(key, obj, serializer<T>())
    }.getOrElse {
        FailedLater(CacheSaveException(key, it))
    }

/**
 * Saves [obj], resolving to null instead of failing.
 */
public inline fun <reified T> Cache.saveOrNull(
    key: String,

    obj: T,

    serializer: KSerializer<T>? = null
): CompletableFuture<out T?> =
    runCatching {
        // A serializer passed in is used as given, and the reified lookup runs only when it is
        // null.
        save(key, obj, serializer ?: serializer<T>())
    }.getOrElse {
        FailedLater(CacheSaveException(key, it))
    }.catch { null }

public inline fun <reified T> Cache.load(key: String): CompletableFuture<out T> =
    runCatching {
        load(key, serializer<T>())
    }.getOrElse {
        FailedLater(CacheLoadException(key, cause = it))
    }

/**
 * Loads the value stored with [key], resolving to null instead of failing.
 */
public inline fun <reified T> Cache.loadOrNull(
    key: String,

    serializer: KSerializer<T>? = null
): CompletableFuture<out T?> =
    runCatching {
        load(key, serializer ?: serializer<T>())
    }.getOrElse {
        FailedLater(CacheLoadException(key, cause = it))
    }.catch { null }
