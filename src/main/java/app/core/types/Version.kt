/*
 * Holds a major.minor.patch version packed into one Int, so ordering, equality and hashing all
 * work on that single number.
 */
package app.core.types

class Version(private val major: Int, private val minor: Int, private val patch: Int) :
    Comparable<Version> {

    private val packed = pack(major, minor, patch)

    private fun pack(major: Int, minor: Int, patch: Int): Int {
        require((major in 0 until 256) && (minor in 0 until 256) && (patch in 0 until 256)) {
            "Version components are out of range: " + major + "." + minor + "." + patch
        }
        // Each part takes eight bits: 1.6.21 packs to 65536 + 1536 + 21 = 67093.
        return (major shl 16) + (minor shl 8) + (patch)
    }

    /**
     * The subtraction cannot overflow, because packed values always stay below 2^24.
     */
    override fun compareTo(other: Version): Int = packed.minus(other.packed)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? Version ?: return false
        return packed == that.packed
    }

    override fun hashCode(): Int {
        return packed
    }

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        @JvmField
        val CURRENT: Version = CurrentVersion.current()
    }
}
