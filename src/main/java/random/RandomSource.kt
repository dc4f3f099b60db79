package random

import platform.PlatformSupport
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int
    
    /**
     * Default source delegating every call to the platform's default source.
     */
    companion object Default : RandomSource(), Serializable {
        /**
         * This is created once, when the companion initializes. Every nextInt call then goes to
         * this one platform source.
         */
        private val defaultSource: RandomSource = PlatformSupport.instance.createDefaultRandom()

        override fun nextInt(): Int {
            return defaultSource.nextInt()
        }
    }
}
