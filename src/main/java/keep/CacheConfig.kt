/*
 * Defines the namespace and executor a cache is configured with, plus shared defaults in the
 * companion.
 */
package keep

import java.util.concurrent.Executor

import koncurrent.Executors

/**
 * Cache configuration.
 */
public interface CacheConfig {
    public val namespace: String
    public val executor: Executor

    /**
     * Both defaults are created once, when the companion is first initialized.
     */
    public companion object {

        /**
         * The default namespace.
         */
        @JvmStatic
        public val DEFAULT_NAMESPACE: String = "app"

        /**
         * The default executor.
         */
        @JvmStatic
        public val DEFAULT_EXECUTOR: Executor = Executors.default()
    }
}
