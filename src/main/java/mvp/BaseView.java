/*
 * Defaults let implementers override only the hooks they need. Overriding both error methods so
 * that each calls the other would recurse endlessly.
 */
package mvp;

import com.galtaren.checks.data.remote.NetworkErrorType;

/**
 * Base contract of every screen. The callback wrappers report through onNetworkError and the
 * presenters through showError; activities handle the first, fragments the second, and each
 * reaches the other by default.
 */
public interface BaseView {
    default void onNetworkError(NetworkErrorType networkError) {
        showError(networkError);
    }

    default void showError(NetworkErrorType type) {
    }

    default void finishView() {
    }
}
