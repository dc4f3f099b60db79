/*
 * Implementers inherit the onNetworkError and showError defaults from BaseView.
 */
package mvp;

/**
 * A list screen that shows a loading state and a date title.
 */
public interface BaseView2 extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * Receives text already formatted for display, such as MessagesPresenter's month and year.
     */
    void showDateTitle(String uiDate);
}
