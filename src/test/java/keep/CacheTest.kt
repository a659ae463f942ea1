/*
 * Exercises MemoryCache through its futures, joining each one so results and failures surface in
 * the test thread.
 */
package keep

import java.util.concurrent.CompletionException

import keep.exceptions.CacheLoadException
import keep.exceptions.CacheSaveException

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull

class CacheTest {
    private val cache = MemoryCache()

    @Test
    fun savesAndLoadsObjectsOfDifferentTypes() {
        cache.save("name", "Ann").join()
        // save completes with the object it stored, so overwriting Ann yields Bob.
        assertEquals("Bob", cache.save("name", "Bob").join())
        cache.save("scores", listOf(1, 2)).join()
        assertEquals("Bob", cache.load<String>("name").join())
        assertEquals(listOf(1, 2), cache.loadOrNull<List<Int>>("scores").join())
        // Three saves give two keys, because the second save to name replaced the first.
        assertEquals(setOf("name", "scores"), cache.keys().join())
        assertEquals(2, cache.size().join())
    }

    @Test
    fun keepsNamespacesApart() {
        val users = cache.namespaced("users")
        cache.save("id", 1).join()
        users.save("id", 2).join()
        users.save("age", 3).join()
        users.remove("id").join()
        // A new namespaced view over the same outer map sees the users entries, so only age
        // remains after the remove.
        assertEquals(setOf("age"), cache.namespaced("users").keys().join())
        users.clear().join()
        assertEquals(0, users.size().join())
        // Clearing users leaves the default namespace's id of 1 untouched.
        assertEquals(1, cache.load<Int>("id").join())
    }

    @Test
    fun reportsFailures() {
        val missing = assertFailsWith<CompletionException> { cache.load<String>("missing").join() }
        // Errors thrown inside the async body reach join wrapped in CompletionException, so the
        // cache's exception is its cause.
        assertIs<CacheLoadException>(missing.cause)
        val unsaved = assertFailsWith<CompletionException> { cache.save("any", Any()).join() }
        assertIs<CacheSaveException>(unsaved.cause)
        assertNull(cache.loadOrNull<String>("missing").join())
        assertNull(cache.saveOrNull("any", Any()).join())
    }
}
