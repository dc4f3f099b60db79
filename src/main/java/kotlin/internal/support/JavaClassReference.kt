package kotlin.internal.support

/**
 * Refers to a declaration container by its Java class; [moduleName] is not kept.
 */
class JavaClassReference(
    override val jClass: Class<*>,
    moduleName: String,
) : ClassContainer {

    /**
     * Only jClass counts, so references differing only in moduleName are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is JavaClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
