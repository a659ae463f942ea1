// Stand-in for the koncurrent library, on java.util.concurrent.
package koncurrent.later

import java.util.concurrent.CompletableFuture

public fun <T> CompletableFuture<out T>.catch(handler: (Throwable) -> T): CompletableFuture<T> =
    handle { value, error -> if (error == null) value else handler(error) }
