/*
 * Turns failures from network calls into text or error types for the UI. handleError logs each
 * throwable to crash reporting and Logcat, then passes the view a NetworkErrorType chosen by
 * exception class. getErrorMessage and parseErrorResponse give the message or the parsed error
 * body to callers that show it themselves. HTTP error bodies are read as JSON with one shared Gson
 * instance.
 */
package app.util

import android.util.Log
import mvp.BaseView
import com.google.gson.Gson
import com.galtaren.checks.data.model.error.ErrorMessage
import com.galtaren.checks.data.model.error.ErrorResponse
import com.galtaren.checks.data.remote.NetworkErrorType
import com.galtaren.checks.data.remote.exception.NoConnectionException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import retrofit2.HttpException

object NetworkErrorHandler {

    private val gson = Gson()

    private fun logError(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }

    /**
     * Reads the error body once as text. Codes 3 and 4 map to a fixed login-failure message, any
     * other code gives the server's message, and an empty or unparsable body gives an empty
     * string.
     */
    private fun parseErrorMessage(errorBody: ResponseBody?): String {
        val body = errorBody?.string() ?: ""

        return try {
            val errorMessage = gson.fromJson(body, ErrorMessage::class.java)
            val code = errorMessage.code

            if (code == 4 || code == 3) {
                "Combinatie gebruikersnaam/wachtwoord is onjuist."
            } else {
                errorMessage.message
            }
        } catch (e: Exception) {
            ""
        }
    }

    private fun handleHttpError(exception: HttpException, view: BaseView?) {
        val errorMessage = parseErrorMessage(exception.response()?.errorBody())

        // Every HTTP failure is reported as UNKNOWN, carrying the message parsed from its body.
        val errorType = NetworkErrorType.UNKNOWN
        errorType.errorMessage = errorMessage

        view?.onNetworkError(errorType)
    }

    fun getErrorMessage(t: Throwable?): String {
        return when (t) {
            is HttpException -> parseErrorMessage(t.response()?.errorBody())
            is SocketTimeoutException -> {
                // Falls back to the exception's toString when its message is null or empty.
                t.message?.takeIf { it.isNotEmpty() } ?: t.toString()
            }
            is NoConnectionException -> "Cannot connect to the internet.\nPlease check your internet connection\nand try again"
            else -> ""
        }
    }


    fun parseErrorResponse(
        httpException: HttpException
    ): ErrorResponse {
        // A parse failure, or a null result such as from a missing body, gives a default
        // ErrorResponse.
        return try {
            gson.fromJson(
                httpException.response()
                    ?.errorBody()
                    ?.string(),
                ErrorResponse::class.java
            ) ?: ErrorResponse()
        } catch (e: Throwable) {
            ErrorResponse()
        }
    }

    fun handleError(view: BaseView?, throwable: Throwable) {
        // Logging comes before dispatch, so every error reaches crash reporting even when view is
        // null.
        logError(throwable)

        when (throwable) {
            is HttpException -> handleHttpError(throwable, view)
            is SocketTimeoutException -> view?.onNetworkError(NetworkErrorType.TIME_OUT)
            is NoConnectionException -> view?.onNetworkError(NetworkErrorType.NO_INTERNET)
            // UNKNOWN is shared: a message left by an earlier HTTP error must not show for this one.
            else -> view?.onNetworkError(NetworkErrorType.UNKNOWN.apply { errorMessage = null })
        }

        Log.e("ChecksApp", "Error occurred", throwable)
    }
}
