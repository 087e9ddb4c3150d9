/*
 * Builds the catalogue of three-picture collage templates and appends each one, in the order
 * written, to the caller's list. Templates take two forms. Some are loaded through CollageFactory
 * from an asset folder under collageinfo/3pics/. Others are laid out here as three CollageShape
 * cells, with corners written in a coordinate square that runs from 0 to 3060, and are handed to
 * newResourceCollage or its WithConfig variant. The WithConfig calls also attach a two-color
 * diagonal GradientBackground. The gap and padding values reach every template, and the context
 * reaches only the asset-loaded templates and the masked cells.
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
 * Implements CollageGenerator for the three-photo case with no fields of its own, so each call
 * builds new CollageData objects from its arguments alone.
 */
public class ThreePicCollageTemplates implements CollageGenerator {
    /**
     * Appends to collages in place and returns nothing, so the list must be non-null and accept
     * add; an unmodifiable list throws UnsupportedOperationException on the first add, before any
     * template is stored. Nothing checks for ids already present, so calling this twice on one
     * list appends a second full set.
     */
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // Holds each finished template only until it is added, after which the variable is
        // overwritten for the next one.
        CollageData data;
        // Only needed where a cell must be changed with setters after construction, as in g3_n_4
        // and g3_n_5.
        CollageShape cell;
        // Each template gets a new ArrayList for its shapes and for each cell's points rather than
        // a cleared old one. Even if a shape or template keeps the list it was given, later points
        // never leak into an earlier template.
        List<CollageShape> shape;
        List<TransformInfo> pts;
        // Point-list cells get gapY as WIDTH and gapX as HEIGHT. Corner-info
        // cells pass WIDTH for both.
        int WIDTH = gapY;
        int HEIGHT = gapX;
        // itemCount and fitMode go only to the asset-loaded templates; the shape-built templates
        // instead put three cells in their list and pass ResOptions.FitMode.TITLE.
        int itemCount = 3;
        int fitMode = 1;
        // Passed as the second CollageShape argument for every corner-info cell; point-list cells
        // pass the literal 10, or borderStroke in g3_n_4 to g3_n_6.
        int cornerRatio = 0;
        // The padding argument travels under this name into every factory call, after the shape
        // list or the label string.
        int borderStroke = padding;

        // Asset-loaded template with a background: an id, its asset folder, the item count, the
        // fit mode, the label "2", WIDTH, borderStroke, the context and a gradient. Each color is
        // an ARGB int whose leading 0xff makes it fully opaque, and TL_BR runs the first color
        // from the top-left toward the second at the bottom-right.
        data = CollageFactory.newCollageWithConfig(
                "g3p_4",
                "collageinfo/3pics/4/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xff90f7ec, 0xff32ccbc})
        );
        collages.add(data);
        // Same shape as g3p_4; only the id, asset folder and gradient colors differ.
        data = CollageFactory.newCollageWithConfig(
                "g3p_5",
                "collageinfo/3pics/5/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfffff6b7, 0xfff64163})
        );
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        // newCornerInfos takes four numbers as two pairs. Here they span 1709 - 251 = 1458 and
        // 2779 - 281 = 2498, while the next two cells span 834 in both pairs (2814 - 1980 and 1313
        // - 479).
        pts = CollageFactory.newCornerInfos(251, 1709, 281, 2779);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH));
        pts = CollageFactory.newCornerInfos(1980, 2814, 479, 1313);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH));
        pts = CollageFactory.newCornerInfos(1902, 2736, 1789, 2623);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH));
        // The integer after borderStroke rises by one from one shape-built template to the next,
        // starting at 2 here and ending at 22 with g3X_4.
        data = CollageFactory.newResourceCollageWithConfig("g3_n_7", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 2, WIDTH,
                new GradientBackground(GradientDrawable.Orientation.TL_BR,
                        new int[]{0xfffeb692, 0xffea5455}));
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_n_8: the first cell spans 1499 in both pairs (1773 - 274, 1793 - 294), and the other
        // two span 831 in both (2785 - 1954, 1656 - 825).
        pts = CollageFactory.newCornerInfos(274, 1773, 294, 1793);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH));
        pts = CollageFactory.newCornerInfos(1954, 2785, 825, 1656);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH));
        pts = CollageFactory.newCornerInfos(1954, 2785, 1934, 2765);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH));
        data = CollageFactory.newResourceCollageWithConfig("g3_n_8", ResOptions.FitMode.TITLE, shape, borderStroke, 3, WIDTH,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xffce9ffc, 0xff7367f0}));
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // Point-list cells list their corners in order around the outline. In g3X_12 the three
        // strips are each 770 wide in the first coordinate (960 - 190) with 190 between them (1150
        // - 960), and each one starts lower in the second coordinate: 260, then 610, then 970.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(190, 260));
        pts.add(CollageFactory.newPointInfo(960, 260));
        pts.add(CollageFactory.newPointInfo(960, 2100));
        pts.add(CollageFactory.newPointInfo(190, 2100));
        // The literal 10 here matches the value used by most other point-list cells below.
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1150, 610));
        pts.add(CollageFactory.newPointInfo(1920, 610));
        pts.add(CollageFactory.newPointInfo(1920, 2450));
        pts.add(CollageFactory.newPointInfo(1150, 2450));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(2110, 970));
        pts.add(CollageFactory.newPointInfo(2880, 970));
        pts.add(CollageFactory.newPointInfo(2880, 2710));
        pts.add(CollageFactory.newPointInfo(2110, 2710));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        // Shape-built template with a gradient, same argument order as g3_n_7; index 4.
        data = CollageFactory.newResourceCollageWithConfig("g3X_12", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 4, WIDTH, new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfff97794, 0xff623aa2}));
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3X_10: two 1120-square cells (1390 - 270) stack in the first column with a 270 gap
        // (1660 - 1390), beside a tall cell running from 270 to 2810. A margin of 270 surrounds
        // the cells on most sides.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(270, 270));
        pts.add(CollageFactory.newPointInfo(1390, 270));
        pts.add(CollageFactory.newPointInfo(1390, 1390));
        pts.add(CollageFactory.newPointInfo(270, 1390));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(270, 1660));
        pts.add(CollageFactory.newPointInfo(1390, 1660));
        pts.add(CollageFactory.newPointInfo(1390, 2780));
        pts.add(CollageFactory.newPointInfo(270, 2780));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1660, 270));
        pts.add(CollageFactory.newPointInfo(2780, 270));
        pts.add(CollageFactory.newPointInfo(2780, 2810));
        pts.add(CollageFactory.newPointInfo(1660, 2810));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollageWithConfig("g3X_10", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 5, WIDTH, new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfffccf31, 0xfff55555}));
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        pts = new ArrayList<TransformInfo>();
        // g3_5: the left half stands at full height and the right half is split at 1530, half of
        // 3060. From here on, newSizedInfo marks split points: its third value is 1 or 2 when the
        // first coordinate lies on the first or second interior split, and 0 when it lies on the
        // outer edge. The fourth value does the same for the second coordinate.
        pts.add(CollageFactory.newPointInfo(0, 0));
        // (1530, 0, 1, 0) sits on the vertical split at the top edge, so only the third value is
        // set. The next cell repeats it with the same four values, so both cells describe the
        // shared corner the same way.
        pts.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        pts.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        // (1530, 1530, 1, 1) lies on both splits and appears unchanged in the third cell too,
        // where the three cells meet.
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        pts.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        // newResourceCollage takes the same arguments as the WithConfig form but no background.
        data = CollageFactory.newResourceCollage("g3_5", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 6, WIDTH);
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_6 mirrors g3_5: the left half is split at 1530 into two cells and the right half
        // stands at full height.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        pts.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        pts.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_6", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 7, WIDTH);
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_8: two quarter cells share the top band and a full-width cell fills the bottom, with
        // the split point (1530, 1530, 1, 1) shared by the two top cells.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        pts.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        // Both trailing values are 0 because 3060 and 0 are both outer edges; the same holds for
        // (0, 3060, 0, 0) in the third cell.
        pts.add(CollageFactory.newSizedInfo(3060, 0, 0, 0));
        pts.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        pts.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newSizedInfo(0, 3060, 0, 0));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_8", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 8, WIDTH);
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_7 flips g3_8: a full-width band on top over two quarter cells.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        pts.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        pts.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(1530, 1530, 1, 1));
        pts.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_7", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 9, WIDTH);
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_n_9 cells also take a mask image path from the assets plus the context to load it.
        // The first two cells share the pair 68..2992 and overlap in the other pair between 1428
        // and 1613, a span of 185.
        pts = CollageFactory.newCornerInfos(68, 2992, 68, 1613);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH,
                "collageinfo/3pics/mask/img1.png",
                context));
        pts = CollageFactory.newCornerInfos(68, 2992, 1428, 2991);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH,
                "collageinfo/3pics/mask/img2.png",
                context));
        // The third cell sits inside the first two, spanning 2205 - 855 = 1350 and 2046 - 925 =
        // 1121.
        pts = CollageFactory.newCornerInfos(855, 2205, 925, 2046);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH,
                "collageinfo/3pics/mask/img3.png",
                context));
        data = CollageFactory.newResourceCollage("g3_n_9", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 10, WIDTH);
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_n_10 follows the g3_n_9 pattern with its own masks; its first pair starts at 69
        // rather than 68.
        pts = CollageFactory.newCornerInfos(69, 2992, 68, 1644);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH,
                "collageinfo/3pics/mask/img4.png",
                context));
        pts = CollageFactory.newCornerInfos(69, 2992, 1428, 2991);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH,
                "collageinfo/3pics/mask/img5.png",
                context));
        // Both pairs are identical here, 1016..2044, so the center cell spans 1028 in each.
        pts = CollageFactory.newCornerInfos(1016, 2044, 1016, 2044);
        shape.add(new CollageShape(pts, cornerRatio, WIDTH, WIDTH,
                "collageinfo/3pics/mask/img6.png",
                context));
        data = CollageFactory.newResourceCollage("g3_n_10", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 11, WIDTH);
        collages.add(data);

        // Asset-loaded template without a background: the same arguments as g3p_4 minus the
        // gradient.
        data = CollageFactory.newCollage(
                "g3p_2",
                "collageinfo/3pics/2/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context
        );
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_3",
                "collageinfo/3pics/3/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context
        );
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_n_1 tiles the whole square with a triangle, a four-sided band and a triangle, cut
        // along the lines from (0, 1530) to (3060, 0) and from (0, 3060) to (3060, 1530). Areas:
        // 3060 × 1530 / 2 = 2,340,900 for each triangle plus 3060 × 1530 = 4,681,800 for the band,
        // totalling 9,363,600 = 3060 × 3060.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(0, 1530));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 1530));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 1530));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 3060));
        pts.add(CollageFactory.newPointInfo(3060, 1530));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_n_1", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 13, WIDTH);
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        // g3_n_2: the inner point (1444, 1502) is shared by the first two cells and lies on the
        // third cell's top edge from (0, 1020) to (3060, 2040). At 1444 that edge is at 1020 +
        // 1444 / 3 ≈ 1501.3, which rounds to 1502.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newPointInfo(2040, 0));
        pts.add(CollageFactory.newPointInfo(1444, 1502));
        pts.add(CollageFactory.newPointInfo(0, 1020));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(2040, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 2040));
        pts.add(CollageFactory.newPointInfo(1444, 1502));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 1020));
        pts.add(CollageFactory.newPointInfo(3060, 2040));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_n_2", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 14, WIDTH);
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        // g3_n_3: three 1020-wide columns whose top and bottom edges slant in alternating
        // directions by 620. Each column's vertical sides are 2440 long (3060 - 620), and
        // neighbors share their vertical edges at 1020 and 2040.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 620));
        pts.add(CollageFactory.newPointInfo(1020, 0));
        pts.add(CollageFactory.newPointInfo(1020, 2440));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1020, 0));
        pts.add(CollageFactory.newPointInfo(2040, 620));
        pts.add(CollageFactory.newPointInfo(2040, 3060));
        pts.add(CollageFactory.newPointInfo(1020, 2440));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(2040, 620));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 2440));
        pts.add(CollageFactory.newPointInfo(2040, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_n_3", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 15, WIDTH);
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        // g3_1: three full-width bands split at 1020 and 2040 (3060 / 3 and twice that), so the
        // fourth newSizedInfo value is 1 on the first split and 2 on the second.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
        pts.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
        pts.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
        pts.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
        pts.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
        pts.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_1", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 16, WIDTH);
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        // g3_2 rotates g3_1: three full-height columns split at 1020 and 2040, with the flag in
        // the third value instead.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
        pts.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
        pts.add(CollageFactory.newSizedInfo(2040, 0, 2, 0));
        pts.add(CollageFactory.newSizedInfo(2040, 3060, 2, 0));
        pts.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newSizedInfo(2040, 0, 2, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newSizedInfo(2040, 3060, 2, 0));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_2", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 17, WIDTH);
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        // g3_n_4 starts with a cell covering the entire square and passes borderStroke, not 10, as
        // the second CollageShape argument for all three cells.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, borderStroke, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        // A diamond centered at 1530 with a half-diagonal of 1190 (2720 - 1530).
        pts.add(CollageFactory.newPointInfo(1530, 340));
        pts.add(CollageFactory.newPointInfo(2720, 1530));
        pts.add(CollageFactory.newPointInfo(1530, 2720));
        pts.add(CollageFactory.newPointInfo(340, 1530));
        // Built into cell so that setSelected(true) and setClosed(false) can be applied before
        // adding. Only the two inner shapes get these flags; the full-square cell is added as
        // constructed.
        cell = new CollageShape(pts, borderStroke, WIDTH, HEIGHT);
        cell.setSelected(true);
        cell.setClosed(false);
        shape.add(cell);
        pts = new ArrayList<TransformInfo>();
        // A smaller diamond, half-diagonals 1075 and 1076 (1530 - 455, 2606 - 1530), listed
        // starting from its left point rather than its top one.
        pts.add(CollageFactory.newPointInfo(455, 1530));
        pts.add(CollageFactory.newPointInfo(1530, 455));
        pts.add(CollageFactory.newPointInfo(2606, 1530));
        pts.add(CollageFactory.newPointInfo(1530, 2606));
        cell = new CollageShape(pts, borderStroke, WIDTH, HEIGHT);
        cell.setSelected(true);
        cell.setClosed(false);
        shape.add(cell);
        data = CollageFactory.newResourceCollage("g3_n_4", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 18, WIDTH);
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, borderStroke, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        // g3_n_5: two hexagons on the right, each 948 across (2828 - 1880) and 1094 tall (1380 -
        // 286). The second is the first shifted down by 1394 (1680 - 286), over a full-square
        // first cell.
        pts.add(CollageFactory.newPointInfo(1880, 559));
        pts.add(CollageFactory.newPointInfo(2354, 286));
        pts.add(CollageFactory.newPointInfo(2828, 559));
        pts.add(CollageFactory.newPointInfo(2828, 1107));
        pts.add(CollageFactory.newPointInfo(2354, 1380));
        pts.add(CollageFactory.newPointInfo(1880, 1107));
        cell = new CollageShape(pts, borderStroke, WIDTH, HEIGHT);
        cell.setSelected(true);
        cell.setClosed(false);
        shape.add(cell);
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1880, 1953));
        pts.add(CollageFactory.newPointInfo(2354, 1680));
        pts.add(CollageFactory.newPointInfo(2828, 1953));
        pts.add(CollageFactory.newPointInfo(2828, 2501));
        pts.add(CollageFactory.newPointInfo(2354, 2774));
        pts.add(CollageFactory.newPointInfo(1880, 2501));
        cell = new CollageShape(pts, borderStroke, WIDTH, HEIGHT);
        cell.setSelected(true);
        cell.setClosed(false);
        shape.add(cell);
        data = CollageFactory.newResourceCollage("g3_n_5", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 19, WIDTH);
        collages.add(data);
        shape = new ArrayList<CollageShape>();
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(0, 0));
        pts.add(CollageFactory.newPointInfo(3060, 0));
        pts.add(CollageFactory.newPointInfo(3060, 3060));
        pts.add(CollageFactory.newPointInfo(0, 3060));
        shape.add(new CollageShape(pts, borderStroke, WIDTH, HEIGHT));
        // g3_n_6: two seven-point outlines over a full-square cell. Their outer edges at 386 and
        // 2674 mirror each other across 1530 (386 + 2674 = 3060), and their inner vertices run
        // near the middle between 1452 and 1600.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(386, 932));
        pts.add(CollageFactory.newPointInfo(926, 475));
        pts.add(CollageFactory.newPointInfo(1490, 757));
        pts.add(CollageFactory.newPointInfo(1566, 1500));
        pts.add(CollageFactory.newPointInfo(1452, 2244));
        pts.add(CollageFactory.newPointInfo(1494, 2722));
        pts.add(CollageFactory.newPointInfo(386, 1740));
        shape.add(new CollageShape(pts, borderStroke, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1527, 776));
        pts.add(CollageFactory.newPointInfo(2133, 475));
        pts.add(CollageFactory.newPointInfo(2674, 932));
        pts.add(CollageFactory.newPointInfo(2674, 1740));
        pts.add(CollageFactory.newPointInfo(1532, 2756));
        pts.add(CollageFactory.newPointInfo(1487, 2244));
        pts.add(CollageFactory.newPointInfo(1600, 1500));
        shape.add(new CollageShape(pts, borderStroke, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollage("g3_n_6", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 20, WIDTH);
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3_13 mirrors g3X_10: the tall 270..2810 cell on the left and two 1120 squares stacked
        // on the right, again with a 270 gap.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(270, 270));
        pts.add(CollageFactory.newPointInfo(1390, 270));
        pts.add(CollageFactory.newPointInfo(1390, 2810));
        pts.add(CollageFactory.newPointInfo(270, 2810));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1660, 270));
        pts.add(CollageFactory.newPointInfo(2780, 270));
        pts.add(CollageFactory.newPointInfo(2780, 1390));
        pts.add(CollageFactory.newPointInfo(1660, 1390));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1660, 1660));
        pts.add(CollageFactory.newPointInfo(2780, 1660));
        pts.add(CollageFactory.newPointInfo(2780, 2780));
        pts.add(CollageFactory.newPointInfo(1660, 2780));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollageWithConfig("g3_13", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 21, WIDTH,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfffdeb71, 0xfff8d800}));
        collages.add(data);

        shape = new ArrayList<CollageShape>();
        // g3X_4: three 860 squares (1100 - 240) stepping down the diagonal, each one starting near
        // where the previous one ends in both coordinates.
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(240, 120));
        pts.add(CollageFactory.newPointInfo(1100, 120));
        pts.add(CollageFactory.newPointInfo(1100, 980));
        pts.add(CollageFactory.newPointInfo(240, 980));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1100, 1100));
        pts.add(CollageFactory.newPointInfo(1960, 1100));
        pts.add(CollageFactory.newPointInfo(1960, 1960));
        pts.add(CollageFactory.newPointInfo(1100, 1960));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        pts = new ArrayList<TransformInfo>();
        pts.add(CollageFactory.newPointInfo(1950, 2080));
        pts.add(CollageFactory.newPointInfo(2810, 2080));
        pts.add(CollageFactory.newPointInfo(2810, 2940));
        pts.add(CollageFactory.newPointInfo(1950, 2940));
        shape.add(new CollageShape(pts, 10, WIDTH, HEIGHT));
        data = CollageFactory.newResourceCollageWithConfig("g3X_4", ResOptions.FitMode.TITLE,
                shape,
                borderStroke, 22, WIDTH,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xffabdcff, 0xff0396ff}));
        collages.add(data);
        // Back to asset-loaded templates with gradients; g3p_1 uses label "2".
        data = CollageFactory.newCollageWithConfig(
                "g3p_1",
                "collageinfo/3pics/1/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xff81fbb8, 0xff28c76f})
        );
        collages.add(data);
        // g3p_29 is the first asset-loaded template here with label "3" instead of "2".
        data = CollageFactory.newCollageWithConfig(
                "g3p_29",
                "collageinfo/3pics/29/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xffe2b0ff, 0xff9f44d3})
        );
        collages.add(data);
        // From here to the end, every template is asset-loaded without a background; only the id,
        // the folder number and the label change.
        data = CollageFactory.newCollage(
                "g3p_6",
                "collageinfo/3pics/6/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context
        );
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_7",
                "collageinfo/3pics/7/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context
        );
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_8",
                "collageinfo/3pics/8/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context
        );
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_9",
                "collageinfo/3pics/9/",
                itemCount, fitMode,
                "2",
                WIDTH, borderStroke,
                context
        );
        collages.add(data);
        // From g3p_10 onward, every remaining template passes the label "3".
        data = CollageFactory.newCollage(
                "g3p_10",
                "collageinfo/3pics/10/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_11",
                "collageinfo/3pics/11/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_12",
                "collageinfo/3pics/12/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_13",
                "collageinfo/3pics/13/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_14",
                "collageinfo/3pics/14/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_15",
                "collageinfo/3pics/15/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_16",
                "collageinfo/3pics/16/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_17",
                "collageinfo/3pics/17/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_18",
                "collageinfo/3pics/18/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_19",
                "collageinfo/3pics/19/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_20",
                "collageinfo/3pics/20/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_21",
                "collageinfo/3pics/21/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_22",
                "collageinfo/3pics/22/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_23",
                "collageinfo/3pics/23/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_24",
                "collageinfo/3pics/24/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        data = CollageFactory.newCollage(
                "g3p_25",
                "collageinfo/3pics/25/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        // Same pattern; the folder number in each path always matches the number in its id.
        data = CollageFactory.newCollage(
                "g3p_28",
                "collageinfo/3pics/28/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
        // g3p_30 is the last template added, after which the list holds every template this method
        // builds.
        data = CollageFactory.newCollage(
                "g3p_30",
                "collageinfo/3pics/30/",
                itemCount, fitMode,
                "3",
                WIDTH, borderStroke,
                context);
        collages.add(data);
    }
}
