package random

import java.util.Random

/**
 * Random source backed by the [Random] instance kept in [RandomStorage].
 */
class RandomProvider : BaseRandomSource() {
    /**
     * Each provider constructs its own RandomStorage.
     */
    private val randomStorage: RandomStorage = RandomStorage()
    
    override fun provideRandom(): Random {
        return randomStorage.get()
    }
}
