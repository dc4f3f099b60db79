/*
 * Base screen for month-by-month lists: it sets up a vertical RecyclerView with dividers and an
 * empty-message view, pull-to-refresh, optional next and previous month buttons, and horizontal
 * fling gestures. Loading, adapter creation and month navigation are left to subclasses. A refresh
 * pull calls reloadData, and the loading callbacks drive the refresh spinner. One GestureDetector
 * is shared by the list, the refresh container and the empty message, so a sideways fling over any
 * of them changes the month.
 */
package com.galtaren.checks.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.galtaren.Checks.R;
import com.galtaren.checks.data.remote.NetworkErrorType;

import mvp.BaseView2;

public abstract class RecyclerViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseView2 {

    @BindView(R.id.recyclerView)
    protected RecyclerViewEmptySupport mRecyclerView;

    @BindView(R.id.emptyMessage)
    TextView mEmptyMessageTextView;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayoutWithEmpty mSwipeContainer;

    @Nullable
    @BindView(R.id.btnNextMonth)
    ImageView mBtnNextMonth;

    @Nullable
    @BindView(R.id.btnPreviousMonth)
    ImageView mBtnPrevMonth;

    @Override
    public void onRefresh() {
        reloadData();
    }

    /**
     * onCreate calls getEmptyMessage, then createAdapter, then initRecyclerView, and only after
     * every view is configured.
     */
    protected abstract void reloadData();
    protected abstract String getEmptyMessage();
    protected abstract RecyclerView.Adapter createAdapter();
    protected abstract void initRecyclerView();

    protected abstract void goToNextMonth();
    protected abstract void goToPrevMonth();

    @Override
    public void showLoading() {
        mSwipeContainer.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeContainer.setRefreshing(false);
    }

    @Override
    public void showDateTitle(String uiDate) {
        setActionBarTitle(uiDate);
    }

    /**
     * Stops the spinner after the base error handling, so a failed load does not leave the refresh
     * indicator running.
     */
    @Override
    public void onNetworkError(NetworkErrorType networkError) {
        super.onNetworkError(networkError);
        hideLoading();
    }

    @OnClick(R.id.btnNextMonth)
    @Optional
    public void onNextMonthClick() {
        goToNextMonth();
    }

    @OnClick(R.id.btnPreviousMonth)
    @Optional
    public void onPrevMonthClick() {
        goToPrevMonth();
    }

    /**
     * Both optional buttons must exist; if the layout has only one, neither is shown.
     */
    protected void showMonthButtons() {
        if(mBtnNextMonth != null && mBtnPrevMonth != null) {
            mBtnPrevMonth.setVisibility(View.VISIBLE);
            mBtnNextMonth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns horizontal flings into month changes, using thresholds from the device
     * ViewConfiguration so they scale with screen density.
     */
    private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final int touchSlop;
        private final int minFlingVelocity;

        public FlingGestureListener(Context context){

            final ViewConfiguration vc = ViewConfiguration.get(context);
            touchSlop = vc.getScaledTouchSlop();
            minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if(e1 != null && e2 != null) {
                // A right-to-left swipe means next month; here the extra 50 is on the speed, while
                // the distance needs only the slop. With slop 16 and minimum 50, a swipe from
                // x=300 to x=200 at -400 px/s passes (100 > 16 and 400 > 100) and goes to the next
                // month.
                if ((e1.getX() - e2.getX()) > touchSlop && Math.abs(velocityX) > (minFlingVelocity + 50)) {
                    // Scroll state 0 is SCROLL_STATE_IDLE, so the month does not change while the
                    // list is still scrolling.
                    if (mRecyclerView.getScrollState() == 0) {
                        goToNextMonth();
                    }
                }
                else if ((e2.getX() - e1.getX()) > (touchSlop + 50) && Math.abs(velocityX) > minFlingVelocity) {
                    if (mRecyclerView.getScrollState() == 0) {
                        goToPrevMonth();
                    }
                }
            }
            // Returning false leaves the fling unconsumed, so the views keep their normal handling
            // of the release.
            return false;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must be set by the time it
        // returns.
        super.onCreate(savedInstanceState);

        mSwipeContainer.setOnRefreshListener(this);
        // Configure the refreshing colors
        mSwipeContainer.setColorSchemeResources(R.color.ChecksBlue,
                R.color.ChecksGreen,
                R.color.ChecksRed);

        final GestureDetector gestureDetector = new GestureDetector(this, new FlingGestureListener(RecyclerViewActivity.this));

        final LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                llm.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(RecyclerViewActivity.this, R.drawable.vertical_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(animator);

        // The same detector instance serves all three views, so its gesture state is shared
        // between them.
        mSwipeContainer.setOnTouchListener((v, event) -> handleSwipeTouch(gestureDetector, v, event));

        mRecyclerView.setOnTouchListener((v, event) -> handleRecyclerTouch(gestureDetector, v, event));

        // The empty view must be set before setAdapter, because setAdapter runs the empty check at
        // once and that check does nothing while the empty view is null.
        mRecyclerView.setEmptyView(mEmptyMessageTextView);

        mEmptyMessageTextView.setOnTouchListener((v, event) -> handleEmptyTouch(gestureDetector, v, event));

        mEmptyMessageTextView.setText(getEmptyMessage());

        RecyclerView.Adapter adapter = createAdapter();

        mRecyclerView.setAdapter(adapter);

        // Runs last, so subclasses find the adapter already attached.
        initRecyclerView();
    }

    private static boolean handleEmptyTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private static boolean handleRecyclerTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private static boolean handleSwipeTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
