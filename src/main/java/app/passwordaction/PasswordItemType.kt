/*
 * Row kinds; ordinals 0, 1 and 2 serve as RecyclerView view types.
 */
package app.passwordaction

enum class PasswordItemType {
    ADD, EDIT, BIOMETRIC_AUTH
}
