/*
 * Draws one calendar day's rosters into a thin strip. In roster mode each roster becomes a
 * horizontal bar whose ends are placed by time of day, clipped to the strip when the roster begins
 * before the day or ends after it. Otherwise a single colored dot marks the first roster dated on
 * that day. Callers set dateHelper, rosterMode, date and rosters before the view is drawn, and
 * width is read again from the view on each draw.
 */
package com.galtaren.checks.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galtaren.Checks.R;

import app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.comments.Roster;

public class TimeLineView extends View{

    private final Context context;
    private List<Roster> rosters;
    private int width;
    private Paint paint;
    private Date date;

    public DateUtils dateHelper;
    // true: rosters are drawn as bars over the day, false: a dot marks a roster on the day
    public boolean rosterMode;


    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(false);
        invalidate();
    }

    private void applyRosterColor(Roster r) {
        // A color value of 0 counts as unset and falls back to the app's blue.
        if (r.getTimeItem() != null && r.getTimeItem().getColor() != 0) {
            paint.setColor(r.getTimeItem().getColor());
        } else {
            paint.setColor(ContextCompat.getColor(context, R.color.ChecksBlue));
        }
    }

    private void drawRosterDot(Roster r, Canvas canvas) {
        applyRosterColor(r);
        // The dot is centered horizontally with a radius of half the view height, computed with
        // integer division.
        float cy = getHeight() / 2;
        canvas.drawCircle(width / 2f, cy, getHeight() / 2, paint);

    }

    private void drawRosterBar(Roster r, Canvas canvas) {
        // Rosters that start after this day or end before it are skipped; those that run past
        // either edge are clipped to x 0 or to the full width.
        if(compareDay(r.getStartDate(), date) > 0)
            return;

        float start = dateToX(r.getStartDate());
        float end = dateToX(r.getEndDate());

        if(compareDay(r.getEndDate(), date) < 0)
            return;

        if(compareDay(r.getStartDate(), date) < 0)
            start = 0;

        if(compareDay(r.getEndDate(), date) > 0)
            end = width;

        // a roster without duration fills the day when it starts at midnight, else gets a short mark
        if(r.getStartDate().compareTo(r.getEndDate()) == 0) {
            if(dateHelper.getMinute(r.getStartDate()) == 0 && dateHelper.getHourOfDay(r.getStartDate()) == 0) {
                end = width;
            } else {
                // The mark is ten pixels long from the start.
                end = start + 10;
            }
        }

        applyRosterColor(r);

        Path path = new Path();

        // The bar is a line at y 15 whose thickness, set by updateStrokeWidth to half the view
        // height, and round caps give it its shape.
        path.moveTo(start, 15);
        path.lineTo(end, 15);
        canvas.drawPath(path, paint);
    }

    private int compareDay(Date a, Date b) {
        return DateUtils.startOfDayDate(a).compareTo(DateUtils.startOfDayDate(b));
    }

    private float dateToX(Date date) {
        // Maps time of day to a horizontal position: 06:30 is 390 of 1440 minutes, about 27.1
        // percent, so on a 200 pixel view it lands at x 54.2.
        float minutesSofar = dateHelper.getHourOfDay(date) * 60 + dateHelper.getMinute(date);
        float minutesInADay = 24 * 60;

        float percent = (minutesSofar / minutesInADay) * 100;

        return width * percent/100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth();

        if (rosterMode) {
            updateStrokeWidth();
            if (rosters != null) {
                for (Roster r : rosters) {
                    drawRosterBar(r, canvas);
                }
            }
        } else {
            // This branch needs a non-null rosters list and date; only the day of month and month
            // are compared, and the loop stops after drawing one dot.
            if (rosters.size() > 0) {
                Calendar calSeeking = DateUtils.newUtcCalendar();
                Calendar calDate = DateUtils.newUtcCalendar();
                calDate.setTime(date);
                for (Roster r : rosters) {
                    calSeeking.setTime(r.getDate());
                    if (calSeeking.get(Calendar.DAY_OF_MONTH) == calDate.get(Calendar.DAY_OF_MONTH) &&
                            calSeeking.get(Calendar.MONTH) == calDate.get(Calendar.MONTH)) {
                        drawRosterDot(r, canvas);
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

    private void updateStrokeWidth() {
        float cy = getHeight() / 2;
        paint.setStrokeWidth(cy);
    }

    public void setDate(Date date) {
        // A copy is kept so that later changes to the caller's Date do not move the drawing.
        this.date = date != null ? new Date(date.getTime()) : null;
    }

    public void setRosters(List<Roster> rosters) { this.rosters = rosters; }
}
