/*
 * Maps operation kinds to integer codes; fromValue returns null for a null or unknown code.
 */
package com.galtaren.checks.data.model

enum class OperationType(val value: Int) {
    EDIT(1),
    EXCHANGE(3),
    GIVE_AWAY(4),
    /**
     * Codes do not follow declaration order, so lookup matches on value.
     */
    DELETE(2);

    companion object {
        @JvmStatic
        fun fromValue(integer: Int?): OperationType? {
            if (integer == null) return null
            return values().firstOrNull { integer == it.value }
        }
    }
}
