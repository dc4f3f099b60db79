/*
 * Draws one day's timeline from a list of Roster objects. The day comes from setDate and the
 * rosters from setRosters. onDraw picks a mode from showAllRosters. In span mode, each roster
 * becomes a thick rounded line whose ends are its times of day mapped onto the view width,
 * stretched to the edges when it runs into a neighbouring day. Otherwise one centred dot is drawn
 * for the first roster dated on the shown day. Both modes colour through applyColor, and span mode
 * needs date and dateHelper set before a draw that has rosters.
 */
package com.galtaren.checks.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galtaren.Checks.R;
import app.comments.Roster;
import com.galtaren.checks.util.DateFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeLineView extends View {

    /**
     * Kept to resolve the default colour resource in applyColor.
     */
    private final Context context;
    private Paint paint;
    private Date date;

    private List<Roster> rosters;
    private int viewWidth;
    DateFormatter dateHelper;
    /**
     * Package-private switch between span mode (true) and single-dot mode (false), read on every
     * draw.
     */
    boolean showAllRosters;

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    private void applyColor(Roster span) {
        // A missing timeItem or a colour of 0 counts as no colour, and the ChecksBlue resource is
        // used instead.
        if (span.timeItem == null || span.timeItem.getColor() == 0) {
            paint.setColor(ContextCompat.getColor(context, R.color.ChecksBlue));
        } else {
            paint.setColor(span.timeItem.getColor());
        }
    }

    //Mark roster day on timeline;
    private void drawDot(Roster span, Canvas canvas) {
        applyColor(span);
        // The dot's radius is half the view height, so at height 40 a circle of radius 20 sits at
        // (width/2, 20) and touches both edges.
        int dotY = getHeight() / 2;
        canvas.drawCircle(viewWidth / 2f, dotY, getHeight() / 2, paint);
    }

    //Mark roster on timeline;
    private void drawSpan(Roster span, Canvas canvas) {
        // Rosters that start on a later calendar day than the shown date are not drawn.
        if (compareDay(span.start, date) > 0) {
            return;
        }

        // These positions use only the time of day; the day checks below may replace them.
        float startPosition = timeToX(span.start);
        float endPosition = timeToX(span.end);

        // Rosters that end on an earlier calendar day than the shown date are not drawn.
        if (compareDay(span.end, date) < 0) {
            return;
        }

        // A roster that began on an earlier day starts at the left edge, so 22:00 the day before
        // until 06:00 runs from 0 to a quarter of the width.
        if (compareDay(span.start, date) < 0) {
            startPosition = 0;
        }

        if (compareDay(span.end, date) > 0) {
            endPosition = viewWidth;
        }


        // A zero-length roster at exactly midnight is drawn across the rest of the day; any other
        // instant gets a 10 pixel stub so it stays visible.
        if (span.start.compareTo(span.end) == 0) {
            if (dateHelper.getMinute(span.start) == 0
                    && dateHelper.getHour(span.start) == 0) {
                endPosition = viewWidth;
            } else {
                endPosition = startPosition + 10;
            }
        }


        applyColor(span);

        Path linePath = new Path();
        // The line sits at y = 15 pixels, and its thickness and round caps come from the paint set
        // up in init and updateStrokeWidth.
        linePath.moveTo(startPosition, 15);
        linePath.lineTo(endPosition, 15);
        canvas.drawPath(linePath, paint);
    }

    // Compares the calendar days of two dates, taking the year into account.
    private int compareDay(Date a, Date b) {
        Calendar ca = DateFormatter.getCalendar();
        ca.setTime(a);
        Calendar cb = DateFormatter.getCalendar();
        cb.setTime(b);
        int diff = Integer.compare(ca.get(Calendar.YEAR), cb.get(Calendar.YEAR));
        if (diff == 0) {
            diff = Integer.compare(ca.get(Calendar.DAY_OF_YEAR), cb.get(Calendar.DAY_OF_YEAR));
        }
        return diff;
    }

    private void updateStrokeWidth() {
        int dotY = getHeight() / 2;
        // The stroke is half the view height, so at height 30 a line at y = 15 covers 7.5 to 22.5.
        paint.setStrokeWidth(dotY);
    }

    // Converts the time of day into an x position on the timeline.
    private float timeToX(Date time) {
        // Minutes since midnight as a share of 1440, so 06:00 gives 360/1440 = 25% and x = 100 on
        // a 400 pixel view.
        float dayPercent = (dateHelper.getHour(time) * 60 + dateHelper.getMinute(time)) / 1440f * 100f;
        return viewWidth * dayPercent / 100f;
    }

    public void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read on each draw so timeToX and drawDot follow the current size after a resize.
        viewWidth = getWidth();

        if (showAllRosters) {
            updateStrokeWidth();
            if (rosters != null) {
                for (Roster span : rosters) {
                    drawSpan(span, canvas);
                }
            }
        } else {
            if (rosters != null && rosters.size() > 0) {
                Calendar checkDate = DateFormatter.getCalendar();
                Calendar currentDate = DateFormatter.getCalendar();
                currentDate.setTime(date);

                for (Roster span : rosters) {
                    checkDate.setTime(span.date);
                    // Only day of month and month are compared here, and the loop stops at the
                    // first match, so at most one dot appears.
                    if (checkDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)
                            && checkDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                        drawDot(span, canvas);
                        break;
                    }
                }
            }
        }
        canvas.save();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    public void setDate(Date date) {
        // Stores a copy, so later changes to the caller's Date do not move the timeline.
        this.date = date == null ? null : new Date(date.getTime());
    }

    public void setRosters(List<Roster> spanList) {
        rosters = spanList;
    }

}
