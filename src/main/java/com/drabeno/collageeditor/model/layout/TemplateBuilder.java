/*
 * Builds a fixed list of collage templates and appends each one as CollageData to a list the
 * caller supplies. addCollages may first add a frame matched to a requested width:height ratio. It
 * then adds single-photo outlines laid out on a 0 to 3060 coordinate grid, and passes its running
 * index to addMultiPhotoCollages. Hand-placed templates are assembled from point lists wrapped in
 * CollageShape objects and handed to CollageFactory; the larger layouts are given to
 * CollageFactory as asset folder paths under collageinfo. The caller's gap and padding values flow
 * into most shape and factory calls, while several single-photo templates use fixed values
 * instead.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;
import com.drabeno.collageeditor.model.background.GradientBackground;
import com.drabeno.collageeditor.model.res.ResOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Produces templates purely from constants and method arguments and holds no fields, so one
 * instance can serve any number of calls.
 */
public class TemplateBuilder implements CollageGenerator
{
    /**
     * Appends templates to collages in a fixed order: the optional ratio frame, the
     * single-photo templates, then the multi-photo ones. The list is only appended to, never
     * cleared, so calling twice on the same list duplicates every entry.
     */
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context)
    {
        // Running position handed to each factory call that takes an index. With the ratio frame
        // present, g1_1 gets index 1; without it, g1_1 gets 0 and every later indexed template
        // shifts down by one.
        int countIndex = 0;
        // Each template builds new lists rather than clearing these, so lists already passed to
        // earlier CollageShape objects are left untouched by later templates.
        List<CollageShape> collageShapes;
        List<TransformInfo> transInfos;

        // single frame fitted to the aspect ratio width : height
        if (width > 0 && height > 0)
        {
            collageShapes = new ArrayList<>();
            transInfos = new ArrayList<>();

            // Only the shorter side gets a centring offset; the offset on the axis that spans the
            // whole grid stays 0.
            int startX = 0, startY = 0, sizeX = 0, sizeY = 0;
            // Side length of the square space shared by the point-based templates below; 1530,
            // which appears throughout as a split line, is its midpoint.
            int gridSize = 3060;
            // The longer side of the requested ratio fills the full 3060 grid and the other side
            // is scaled and centred. Example: width 3, height 4 gives sizeX =
            // round(3060 * 3 / 4) = 2295, startX = (3060 - 2295) / 2 = 382, sizeY = 3060.
            if (height > width)
            {
                // Adding 0.5 before the int cast rounds to nearest for these positive values. A
                // very tall ratio such as 1:10000 gives 3060 / 10000 + 0.5 = 0.806, so sizeX
                // becomes 0 and startX 1530.
                sizeX = (int) (gridSize * (float) width / height + 0.5f);
                // Integer division drops an odd remainder: 3060 - 2295 = 765, and 765 / 2 gives
                // 382, which leaves 383 units on the far side.
                startX = (gridSize - sizeX) / 2;
                sizeY = gridSize;
            } else
            {
                // Square and landscape ratios land here. Equal sides give sizeY = 3060 and startY
                // = 0, and 16:9 gives sizeY = (int)(1721.25 + 0.5) = 1721 with startY = (3060 -
                // 1721) / 2 = 669.
                sizeY = (int) (gridSize * (float) height / width + 0.5f);
                startY = (gridSize - sizeY) / 2;
                sizeX = gridSize;
            }

            // Corners run from (startX, startY) to the max-x corner, then the corner with both
            // maxima, then the max-y corner. This is the same winding the rectangular templates
            // below use.
            transInfos.add(CollageFactory.newPointInfo(startX, startY));
            transInfos.add(CollageFactory.newPointInfo(sizeX + startX, startY));
            transInfos.add(CollageFactory.newPointInfo(sizeX + startX, sizeY + startY));
            transInfos.add(CollageFactory.newPointInfo(startX, sizeY + startY));

            // All three numeric arguments are 0 here, unlike most fixed single-photo shapes, which
            // pass 10, 30, 30 or 10, 0, 0.
            collageShapes.add(new CollageShape(transInfos, 0, 0, 0));
            // The post-increment hands 0 to this frame and leaves 1 for g1_1. The name g1_n_c is
            // the same whatever ratio was requested.
            collages.add(CollageFactory.newResourceCollage("g1_n_c", ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY));
        }

        //g1_1
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A square inset 30 units from each edge, 3000 on a side. Its shape passes 10, 30, 30, and
        // its collage takes a fixed 10 instead of the caller's padding.
        transInfos.add(CollageFactory.newPointInfo(30, 30));
        transInfos.add(CollageFactory.newPointInfo(3030, 30));
        transInfos.add(CollageFactory.newPointInfo(3030, 3030));
        transInfos.add(CollageFactory.newPointInfo(30, 3030));
        collageShapes.add(new CollageShape(transInfos, 10, 30, 30));
        collages.add(CollageFactory.newResourceCollage("g1_1", ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY));

        //圆形背景
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(0, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 3060));
        transInfos.add(CollageFactory.newPointInfo(0, 3060));
        // The outline comes from the circle.png mask over the full grid. Every masked shape in
        // this class passes its mask path together with the Context to this overload.
        CollageShape centerCollageShape = new CollageShape(transInfos, 10, 30, 30, "collageinfo/1pics/mask/circle.png", context);
        // Marked both curved and not closed, whereas the heart template below only calls
        // setCurved.
        centerCollageShape.setCurved(true);
        centerCollageShape.setClosed(false);
        collageShapes.add(centerCollageShape);

        // Added without a background config, unlike the heart that follows.
        collages.add(CollageFactory.newResourceCollage("g1_n_5", ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY));

        //心形背景
        collageShapes = new ArrayList<>();
        // The same full-grid square as the circle, this time paired with heart.png.
        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(0, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 3060));
        transInfos.add(CollageFactory.newPointInfo(0, 3060));
        // Reusing the variable still creates a new CollageShape, so the setCurved call below does
        // not alter the circle shape already held by the previous collage.
        centerCollageShape = new CollageShape(transInfos, 10, 30, 30, "collageinfo/1pics/mask/heart.png", context);
        centerCollageShape.setCurved(true);
        collageShapes.add(centerCollageShape);

        // The WithConfig variant adds a GradientBackground of two fully opaque ARGB colours (0xFF
        // alpha) blended from top-left to bottom-right. g4_n_11 reuses this same colour pair.
        collages.add(CollageFactory.newResourceCollageWithConfig("g1_n_6",
                ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFF97794, 0xFF623AA2})));


        //g1_n_1
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // Eight points mirrored about x ≈ 1533, since 933 + 2133 and 386 + 2680 both sum to 3066.
        // Two upper points sit at y 386 with a dip to y 686 between them. Straight sides run from
        // y 850 to 1653, and the outline closes at a single lowest point at (1533, 2676).
        transInfos.add(CollageFactory.newPointInfo(933, 386));
        transInfos.add(CollageFactory.newPointInfo(1532, 686));
        transInfos.add(CollageFactory.newPointInfo(2133, 386));
        transInfos.add(CollageFactory.newPointInfo(2680, 850));
        transInfos.add(CollageFactory.newPointInfo(2680, 1653));
        transInfos.add(CollageFactory.newPointInfo(1533, 2676));
        transInfos.add(CollageFactory.newPointInfo(386, 1653));
        transInfos.add(CollageFactory.newPointInfo(386, 850));
        collageShapes.add(new CollageShape(transInfos, 10, 30, 30));
        // g2_n_7 reuses this gradient pair.
        collages.add(CollageFactory.newResourceCollageWithConfig("g1_n_1",
                ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFFCCF31, 0xFFF55555})));

        //g1_n_2
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A diamond whose vertices each sit 310 units in from the middle of one grid edge, since
        // 3060 - 310 = 2750.
        transInfos.add(CollageFactory.newPointInfo(1530, 310));
        transInfos.add(CollageFactory.newPointInfo(2750, 1530));
        transInfos.add(CollageFactory.newPointInfo(1530, 2750));
        transInfos.add(CollageFactory.newPointInfo(310, 1530));
        collageShapes.add(new CollageShape(transInfos, 10, 30, 30));
        collages.add(CollageFactory.newResourceCollageWithConfig("g1_n_2",
                ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFFDEB71, 0xFFF8D800})));

        //g1_n_3
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A six-point outline with tips at (1530, 310) and (1530, 2750) and vertical sides at x
        // 409 and 2650. It is nearly symmetric about x 1530, as 409 + 2650 = 3059.
        transInfos.add(CollageFactory.newPointInfo(1530, 310));
        transInfos.add(CollageFactory.newPointInfo(2650, 920));
        transInfos.add(CollageFactory.newPointInfo(2650, 2138));
        transInfos.add(CollageFactory.newPointInfo(1530, 2750));
        transInfos.add(CollageFactory.newPointInfo(409, 2138));
        transInfos.add(CollageFactory.newPointInfo(409, 920));
        collageShapes.add(new CollageShape(transInfos, 10, 30, 30));
        collages.add(CollageFactory.newResourceCollageWithConfig("g1_n_3",
                ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFFEB692, 0xFFEA5455})));


        //g1_5
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A full-height band 1560 wide, centred because 750 + 2310 = 3060.
        transInfos.add(CollageFactory.newPointInfo(750, 0));
        transInfos.add(CollageFactory.newPointInfo(2310, 0));
        transInfos.add(CollageFactory.newPointInfo(2310, 3060));
        transInfos.add(CollageFactory.newPointInfo(750, 3060));
        // Corner and shadow arguments are 0 here, and padding comes from the caller rather than
        // the fixed 10 the other single-photo templates use.
        collageShapes.add(new CollageShape(transInfos, 10, 0, 0));
        // g2_x_4 reuses this gradient pair.
        collages.add(CollageFactory.newResourceCollageWithConfig("g1_5",
                ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFCE9FFC, 0xFF7367F0})));

        //g1_n_4
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A slanted quadrilateral. The top edge runs 852 to 2994 at y 64 and the bottom edge 63 to
        // 2207 at y 2994; both are 2142 to 2144 long, so the left and right sides lean the same
        // way.
        transInfos.add(CollageFactory.newPointInfo(852, 64));
        transInfos.add(CollageFactory.newPointInfo(2994, 64));
        transInfos.add(CollageFactory.newPointInfo(2207, 2994));
        transInfos.add(CollageFactory.newPointInfo(63, 2994));
        collageShapes.add(new CollageShape(transInfos, 10, 30, 30));
        // No background config, and a fixed padding of 10.
        collages.add(CollageFactory.newResourceCollage("g1_n_4", ResOptions.FitMode.TITLE, collageShapes, 10, countIndex++, gapY));


        // 全屏
        List<CollageShape> mainShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(0, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 3060));
        transInfos.add(CollageFactory.newPointInfo(0, 3060));
        mainShapes.add(new CollageShape(transInfos, 0, 0, 0));
        collages.add(CollageFactory.newResourceCollage("g1_2", ResOptions.FitMode.TITLE, mainShapes, padding, countIndex++, gapY));


        //g1_3
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A full-height band 2060 wide, centred on x 1530 because 500 + 2560 = 3060.
        transInfos.add(CollageFactory.newPointInfo(500, 0));
        transInfos.add(CollageFactory.newPointInfo(2560, 0));
        transInfos.add(CollageFactory.newPointInfo(2560, 3060));
        transInfos.add(CollageFactory.newPointInfo(500, 3060));
        collageShapes.add(new CollageShape(transInfos, 10, 0, 0));
        collages.add(CollageFactory.newResourceCollage("g1_3", ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY));


        //g1_4
        collageShapes = new ArrayList<>();
        // The g1_3 band turned horizontal, with x and y swapped: 2060 tall and full width.
        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(0, 500));
        transInfos.add(CollageFactory.newPointInfo(3060, 500));
        transInfos.add(CollageFactory.newPointInfo(3060, 2560));
        transInfos.add(CollageFactory.newPointInfo(0, 2560));
        collageShapes.add(new CollageShape(transInfos, 10, 0, 0));
        collages.add(CollageFactory.newResourceCollage("g1_4", ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY));


        //g1_10
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A square inset 300 on every side, 2460 per side. g1_2, g1_3, g1_4 and this template all
        // take the caller's padding.
        transInfos.add(CollageFactory.newPointInfo(300, 300));
        transInfos.add(CollageFactory.newPointInfo(2760, 300));
        transInfos.add(CollageFactory.newPointInfo(2760, 2760));
        transInfos.add(CollageFactory.newPointInfo(300, 2760));
        collageShapes.add(new CollageShape(transInfos, 10, 0, 0));
        collages.add(CollageFactory.newResourceCollage("g1_10", ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY));

        // countIndex is passed by value, so increments made inside the callee are not seen here.
        // It arrives as 13 when the ratio frame was added and as 12 otherwise, and the multi-photo
        // templates follow all single-photo ones in the list.
        addMultiPhotoCollages(collages, gapX, gapY, padding, width, height, context, countIndex);
    }

    /**
     * Appends the multi-photo templates in ascending photo-count order, continuing the index from
     * addCollages. Some templates are assembled here from point lists through the resource factory
     * methods. Others are given to CollageFactory.newCollage or newCollageWithConfig as an asset
     * folder path named after the photo count.
     */
    private void addMultiPhotoCollages(List<CollageData> collages, int gapX, int gapY, int padding, int width, int height, Context context, int countIndex)
    {
        List<CollageShape> collageShapes;
        List<TransformInfo> transInfos;

        //g2_x_4
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // Two equal 1250 by 1980 rectangles. The second sits 1460 to the right of the first and
        // 730 lower, leaving 210 between them horizontally.
        transInfos.add(CollageFactory.newPointInfo(180, 210));
        transInfos.add(CollageFactory.newPointInfo(1430, 210));
        transInfos.add(CollageFactory.newPointInfo(1430, 2190));
        transInfos.add(CollageFactory.newPointInfo(180, 2190));
        // Unlike the single-photo templates, gapY and gapX are passed as the two trailing
        // arguments here.
        collageShapes.add(new CollageShape(transInfos, padding, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(1640, 940));
        transInfos.add(CollageFactory.newPointInfo(2890, 940));
        transInfos.add(CollageFactory.newPointInfo(2890, 2920));
        transInfos.add(CollageFactory.newPointInfo(1640, 2920));
        collageShapes.add(new CollageShape(transInfos, padding, gapY, gapX));

        // Same gradient pair as g1_5.
        collages.add(CollageFactory.newResourceCollageWithConfig("g2_x_4",
                ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFCE9FFC, 0xFF7367F0})));

        //g2_n_7
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // A 2208 by 1919 area masked with img9.png, and a smaller 1268 by 1146 area masked with
        // img10.png. The second overlaps the first over x 1682 to 2316 and y 1723 to 2127.
        transInfos.add(CollageFactory.newPointInfo(108, 208));
        transInfos.add(CollageFactory.newPointInfo(2316, 208));
        transInfos.add(CollageFactory.newPointInfo(2316, 2127));
        transInfos.add(CollageFactory.newPointInfo(108, 2127));
        // Mask-backed shapes pass 0 as the first value and gapY twice in place of gapY and
        // gapX.
        collageShapes.add(new CollageShape(transInfos, 0, gapY, gapY, "collageinfo/2pics/mask/img9.png", context));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(1682, 1723));
        transInfos.add(CollageFactory.newPointInfo(2950, 1723));
        transInfos.add(CollageFactory.newPointInfo(2950, 2869));
        transInfos.add(CollageFactory.newPointInfo(1682, 2869));
        collageShapes.add(new CollageShape(transInfos, 0, gapY, gapY, "collageinfo/2pics/mask/img10.png", context));

        collages.add(CollageFactory.newResourceCollageWithConfig("g2_n_7",
                ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFFCCF31, 0xFFF55555})));


        // This factory call takes no index, so countIndex is advanced by hand on the next line to
        // keep the later indexed templates in step. With the ratio frame present, g2_n_7 has 14,
        // this template occupies 15, and g4_n_11 gets 16.
        collages.add(CollageFactory.newCollageWithConfig("g3p_5", "collageinfo/3pics/5/", 3, 1, "2", gapY, padding, context, new GradientBackground(
                GradientDrawable.Orientation.TL_BR,
                new int[]{0xFFFFF6B7, 0xFFF64163})));
        countIndex++;

        //g4_n_11
        collageShapes = new ArrayList<>();
        // Each call takes two spans: 252 to 1473 or 1583 to 2804 for the first pair, and 256 to
        // 1477 or 1583 to 2804 for the second. Each span is 1221 long, with gaps of 110 and 106.
        // The four calls use each combination of the two choices once, and all share the img18.png
        // mask.
        List<TransformInfo> modelTransformInfos = CollageFactory.newCornerInfos(252, 1473, 256, 1477);
        collageShapes.add(new CollageShape(modelTransformInfos, 0, gapY, gapY, "collageinfo/4pics/mask/img18.png", context));

        modelTransformInfos = CollageFactory.newCornerInfos(1583, 2804, 256, 1477);
        collageShapes.add(new CollageShape(modelTransformInfos, 0, gapY, gapY, "collageinfo/4pics/mask/img18.png", context));

        modelTransformInfos = CollageFactory.newCornerInfos(252, 1473, 1583, 2804);
        collageShapes.add(new CollageShape(modelTransformInfos, 0, gapY, gapY, "collageinfo/4pics/mask/img18.png", context));

        modelTransformInfos = CollageFactory.newCornerInfos(1583, 2804, 1583, 2804);
        collageShapes.add(new CollageShape(modelTransformInfos, 0, gapY, gapY, "collageinfo/4pics/mask/img18.png", context));

        // Same gradient pair as the heart template.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_11",
                ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY,
                new GradientBackground(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{0xFFF97794, 0xFF623AA2})));


        //g4_1
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // Four quadrants split at 1530. Every point with a coordinate equal to 1530 is built with
        // newSizedInfo, whose third and fourth arguments are 1 exactly where x or y is 1530. The
        // four outer grid corners use newPointInfo.
        transInfos.add(CollageFactory.newPointInfo(0, 0));
        transInfos.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        transInfos.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        transInfos.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        // Each quadrant shape takes a fixed 10 with gapY and gapX, while the collage itself takes
        // the caller's padding.
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        transInfos.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        transInfos.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        transInfos.add(CollageFactory.newPointInfo(0, 3060));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 0));
        transInfos.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        transInfos.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        transInfos.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        transInfos.add(CollageFactory.newPointInfo(3060, 3060));
        transInfos.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g4_1", ResOptions.FitMode.TITLE, collageShapes, padding, countIndex++, gapY));


        //g5_n_0
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // Four quadrant shapes with masks img1 (top-left), img2 (x from 1530), img3 (both
        // coordinates from 1530) and img4 (y from 1530). They are added in the order 1, 4, 2, 3.
        transInfos.add(CollageFactory.newPointInfo(0, 0));
        transInfos.add(CollageFactory.newPointInfo(1530, 0));
        transInfos.add(CollageFactory.newPointInfo(1530, 1530));
        transInfos.add(CollageFactory.newPointInfo(0, 1530));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX, "collageinfo/5pics/mask/img1.png", context));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(0, 1530));
        transInfos.add(CollageFactory.newPointInfo(1530, 1530));
        transInfos.add(CollageFactory.newPointInfo(1530, 3060));
        transInfos.add(CollageFactory.newPointInfo(0, 3060));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX, "collageinfo/5pics/mask/img4.png", context));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(1530, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 1530));
        transInfos.add(CollageFactory.newPointInfo(1530, 1530));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX, "collageinfo/5pics/mask/img2.png", context));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(1530, 1530));
        transInfos.add(CollageFactory.newPointInfo(3060, 1530));
        transInfos.add(CollageFactory.newPointInfo(3060, 3060));
        transInfos.add(CollageFactory.newPointInfo(1530, 3060));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX, "collageinfo/5pics/mask/img3.png", context));

        transInfos = new ArrayList<>();
        // A fifth area, 1815 by 1531 and centred on (1529.5, 1529.5), that overlaps all four
        // quadrants. Like the circle template, it is marked not closed.
        transInfos.add(CollageFactory.newPointInfo(622, 764));
        transInfos.add(CollageFactory.newPointInfo(2437, 764));
        transInfos.add(CollageFactory.newPointInfo(2437, 2295));
        transInfos.add(CollageFactory.newPointInfo(622, 2295));
        CollageShape shape = new CollageShape(transInfos, 10, gapY, gapX, "collageinfo/5pics/mask/img5.png", context);
        shape.setClosed(false);
        collageShapes.add(shape);

        // This is the only template given 0 instead of gapY in the last position.
        collages.add(CollageFactory.newNamedResourceCollage("g5_n_0", ResOptions.FitMode.TITLE, "g5_n_0_icon", collageShapes, padding, countIndex++, 0));

        //g5_24
        collageShapes = new ArrayList<>();
        // Five pieces that tile the grid exactly: four corner triangles with 1530-long legs and a
        // central diamond joining the midpoints of the edges. They are listed as top-left,
        // top-right, diamond, bottom-right, bottom-left.
        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(0, 0));
        transInfos.add(CollageFactory.newPointInfo(1530, 0));
        transInfos.add(CollageFactory.newPointInfo(0, 1530));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(1530, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 1530));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(1530, 0));
        transInfos.add(CollageFactory.newPointInfo(3060, 1530));
        transInfos.add(CollageFactory.newPointInfo(1530, 3060));
        transInfos.add(CollageFactory.newPointInfo(0, 1530));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(3060, 1530));
        transInfos.add(CollageFactory.newPointInfo(3060, 3060));
        transInfos.add(CollageFactory.newPointInfo(1530, 3060));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newPointInfo(0, 1530));
        transInfos.add(CollageFactory.newPointInfo(1530, 3060));
        transInfos.add(CollageFactory.newPointInfo(0, 3060));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        // Like g5_n_0 and g6_n_1, this named variant passes an extra string ending in _icon
        // alongside the template name.
        collages.add(CollageFactory.newNamedResourceCollage("g5_24", ResOptions.FitMode.TITLE, "g5_24_icon", collageShapes, padding, countIndex++, gapY));

        //g6_1
        collages.add(CollageFactory.newCollage("g6_1", "collageinfo/6pics/1/", 6, 1, "2", gapY, padding, context));
        // newCollage takes no index either, so countIndex is advanced by hand here, as after
        // g3p_5.
        countIndex++;

        //g6_n_1
        collageShapes = new ArrayList<>();
        transInfos = new ArrayList<>();
        // These points use newScaledInfo on a 0 to 1024 range with midpoint 512, not the 3060
        // grid. Each of the four corner pentagons is a quadrant minus a triangle toward the
        // centre. The last two triangles split the central diamond (512,150), (874,512),
        // (512,874), (150,512) into left and right halves; 150 and 874 mirror each other because
        // 150 + 874 = 1024.
        transInfos.add(CollageFactory.newScaledInfo(0, 0));
        transInfos.add(CollageFactory.newScaledInfo(512, 0));
        transInfos.add(CollageFactory.newScaledInfo(512, 150));
        transInfos.add(CollageFactory.newScaledInfo(150, 512));
        transInfos.add(CollageFactory.newScaledInfo(0, 512));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newScaledInfo(512, 0));
        transInfos.add(CollageFactory.newScaledInfo(1024, 0));
        transInfos.add(CollageFactory.newScaledInfo(1024, 512));
        transInfos.add(CollageFactory.newScaledInfo(874, 512));
        transInfos.add(CollageFactory.newScaledInfo(512, 150));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newScaledInfo(0, 512));
        transInfos.add(CollageFactory.newScaledInfo(150, 512));
        transInfos.add(CollageFactory.newScaledInfo(512, 874));
        transInfos.add(CollageFactory.newScaledInfo(512, 1024));
        transInfos.add(CollageFactory.newScaledInfo(0, 1024));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newScaledInfo(874, 512));
        transInfos.add(CollageFactory.newScaledInfo(1024, 512));
        transInfos.add(CollageFactory.newScaledInfo(1024, 1024));
        transInfos.add(CollageFactory.newScaledInfo(512, 1024));
        transInfos.add(CollageFactory.newScaledInfo(512, 874));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newScaledInfo(512, 150));
        transInfos.add(CollageFactory.newScaledInfo(512, 874));
        transInfos.add(CollageFactory.newScaledInfo(150, 512));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        transInfos = new ArrayList<>();
        transInfos.add(CollageFactory.newScaledInfo(512, 150));
        transInfos.add(CollageFactory.newScaledInfo(874, 512));
        transInfos.add(CollageFactory.newScaledInfo(512, 874));
        collageShapes.add(new CollageShape(transInfos, 10, gapY, gapX));

        // The last call that takes countIndex. The asset-folder templates after it take none, so
        // the index is not advanced further.
        collages.add(CollageFactory.newNamedResourceCollage("g6_n_1", ResOptions.FitMode.TITLE, "g6_n_1_icon", collageShapes, padding, countIndex++, gapY));

        //g7_3
        collages.add(CollageFactory.newCollage("g7_3", "collageinfo/7pics/3/", 7, 1, "2", gapY, padding, context));

        // In each asset-folder call from here on, the count argument matches the number in the
        // pics folder and the g prefix of the name, followed by 1, "2", gapY and padding, with no
        // background config.
        collages.add(CollageFactory.newCollage("g8_1", "collageinfo/8pics/1/", 8, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g8_9", "collageinfo/8pics/9/", 8, 1, "2", gapY, padding, context));

        collages.add(CollageFactory.newCollage("g9_1", "collageinfo/9pics/1/", 9, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g9_2", "collageinfo/9pics/2/", 9, 1, "2", gapY, padding, context));

        collages.add(CollageFactory.newCollage("g10_1", "collageinfo/10pics/1/", 10, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g10_11", "collageinfo/10pics/11/", 10, 1, "2", gapY, padding, context));

        collages.add(CollageFactory.newCollage("g11_1", "collageinfo/11pics/1/", 11, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g11_5", "collageinfo/11pics/5/", 11, 1, "2", gapY, padding, context));

        collages.add(CollageFactory.newCollage("g12_1", "collageinfo/12pics/1/", 12, 1, "2", gapY, padding, context));

        collages.add(CollageFactory.newCollage("g13_5", "collageinfo/13pics/5/", 13, 1, "2", gapY, padding, context));

        collages.add(CollageFactory.newCollage("g14_1", "collageinfo/14pics/1/", 14, 1, "2", gapY, padding, context));

        // The call order sets each template's list position: ascending photo count, then folder
        // number, as with g15_1 before g15_10.
        collages.add(CollageFactory.newCollage("g15_1",  "collageinfo/15pics/1/", 15, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g15_10",  "collageinfo/15pics/10/", 15, 1, "2", gapY, padding, context));

        collages.add(CollageFactory.newCollage("g16_1",  "collageinfo/16pics/1/", 16, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g16_3",  "collageinfo/16pics/3/", 16, 1, "2", gapY, padding, context));
     }
}
