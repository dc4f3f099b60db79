/*
 * Holds a user's id, name and password as one immutable value.
 */
package app.user

data class UserInfo constructor(val id: Int, val userName: String, val password: String)
