package keep

import java.util.concurrent.CompletableFuture

import kotlinx.serialization.KSerializer

/**
 * A Cache that is used to load/save/remove obj(T) serialized pairs.
 */
public interface Cache {

    /**
     * @return The set of [keys] stored within this cache.
     */
    public fun keys(): CompletableFuture<out Set<String>>

    /**
     * @return The size of this cache.
     */
    public fun size(): CompletableFuture<out Int>

    /**
     * Clears the whole cache.
     */
    public fun clear(): CompletableFuture<out Unit>

    /**
     * Removes a serialized pair stored with [key].
     */
    public fun remove(key: String): CompletableFuture<out Unit>

    /**
     * Returns a cache scoped under [namespace].
     */
    public fun namespaced(
        namespace: String,
    ): Cache

    /**
     * serializes [obj] using [serializer].
     */
    public fun <T> save(
        key: String,
        obj: T,
        serializer: KSerializer<T>,
    ): CompletableFuture<out T>

    /**
     * deserializes a saved pair stored with [key] using [serializer].
     */
    public fun <T> load(
        key: String,
        serializer: KSerializer<T>,
    ): CompletableFuture<out T>
}
