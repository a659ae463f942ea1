/*
 * Stores values as JSON strings in per-namespace maps held inside one outer map, so every instance
 * made through namespaced shares that storage. Each operation runs its body on the executor
 * through run and returns a CompletableFuture; the pairs getter finds or creates the current
 * namespace's map on every call.
 */
package keep

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import keep.exceptions.CacheLoadException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A [Cache] that keeps its serialized pairs in memory, each [namespace] apart.
 */
public class MemoryCache(
    override val namespace: String = CacheConfig.DEFAULT_NAMESPACE,
    override val executor: Executor = CacheConfig.DEFAULT_EXECUTOR,
    private val namespaces: MutableMap<String, MutableMap<String, String>> = ConcurrentHashMap(),
) : Cache, CacheConfig {

    /**
     * Created with computeIfAbsent, so a namespace gets its inner map the first time any operation
     * touches it.
     */
    private val pairs: MutableMap<String, String>
        get() = namespaces.computeIfAbsent(namespace) { ConcurrentHashMap() }

    private fun <R> run(block: () -> R): CompletableFuture<R> = CompletableFuture.supplyAsync(block, executor)

    public override fun keys(): CompletableFuture<out Set<String>> = run { pairs.keys.toSet() }

    public override fun size(): CompletableFuture<out Int> = run { pairs.size }

    public override fun clear(): CompletableFuture<out Unit> = run { pairs.clear() }

    public override fun remove(key: String): CompletableFuture<out Unit> = run<Unit> { pairs.remove(key) }

    public override fun namespaced(namespace: String): Cache = MemoryCache(namespace, executor, namespaces)

    public override fun <T> save(key: String, obj: T, serializer: KSerializer<T>): CompletableFuture<out T> = run {
        pairs[key] = Json.encodeToString(serializer, obj)
        obj
    }

    public override fun <T> load(key: String, serializer: KSerializer<T>): CompletableFuture<out T> = run {
        // A missing key fails the future, and join then throws CompletionException with
        // CacheLoadException as its cause.
        Json.decodeFromString(serializer, pairs[key] ?: throw CacheLoadException(key))
    }
}
