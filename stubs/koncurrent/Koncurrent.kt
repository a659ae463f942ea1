// Stand-in for the koncurrent library, on java.util.concurrent.
package koncurrent

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.ForkJoinPool

public object Executors {
    public fun default(): Executor = ForkJoinPool.commonPool()
}

public fun <T> FailedLater(error: Throwable): CompletableFuture<T> = CompletableFuture.failedFuture(error)
