/*
 * A gesture listener that turns qualifying horizontal flings into a direction callback. It acts
 * only when given to a GestureDetector that is fed touch events.
 */
package gesture

import android.content.Context
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Reports a horizontal fling as the direction the finger moved: LEFT (right to left) or RIGHT
 * (left to right). The travel must exceed the touch slop and the speed the minimum fling velocity.
 */
class SwipeGestureDetector(
    context: Context,
    private val onSwipe: (SwipeDirection) -> Unit
) : SimpleOnGestureListener() {

    enum class SwipeDirection { LEFT, RIGHT }

    /**
     * Both thresholds are in pixels (per second for velocity), scaled for the device's density.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without the down event there is no start point to measure from.
        if (e1 == null) return false
        val dx = e2.x - e1.x
        // Rejects short moves, mostly vertical moves and slow flings. For example, dx of -120, dy
        // of 40 and velocityX of -900 pass if the slop is under 120 and the minimum velocity under
        // 900.
        if (abs(dx) <= touchSlop || abs(dx) < abs(e2.y - e1.y) || abs(velocityX) <= minFlingVelocity) return false
        // A negative dx means the finger moved toward the left edge.
        onSwipe(if (dx < 0) SwipeDirection.LEFT else SwipeDirection.RIGHT)
        // Returning true marks the fling as consumed.
        return true
    }
}
