/*
 * Draws a fixed, mirrored knockout bracket into an offscreen bitmap sized from the screen width,
 * then highlights routes through it on request. The constructor sizes the bitmap and sets up the
 * paints, and then initDrawlines draws the white bracket, stores the pixel anchor of each named
 * slot and match in mapPoint, and marks each anchor with a yellow dot. draw_CupLine later looks up
 * a named route in AppConFig's line map and joins consecutive anchors with thick yellow elbows.
 * onDraw only copies the bitmap to the screen, so new drawing appears only after drawInvalidate.
 * All drawing helpers write through the same shared canvas.
 */
package com.galrirex.view.ballpark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.galrirex.config.AppConFig;
import com.tool.project.application.MyProjectApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All geometry is in integer pixels, scaled from displaywidth against a 720-pixel reference width:
 * side margins of 50/720 of the width, a top margin of 40/720, a column step of 40/720 and a row
 * step of 50/720.
 */
public class DrawRoad extends View {
    /**
     * Offscreen target: every draw helper paints through canvas into this bitmap, and onDraw
     * copies it to the view.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Maps an anchor name to its {x, y} pixel position; initDrawlines fills it and draw_CupLine
     * reads it to turn route names into coordinates.
     */
    private Map<String, Integer[]> mapPoint = new HashMap<>();
    /**
     * Yellow 10-pixel stroke used for highlighted routes and for the anchor dots.
     */
    private Paint paint = new Paint(Paint.DITHER_FLAG);
    /**
     * White 2-pixel stroke used for the bracket outline.
     */
    private Paint paint_w = new Paint(Paint.DITHER_FLAG);
    private Paint paint_text = new Paint(Paint.DEV_KERN_TEXT_FLAG);
    /**
     * Screen width in pixels, taken as the second element of the app's height-and-width array;
     * every coordinate is scaled from it.
     */
    private int displaywidth ;
    private int blcolor;

    public DrawRoad(Context context) {
        super(context);
        int displayHeight = MyProjectApp.getInstance().getDisplayHeightAndWidthPx()[0];
        displaywidth = MyProjectApp.getInstance().getDisplayHeightAndWidthPx()[1];

        int lineStartX = displaywidth * 50 / 720 + x_pianyi * 14;
        int lineStartY = displaywidth * 40 / 720 + y_pianyi * 14;
        // The bitmap is sized from displaywidth alone because x_pianyi and y_pianyi are still zero
        // until initDrawlines runs; at a width of 720 the bitmap is 660 by 840 pixels.
        bitmap = Bitmap.createBitmap(getdrawBitmapWidth(), getviewHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.YELLOW);
        paint.setAntiAlias(true);

        paint_w.setStyle(Paint.Style.STROKE);
        paint_w.setStrokeWidth(2);
        paint_w.setColor(Color.WHITE);
        paint_w.setAntiAlias(true);

        // scaledDensity includes the user's font scale, so the 8 here behaves like 8sp; at a
        // scaledDensity of 3.0 the text size is 24.5 pixels.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        float textsize = 8 * fontScale + 0.5f;

        paint_text.setColor(Color.WHITE);
        paint_text.setAntiAlias(true);
        paint_text.setTextSize(textsize);

        // Must come after the canvas and paints are set up, because it draws into canvas with
        // paint and paint_w.
        initDrawlines();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only copies the prepared bitmap and computes nothing per frame, so changes made through
        // the helpers show up only after invalidate.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Left margin plus 14 column steps plus right margin. This depends on x_pianyi, so it is only
     * meaningful after initDrawlines; at width 720 it then returns 50 + 560 + 50 = 660, the same
     * as getdrawBitmapWidth.
     */
    public int getviewWidth() {

        return displaywidth * 50 / 720 + x_pianyi * 14 +
                displaywidth * 50 / 720;
    }

    /**
     * Left margin, 14 column steps and right margin, each truncated by integer division on its
     * own; at width 1080 this is 75 + 60 * 14 + 75 = 990.
     */
    public int getdrawBitmapWidth() {

        return displaywidth * 50 / 720 +
                displaywidth * 40 / 720 * 14 +
                displaywidth * 50 / 720;
    }

    /**
     * Top margin plus 16 row steps. The lowest slots sit at row 14, so two rows of space remain
     * below them; at width 720 the height is 40 + 800 = 840.
     */
    public int getviewHeight() {

        return displaywidth * 40 / 720 +
                displaywidth * 50 / 720 * 16;
    }

    /**
     * Moving cursors for the fourteen branch starts. Points 1 to 8 begin at the left edge on rows
     * 0, 2, ..., 14, and points 9 to 14 begin at the right edge on rows 4 to 14; initDrawlines
     * advances each cursor as it draws.
     */
    int point_X1;
    int point_Y1;

    int point_X2;
    int point_Y2;

    int point_X3;
    int point_Y3;

    int point_X4;
    int point_Y4;

    int point_X5;
    int point_Y5;

    int point_X6;
    int point_Y6;

    int point_X7;
    int point_Y7;

    int point_X8;
    int point_Y8;

    int point_X9;
    int point_Y9;

    int point_X10;
    int point_Y10;

    int point_X11;
    int point_Y11;

    int point_X12;
    int point_Y12;

    int point_X13;
    int point_Y13;

    int point_X14;
    int point_Y14;


    /**
     * Column and row step in pixels (40/720 and 50/720 of the width); both stay zero until
     * initDrawlines sets them.
     */
    int x_pianyi;
    int y_pianyi;


    /**
     * Draws the bracket lines and records the anchor position of every slot and match in mapPoint.
     */
    public void initDrawlines() {
        // Below, L is the left edge, T the top, x the column step and y the row step; at width 720
        // these are 50, 40, 40 and 50 pixels.
        point_X1 = displaywidth * 50 / 720;
        point_Y1 = displaywidth * 40 / 720;
        x_pianyi = displaywidth * 40 / 720;
        y_pianyi = displaywidth * 50 / 720;

        point_X2 = displaywidth * 50 / 720;
        point_Y2 = displaywidth * 40 / 720 + y_pianyi * 2;

        point_X3 = displaywidth * 50 / 720;
        point_Y3 = displaywidth * 40 / 720 + y_pianyi * 4;

        point_X4 = displaywidth * 50 / 720;
        point_Y4 = displaywidth * 40 / 720 + y_pianyi * 6;

        point_X5 = displaywidth * 50 / 720;
        point_Y5 = displaywidth * 40 / 720 + y_pianyi * 8;

        point_X6 = displaywidth * 50 / 720;
        point_Y6 = displaywidth * 40 / 720 + y_pianyi * 10;

        point_X7 = displaywidth * 50 / 720;
        point_Y7 = displaywidth * 40 / 720 + y_pianyi * 12;

        point_X8 = displaywidth * 50 / 720;
        point_Y8 = displaywidth * 40 / 720 + y_pianyi * 14;


        // The right column sits 14 columns from the left edge and starts at row 4; the top two
        // right-hand slots, B1 and A2, are laid out at the end of the first cursor's walk instead.
        point_X9 = point_X1 + x_pianyi * 14;
        point_Y9 = displaywidth * 40 / 720 + y_pianyi * 4;

        point_X10 = point_X1 + x_pianyi * 14;
        point_Y10 = displaywidth * 40 / 720 + y_pianyi * 6;

        point_X11 = point_X1 + x_pianyi * 14;
        point_Y11 = displaywidth * 40 / 720 + y_pianyi * 8;

        point_X12 = point_X1 + x_pianyi * 14;
        point_Y12 = displaywidth * 40 / 720 + y_pianyi * 10;

        point_X13 = point_X1 + x_pianyi * 14;
        point_Y13 = displaywidth * 40 / 720 + y_pianyi * 12;

        point_X14 = point_X1 + x_pianyi * 14;
        point_Y14 = displaywidth * 40 / 720 + y_pianyi * 14;


        // The first cursor walks the whole spine. From slot A1 it steps down and right through
        // W49, W58 and W61 to the centre, then mirrors upward through W62, W60 and W51 to B1 at
        // the top right. Each match anchor is stored at the midpoint of its horizontal line; at
        // width 720, W49 lands at (130, 90).
        drawLine_w(point_X1, point_Y1, point_X1 + x_pianyi, point_Y1);
        mapPoint.put("A1", new Integer[]{point_X1, point_Y1});
        point_X1 = point_X1 + x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 + y_pianyi);
        point_Y1 = point_Y1 + y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 + 2 * x_pianyi, point_Y1);
        mapPoint.put("W49", new Integer[]{point_X1 + x_pianyi, point_Y1});

        point_X1 = point_X1 + 2 * x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 + 2 * y_pianyi);
        point_Y1 = point_Y1 + 2 * y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 + 2 * x_pianyi, point_Y1);
        mapPoint.put("W58", new Integer[]{point_X1 + x_pianyi, point_Y1});

        point_X1 = point_X1 + 2 * x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 + 5 * y_pianyi);
        point_Y1 = point_Y1 + 5 * y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 + 2 * x_pianyi, point_Y1);
        mapPoint.put("W61", new Integer[]{point_X1 + x_pianyi, point_Y1});

        point_X1 = point_X1 + 2 * x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 - 2 * y_pianyi);
        point_Y1 = point_Y1 - 2 * y_pianyi;
        // W64 is stored at the top of the short centre stem, (L+7x, T+6y) or (330, 340) at width
        // 720, rather than at a line midpoint, which is why draw_CupLine treats routes ending
        // there differently.
        mapPoint.put("W64", new Integer[]{point_X1, point_Y1});

        // Returns to the foot of the stem so the right half continues on the same row as W61.
        point_Y1 = point_Y1 + 2 * y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 + 2 * x_pianyi, point_Y1);
        mapPoint.put("W62", new Integer[]{point_X1 + x_pianyi, point_Y1});

        point_X1 = point_X1 + 2 * x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 - 5 * y_pianyi);
        point_Y1 = point_Y1 - 5 * y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 + 2 * x_pianyi, point_Y1);
        mapPoint.put("W60", new Integer[]{point_X1 + x_pianyi, point_Y1});

        point_X1 = point_X1 + 2 * x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 - 2 * y_pianyi);
        point_Y1 = point_Y1 - 2 * y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 + 2 * x_pianyi, point_Y1);
        mapPoint.put("W51", new Integer[]{point_X1 + x_pianyi, point_Y1});

        point_X1 = point_X1 + 2 * x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 - y_pianyi);
        point_Y1 = point_Y1 - y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 + x_pianyi, point_Y1);

        point_X1 = point_X1 + x_pianyi;
        // B1 is the right end of the top line at (L+14x, T). A2, two rows lower, is drawn back
        // toward the spine, and its vertical meets the right end of the W51 line.
        mapPoint.put("B1", new Integer[]{point_X1, point_Y1});
        point_Y1 = point_Y1 + 2 * y_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1 - x_pianyi, point_Y1);
        mapPoint.put("A2", new Integer[]{point_X1, point_Y1});
        point_X1 = point_X1 - x_pianyi;
        drawLine_w(point_X1, point_Y1, point_X1, point_Y1 - y_pianyi);


        // Each remaining left cursor draws a stub from its slot and then a vertical that meets a
        // line already drawn; B2 rises one row to meet A1's vertical at the left end of the W49
        // line.
        drawLine_w(point_X2, point_Y2, point_X2 + x_pianyi, point_Y2);
        mapPoint.put("B2", new Integer[]{point_X2, point_Y2});
        point_X2 = point_X2 + x_pianyi;
        drawLine_w(point_X2, point_Y2, point_X2, point_Y2 - y_pianyi);
        point_Y2 = point_Y2 - y_pianyi;

        drawLine_w(point_X3, point_Y3, point_X3 + x_pianyi, point_Y3);
        mapPoint.put("C1", new Integer[]{point_X3, point_Y3});
        point_X3 = point_X3 + x_pianyi;
        drawLine_w(point_X3, point_Y3, point_X3, point_Y3 + y_pianyi);
        point_Y3 = point_Y3 + y_pianyi;
        drawLine_w(point_X3, point_Y3, point_X3 + 2 * x_pianyi, point_Y3);
        mapPoint.put("W50", new Integer[]{point_X3 + x_pianyi, point_Y3});

        point_X3 = point_X3 + 2 * x_pianyi;
        // Rising two rows to T+3y reaches the left end of the W58 line, so the W49 and W50
        // branches both feed W58.
        drawLine_w(point_X3, point_Y3, point_X3, point_Y3 - 2 * y_pianyi);
        point_Y3 = point_Y3 - 2 * y_pianyi;

        drawLine_w(point_X4, point_Y4, point_X4 + x_pianyi, point_Y4);
        mapPoint.put("D2", new Integer[]{point_X4, point_Y4});

        point_X4 = point_X4 + x_pianyi;
        drawLine_w(point_X4, point_Y4, point_X4, point_Y4 - y_pianyi);


        drawLine_w(point_X5, point_Y5, point_X5 + x_pianyi, point_Y5);
        mapPoint.put("E1", new Integer[]{point_X5, point_Y5});

        point_X5 = point_X5 + x_pianyi;
        drawLine_w(point_X5, point_Y5, point_X5, point_Y5 + y_pianyi);

        point_Y5 = point_Y5 + y_pianyi;
        drawLine_w(point_X5, point_Y5, point_X5 + 2 * x_pianyi, point_Y5);
        mapPoint.put("W53", new Integer[]{point_X5 + x_pianyi, point_Y5});

        point_X5 = point_X5 + 2 * x_pianyi;
        drawLine_w(point_X5, point_Y5, point_X5, point_Y5 + 2 * y_pianyi);
        point_Y5 = point_Y5 + 2 * y_pianyi;
        drawLine_w(point_X5, point_Y5, point_X5 + 2 * x_pianyi, point_Y5);
        mapPoint.put("W57", new Integer[]{point_X5 + x_pianyi, point_Y5});

        point_X5 = point_X5 + 2 * x_pianyi;
        // Climbs three rows to T+8y, the left end of the W61 line, which the W58 branch also
        // reaches.
        drawLine_w(point_X5, point_Y5, point_X5, point_Y5 - 3 * y_pianyi);
        point_Y5 = point_Y5 - 3 * y_pianyi;

        drawLine_w(point_X6, point_Y6, point_X6 + x_pianyi, point_Y6);
        mapPoint.put("F2", new Integer[]{point_X6, point_Y6});
        point_X6 = point_X6 + x_pianyi;
        drawLine_w(point_X6, point_Y6, point_X6, point_Y6 - y_pianyi);

        drawLine_w(point_X7, point_Y7, point_X7 + x_pianyi, point_Y7);
        mapPoint.put("G1", new Integer[]{point_X7, point_Y7});
        point_X7 = point_X7 + x_pianyi;
        drawLine_w(point_X7, point_Y7, point_X7, point_Y7 + y_pianyi);
        point_Y7 = point_Y7 + y_pianyi;
        drawLine_w(point_X7, point_Y7, point_X7 + 2 * x_pianyi, point_Y7);
        mapPoint.put("W54", new Integer[]{point_X7 + x_pianyi, point_Y7});

        point_X7 = point_X7 + 2 * x_pianyi;
        // Rises two rows to T+11y, the left end of the W57 line, joining the W53 branch there.
        drawLine_w(point_X7, point_Y7, point_X7, point_Y7 - 2 * y_pianyi);
        point_Y5 = point_Y5 - 2 * y_pianyi;

        drawLine_w(point_X8, point_Y8, point_X8 + x_pianyi, point_Y8);
        mapPoint.put("H2", new Integer[]{point_X8, point_Y8});

        point_X8 = point_X8 + x_pianyi;
        drawLine_w(point_X8, point_Y8, point_X8, point_Y8 - y_pianyi);


        // The right-hand cursors mirror the left: stubs run leftward from the right edge R, and
        // match anchors sit one column left of their vertical, so W52 lands at (R-2x, T+5y).
        drawLine_w(point_X9, point_Y9, point_X9 - x_pianyi, point_Y9);
        mapPoint.put("D1", new Integer[]{point_X9, point_Y9});

        point_X9 = point_X9 - x_pianyi;
        drawLine_w(point_X9, point_Y9, point_X9, point_Y9 + y_pianyi);
        point_Y9 = point_Y9 + y_pianyi;
        drawLine_w(point_X9, point_Y9, point_X9 - 2 * x_pianyi, point_Y9);
        mapPoint.put("W52", new Integer[]{point_X9 - x_pianyi, point_Y9});

        point_X9 = point_X9 - 2 * x_pianyi;
        // Rises to T+3y, the right end of the W60 line.
        drawLine_w(point_X9, point_Y9, point_X9, point_Y9 - 2 * y_pianyi);

        drawLine_w(point_X10, point_Y10, point_X10 - x_pianyi, point_Y10);
        mapPoint.put("C2", new Integer[]{point_X10, point_Y10});

        point_X10 = point_X10 - x_pianyi;
        drawLine_w(point_X10, point_Y10, point_X10, point_Y10 - y_pianyi);
        point_Y10 = point_Y10 - y_pianyi;

        drawLine_w(point_X11, point_Y11, point_X11 - x_pianyi, point_Y11);
        mapPoint.put("F1", new Integer[]{point_X11, point_Y11});

        point_X11 = point_X11 - x_pianyi;
        drawLine_w(point_X11, point_Y11, point_X11, point_Y11 + y_pianyi);
        point_Y11 = point_Y11 + y_pianyi;
        drawLine_w(point_X11, point_Y11, point_X11 - 2 * x_pianyi, point_Y11);
        mapPoint.put("W55", new Integer[]{point_X11 - x_pianyi, point_Y11});

        point_X11 = point_X11 - 2 * x_pianyi;
        drawLine_w(point_X11, point_Y11, point_X11, point_Y11 + 2 * y_pianyi);
        point_Y11 = point_Y11 + 2 * y_pianyi;
        drawLine_w(point_X11, point_Y11, point_X11 - 2 * x_pianyi, point_Y11);
        mapPoint.put("W59", new Integer[]{point_X11 - x_pianyi, point_Y11});

        point_X11 = point_X11 - 2 * x_pianyi;
        // Climbs three rows to T+8y, the right end of the W62 line, which connects the right half
        // to the centre stem.
        drawLine_w(point_X11, point_Y11, point_X11, point_Y11 - 3 * y_pianyi);


        drawLine_w(point_X12, point_Y12, point_X12 - x_pianyi, point_Y12);
        mapPoint.put("E2", new Integer[]{point_X12, point_Y12});

        point_X12 = point_X12 - x_pianyi;
        drawLine_w(point_X12, point_Y12, point_X12, point_Y12 - y_pianyi);


        drawLine_w(point_X13, point_Y13, point_X13 - x_pianyi, point_Y13);
        mapPoint.put("H1", new Integer[]{point_X13, point_Y13});

        point_X13 = point_X13 - x_pianyi;
        drawLine_w(point_X13, point_Y13, point_X13, point_Y13 + y_pianyi);
        point_Y13 = point_Y13 + y_pianyi;
        drawLine_w(point_X13, point_Y13, point_X13 - 2 * x_pianyi, point_Y13);
        mapPoint.put("W56", new Integer[]{point_X13 - x_pianyi, point_Y13});

        point_X13 = point_X13 - 2 * x_pianyi;
        // Rises two rows to T+11y, the right end of the W59 line.
        drawLine_w(point_X13, point_Y13, point_X13, point_Y13 - 2 * y_pianyi);
        point_Y13 = point_Y13 - 2 * y_pianyi;

        drawLine_w(point_X14, point_Y14, point_X14 - x_pianyi, point_Y14);
        mapPoint.put("G2", new Integer[]{point_X14, point_Y14});
        point_X14 = point_X14 - x_pianyi;
        drawLine_w(point_X14, point_Y14, point_X14, point_Y14 - y_pianyi);

        // Marks each stored anchor with a yellow dot and logs its coordinates to standard output;
        // the order follows HashMap iteration and is not fixed.
        for (String key : mapPoint.keySet()) {
            System.out.println("key= " + key + " and value= " + "(X=" + mapPoint.get(key)[0] + "," + "y=" + mapPoint.get(key)[1] + ")");
            drawPoint(mapPoint.get(key)[0], mapPoint.get(key)[1]);
        }


        // Schedules a redraw so onDraw copies the finished bitmap.
        drawInvalidate();
    }

    /**
     * Returns the live map rather than a copy, so any edit by a caller changes what draw_CupLine
     * reads.
     */
    public Map<String, Integer[]> getMapPoint() {
        return mapPoint;
    }

    public void draw_CupLine2(ArrayList<String> listString) {
    }

    /**
     * Highlights the route from the first name to the second: getLineMap is read as start name to
     * end name to an ordered array of anchor names, and each consecutive pair of anchors is joined
     * in yellow. A list of anything but two names, or a missing map, start entry or end entry,
     * draws nothing. Each name in the path must be a key of mapPoint, because its coordinates are
     * unboxed directly. Nothing is invalidated here, so callers follow with drawInvalidate.
     */
    public void draw_CupLine(ArrayList<String> listString) {
        if (listString != null && listString.size() == 2) {
            Map<String, Map<String, String[]>> map = AppConFig.getLineMap();
            if (map != null) {
                String start_point = listString.get(0);
                String end_point = listString.get(1);
                Map<String, String[]> map1 = map.get(start_point);
                if (map1 != null) {
                    String[] pathPoints = map1.get(end_point);
                    if (pathPoints != null) {
                        for (int i = 0; i < pathPoints.length - 1; i++) {
                            Integer[] A = mapPoint.get(pathPoints[i]);
                            Integer[] B = mapPoint.get(pathPoints[i + 1]);
                            int start_x = A[0];
                            int start_y = A[1];
                            int item_x = 0;
                            int item_y = 0;
                            // item_x and item_y push each segment 5 pixels, half the 10-pixel
                            // yellow stroke, past its corner in the direction of travel, so the
                            // default butt caps leave no notch where segments meet. A zero
                            // difference counts as negative.
                            if (B[0] - A[0] > 0) {
                                item_x = 5;
                            } else {
                                item_x = -5;
                            }
                            if (B[1] - A[1] > 0) {
                                item_y = 5;
                            } else {
                                item_y = -5;
                            }


                            // Routes that end at W64 need a different last leg, because that
                            // anchor is the top of the centre stem rather than a line midpoint.
                            if ("W64".equals(pathPoints[pathPoints.length - 1])) {
                                if (i != pathPoints.length - 2) {
                                    // Every leg before the last uses the same three-part elbow as
                                    // the general case.
                                    drawLine(start_x, start_y, start_x + (B[0] - A[0]) / 2 + item_x, start_y);
                                    start_x = start_x + (B[0] - A[0]) / 2;

                                    drawLine(start_x, start_y, start_x, start_y + B[1] - A[1] + item_y);
                                    start_y = start_y + B[1] - A[1];

                                    drawLine(start_x, start_y, start_x + (B[0] - A[0]) / 2 + item_x, start_y);
                                    start_x = start_x + (B[0] - A[0]) / 2;

                                } else {
                                    if ("W64".equals(pathPoints[pathPoints.length - 1])) {
                                        // Last leg into W64: runs the whole horizontal distance
                                        // along the row, then goes straight up the stem with no
                                        // overshoot. From W61 (290, 440) at width 720 this draws
                                        // (290,440)-(335,440) and then (330,440)-(330,340).
                                        drawLine(start_x, start_y, start_x + (B[0] - A[0]) + item_x, start_y);
                                        start_x = start_x + B[0] - A[0];
                                        Integer[] C = mapPoint.get(pathPoints[pathPoints.length - 1]);

                                        drawLine(start_x, start_y, start_x, start_y + C[1] - A[1]);
                                    }
                                }

                            } else {


                                // Elbow between two midpoints: half the horizontal distance, the
                                // full vertical, then the other half, so the route follows the
                                // white lines beneath it. At width 720, A1 (50,40) to W49 (130,90)
                                // draws (50,40)-(95,40), (90,40)-(90,95) and (90,90)-(135,90).
                                drawLine(start_x, start_y, start_x + (B[0] - A[0]) / 2 + item_x, start_y);
                                start_x = start_x + (B[0] - A[0]) / 2;

                                drawLine(start_x, start_y, start_x, start_y + B[1] - A[1] + item_y);
                                start_y = start_y + B[1] - A[1];

                                drawLine(start_x, start_y, start_x + (B[0] - A[0]) / 2 + item_x, start_y);
                                start_x = start_x + (B[0] - A[0]) / 2;
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Draws in the yellow highlight paint onto the offscreen bitmap only; the screen changes after
     * drawInvalidate.
     */
    public void drawLine(float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * Same as drawLine, but in the thin white bracket paint.
     */
    public void drawLine_w(float startX, float startY, float stopX, float stopY) {
        canvas.drawLine(startX, startY, stopX, stopY, paint_w);
    }

    /**
     * 将一张图片绘制到特定位置上
     */
    public void drawbitmap(Bitmap mbitmap, float left, float top) {
        // left and top set the unscaled bitmap's top-left corner in bitmap pixels.
        canvas.drawBitmap(mbitmap, left, top, null);

    }

    /**
     * x is the left end and y the baseline of the text, since the paint keeps the default left
     * alignment.
     */
    public void drawText(String text, float x, float y) {
        canvas.drawText(text, x, y, paint_text);
    }

    /**
     * Renders the view to a bitmap through getBitmap, then places it as the bitmap overload does.
     */
    public void drawbitmap(View view, float left, float top) {
        Bitmap mbitmap = getBitmap(view);
        canvas.drawBitmap(mbitmap, left, top, null);
    }

    /**
     * The dot's size follows paint's 10-pixel stroke width.
     */
    public void drawPoint(float x, float y) {
        canvas.drawPoint(x, y, paint);
    }

    /**
     * onDraw shows new bitmap contents only after this call, so call it once drawing is finished.
     */
    public void drawInvalidate() {
        invalidate();
    }

    /**
     * 将view转化为bitmap
     */
    public static Bitmap getBitmap(View view) {
        // Measures with UNSPECIFIED in both directions so the view takes its own preferred size,
        // then lays it out at that size at the origin so its drawing cache has real dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, not a separate copy.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }
}
