/*
 * Declares the calls the login screen makes on its presenter, from attaching its view to pausing.
 */
package app.logincontract

/**
 * Presenter side of the user-name and password login screen.
 */
interface LoginContract {
    fun attachView(view: LoginView)

    /**
     * Checks the server's API version, which decides whether "forgot password" shows.
     */
    fun start()

    fun login(userName: String, password: String)

    fun onPause()
}
