/*
 * Only onRefreshComplete has a default, a no-op, so implementers may leave refresh completion
 * unhandled.
 */
package mvp;

/**
 * The drawer screen that a DashboardPresenter fills: user name, menu items and unread count.
 */
public interface DatePresenterView extends BaseView {
    void setUserName(String name);

    void setMenuItemVisible(int menuItemId, boolean isVisible);

    void setUnreadCount(int count);

    default void onRefreshComplete() {
    }
}
