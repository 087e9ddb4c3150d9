/*
 * Builds the catalogue of two-photo collage layouts and appends them in a fixed order to the list
 * the caller passes in. Each layout made from polygons here gets exactly two CollageShape regions,
 * whose vertices come from CollageFactory point calls with coordinates from 0 to 3060 (g2_n_3 uses
 * 0 to 1024). Those regions are wrapped by newResourceCollage or by newResourceCollageWithConfig,
 * which also takes a two-colour gradient, together with the caller's padding and gapY and a
 * numeric index. Some regions are plain polygons and others carry a mask image, and fifteen
 * layouts come instead from asset folders through newCollage. The only state is a set of local
 * variables that are reassigned for each layout block.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;
import com.drabeno.collageeditor.model.background.GradientBackground;
import com.drabeno.collageeditor.model.res.ResOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields, so each addCollages call builds every layout anew and appends it; calling it
 * twice with the same list adds every layout twice, since nothing checks for entries already
 * present.
 */
public class TwoPicCollageLayouts implements CollageGenerator{
    /**
     * Returns nothing; results go only into the list passed in. Plain shapes take padding and
     * gapX. Masked shapes take Color.TRANSPARENT and pass gapY in the gapX
     * position, so gapX changes do not reach them.
     */
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // s collects the two regions of the layout being built, p holds the vertex list of one
        // region and bg holds that layout's gradient; each is reassigned to a new object for every
        // block rather than cleared, so a list handed to one layout is never added to afterwards.
        List<CollageShape> s;
        List<TransformInfo> p;
        GradientBackground bg;

        //g2_x_2
        s = new ArrayList<>();
        p = new ArrayList<>();
        // The first region is the rectangle 830..2800 by 200..1430, which is 1970 wide and 1230
        // tall; the second is the same size shifted to 240..2210 by 1630..2860, leaving 1630 −
        // 1430 = 200 units between them and offsetting the pair diagonally.
        p.add(CollageFactory.newPointInfo(830, 200));
        p.add(CollageFactory.newPointInfo(2800, 200));
        p.add(CollageFactory.newPointInfo(2800, 1430));
        p.add(CollageFactory.newPointInfo(830, 1430));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(240, 1630));
        p.add(CollageFactory.newPointInfo(2210, 1630));
        p.add(CollageFactory.newPointInfo(2210, 2860));
        p.add(CollageFactory.newPointInfo(240, 2860));
        s.add(new CollageShape(p, padding, gapY, gapX));
        // TL_BR runs the gradient from the top-left to the bottom-right corner, and both colours
        // have alpha 0xff, so the background is fully opaque; every gradient in this method uses
        // TL_BR with exactly two colours.
        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfffeb692, 0xffea5455});
        // The integer after padding is this layout's index. It runs 0 to 9, then continues from
        // 15.
        collages.add(CollageFactory.newResourceCollageWithConfig("g2_x_2", ResOptions.FitMode.TITLE, s, padding, 0, gapY, bg));


        //g2_x_4
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Two 1250 by 1980 rectangles sit side by side, the left at 180..1430 and the right at
        // 1640..2890 with a 210-unit gap between them; the right one starts 730 units further
        // along y (940 against 210).
        p.add(CollageFactory.newPointInfo(180, 210));
        p.add(CollageFactory.newPointInfo(1430, 210));
        p.add(CollageFactory.newPointInfo(1430, 2190));
        p.add(CollageFactory.newPointInfo(180, 2190));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(1640, 940));
        p.add(CollageFactory.newPointInfo(2890, 940));
        p.add(CollageFactory.newPointInfo(2890, 2920));
        p.add(CollageFactory.newPointInfo(1640, 2920));
        s.add(new CollageShape(p, padding, gapY, gapX));
        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xffce9ffc, 0xff7367f0});
        collages.add(CollageFactory.newResourceCollageWithConfig("g2_x_4", ResOptions.FitMode.TITLE, s, padding, 1, gapY, bg));


        //g2_n_x
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Mirror of g2_x_2: the same two 1970 by 1230 rectangles with their x offsets swapped, so
        // the upper one now starts at 240 and the lower one at 830.
        p.add(CollageFactory.newPointInfo(240, 200));
        p.add(CollageFactory.newPointInfo(2210, 200));
        p.add(CollageFactory.newPointInfo(2210, 1430));
        p.add(CollageFactory.newPointInfo(240, 1430));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(830, 1630));
        p.add(CollageFactory.newPointInfo(2800, 1630));
        p.add(CollageFactory.newPointInfo(2800, 2860));
        p.add(CollageFactory.newPointInfo(830, 2860));
        s.add(new CollageShape(p, padding, gapY, gapX));
        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfff97794, 0xff623aa2});
        collages.add(CollageFactory.newResourceCollageWithConfig("g2_n_x", ResOptions.FitMode.TITLE, s, padding, 2, gapY, bg));

        //g2_n_7
        s = new ArrayList<>();
        p = new ArrayList<>();
        // This rectangle spans 108..2316 by 208..2127 and overlaps the second one (1682..2950 by
        // 1723..2869) in the band 1682..2316 by 1723..2127; both regions carry their own mask
        // image path.
        p.add(CollageFactory.newPointInfo(108, 208));
        p.add(CollageFactory.newPointInfo(2316, 208));
        p.add(CollageFactory.newPointInfo(2316, 2127));
        p.add(CollageFactory.newPointInfo(108, 2127));
        // Mask assets img1 to img18 under collageinfo/2pics/mask are each referenced by exactly
        // one shape in this method, so changing one path affects a single region of a single
        // layout.
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img9.png", context));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(1682, 1723));
        p.add(CollageFactory.newPointInfo(2950, 1723));
        p.add(CollageFactory.newPointInfo(2950, 2869));
        p.add(CollageFactory.newPointInfo(1682, 2869));
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img10.png", context));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfffccf31, 0xfff55555});
        collages.add(CollageFactory.newResourceCollageWithConfig("g2_n_7", ResOptions.FitMode.TITLE, s, padding, 3, gapY, bg));

        //g2_7
        s = new ArrayList<>();
        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(243, 793));
        p.add(CollageFactory.newPointInfo(1486, 793));
        p.add(CollageFactory.newPointInfo(1486, 2223));
        p.add(CollageFactory.newPointInfo(243, 2223));
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img1.png", context));

        p = CollageFactory.newCornerInfos(1386, 2820, 794, 2228);
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img2.png", context));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfffdeb71, 0xfff8d800});
        collages.add(CollageFactory.newResourceCollageWithConfig("g2_7", ResOptions.FitMode.TITLE, s, padding, 4, gapY, bg));

        //g2_8
        s = new ArrayList<>();
        // Both regions of g2_8 come from newCornerInfos plus a mask, with no explicit point lists.
        p = CollageFactory.newCornerInfos(178, 1589, 985, 2221);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img3.png", context));

        p = CollageFactory.newCornerInfos(1380, 2876, 817, 2253);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img4.png", context));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xffabdcff, 0xff0396ff});
        collages.add(CollageFactory.newResourceCollageWithConfig("g2_8", ResOptions.FitMode.TITLE, s, padding, 5, gapY, bg));


        //g2_2
        s = new ArrayList<>();
        // The square is split at x = 1530, half of 3060, so the left half runs 0..1530 and the
        // right half 1530..3060. Points on the divider come from newSizedInfo with trailing 1, 0,
        // while the outer corners use newPointInfo, and both halves list the same divider points
        // (1530, 0) and (1530, 3060).
        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        p.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newSizedInfo(1530, 3060, 1, 0));
        s.add(new CollageShape(p, padding, gapY, gapX));

        // The halving and slanted layouts call newResourceCollage, which takes no background, so
        // bg still holds g2_8's gradient here but is not passed on.
        collages.add(CollageFactory.newResourceCollage("g2_2", ResOptions.FitMode.TITLE, s, padding, 6, gapY));


        //g2_1
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Horizontal counterpart of g2_2: the divider is y = 1530 and its points pass trailing 0,
        // 1 instead of 1, 0. Every newSizedInfo call in this method keeps this pattern: 1, 0 on
        // dividers between left and right regions, 0, 1 on dividers between upper and lower ones.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        p.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
        p.add(CollageFactory.newSizedInfo(3060, 1530, 0, 1));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));

        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_1", ResOptions.FitMode.TITLE, s, padding, 7, gapY));

        //g2_n_15
        s = new ArrayList<>();
        p = new ArrayList<>();
        // A slanted divider runs from (2040, 0) to (1020, 3060), that is from two thirds to one
        // third of 3060 across; the left region is a trapezoid 2040 wide at the top and 1020 at
        // the bottom, and the right region is its complement.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
        p.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));

        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_15", ResOptions.FitMode.TITLE, s, padding, 8, gapY));

        //g2_n_16
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Mirror of g2_n_15: the divider now runs from (1020, 0) to (2040, 3060), so the left
        // region widens from 1020 to 2040.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
        p.add(CollageFactory.newSizedInfo(2040, 3060, 1, 0));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newSizedInfo(2040, 3060, 1, 0));

        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_16", ResOptions.FitMode.TITLE, s, padding, 9, gapY));

        //g2_24
        //g2_28 - 31
        collages.add(CollageFactory.newCollage("g2_24", "collageinfo/2pics/3/", 2, 1, "2", gapY, padding, context));
        // Ten layouts, g2_22 to g2_31, are built from the asset folders collageinfo/2pics/1/ to
        // 10/ in name order, so g2_22 uses folder 1 and g2_31 uses folder 10. All ten pass the
        // same 2, 1, "2", and here gapY comes before padding, the reverse of the resource calls.
        // Five of them, g2_24 and g2_28 to g2_31, are added here between the layouts given indexes
        // 9 and 15, and the other five come at the end of the method.
        collages.add(CollageFactory.newCollage("g2_28", "collageinfo/2pics/7/", 2, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g2_29", "collageinfo/2pics/8/", 2, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g2_30", "collageinfo/2pics/9/", 2, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g2_31", "collageinfo/2pics/10/", 2, 1, "2", gapY, padding, context));

        //g2_n_13
        s = new ArrayList<>();
        p = new ArrayList<>();
        // A slanted horizontal divider runs from (0, 1020) to (3060, 2040), so the upper region is
        // 1020 tall at the left edge and 2040 tall at the right.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newSizedInfo(3060, 2040, 0, 1));
        p.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
        p.add(CollageFactory.newSizedInfo(3060, 2040, 0, 1));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_13", ResOptions.FitMode.TITLE, s, padding, 15, gapY));

        //g2_n_14
        s = new ArrayList<>();
        p = new ArrayList<>();
        // g2_n_13 flipped: the divider now falls from (0, 2040) to (3060, 1020).
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
        p.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
        p.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_14", ResOptions.FitMode.TITLE, s, padding, 16, gapY));

        //g2_n_8
        s = new ArrayList<>();
        p = new ArrayList<>();
        // This first region covers the full 0..3060 square, and the second region lies inside it
        // rather than beside it.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        // The inner square spans 1744..2591 on both axes, so it is 847 units a side.
        p.add(CollageFactory.newPointInfo(1744, 1744));
        p.add(CollageFactory.newPointInfo(2591, 1744));
        p.add(CollageFactory.newPointInfo(2591, 2591));
        p.add(CollageFactory.newPointInfo(1744, 2591));
        CollageShape shape = new CollageShape(p, padding, gapY, gapX);
        // Only the inner regions of g2_n_8, g2_n_9, g2_n_11, g2_18 and g2_19 call
        // setSelected(true) and setClosed(false); the inner triangle of g2_n_10 and the octagon of
        // g2_n_12 keep whatever the constructor sets.
        shape.setSelected(true);
        shape.setClosed(false);
        s.add(shape);

        collages.add(CollageFactory.newResourceCollage("g2_n_8", ResOptions.FitMode.TITLE, s, padding, 17, gapY));

        //g2_n_9
        s = new ArrayList<>();
        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        // A diamond whose vertices lie 1190 from the centre (1530, 1530) on each axis: 1530 − 340
        // = 1190 and 2720 − 1530 = 1190.
        p.add(CollageFactory.newPointInfo(1530, 340));
        p.add(CollageFactory.newPointInfo(2720, 1530));
        p.add(CollageFactory.newPointInfo(1530, 2720));
        p.add(CollageFactory.newPointInfo(340, 1530));
        shape = new CollageShape(p, padding, gapY, gapX);
        shape.setSelected(true);
        shape.setClosed(false);
        s.add(shape);

        collages.add(CollageFactory.newResourceCollage("g2_n_9", ResOptions.FitMode.TITLE, s, padding, 18, gapY));

        //g2_n_10
        s = new ArrayList<>();
        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        // With only three vertices this region is a triangle, symmetric about x = 1530 (1530 − 398
        // = 2662 − 1530 = 1132), with its apex at y = 2720. The region point lists in this method
        // range from 3 to 10 vertices.
        p.add(CollageFactory.newPointInfo(398, 760));
        p.add(CollageFactory.newPointInfo(2662, 760));
        p.add(CollageFactory.newPointInfo(1530, 2720));
        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_10", ResOptions.FitMode.TITLE, s, padding, 19, gapY));

        //g2_n_11
        s = new ArrayList<>();
        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        // A hexagon symmetric about x = 1530, with its side edges at 450 and 2610 (1080 either
        // way) and its tips at y = 284 and 2777.
        p.add(CollageFactory.newPointInfo(450, 906));
        p.add(CollageFactory.newPointInfo(1530, 284));
        p.add(CollageFactory.newPointInfo(2610, 906));
        p.add(CollageFactory.newPointInfo(2610, 2154));
        p.add(CollageFactory.newPointInfo(1530, 2777));
        p.add(CollageFactory.newPointInfo(450, 2154));
        shape = new CollageShape(p, padding, gapY, gapX);
        shape.setSelected(true);
        shape.setClosed(false);
        s.add(shape);

        collages.add(CollageFactory.newResourceCollage("g2_n_11", ResOptions.FitMode.TITLE, s, padding, 20, gapY));

        //g2_n_12
        s = new ArrayList<>();
        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        // An eight-vertex outline mirrored about x = 1530 to within one unit (926 lies 604 to the
        // left, 2133 lies 603 to the right); the vertex at (1530, 776) dips between two upper
        // peaks at y = 475.
        p.add(CollageFactory.newPointInfo(386, 932));
        p.add(CollageFactory.newPointInfo(926, 475));
        p.add(CollageFactory.newPointInfo(1530, 776));
        p.add(CollageFactory.newPointInfo(2133, 475));
        p.add(CollageFactory.newPointInfo(2674, 932));
        p.add(CollageFactory.newPointInfo(2674, 1740));
        p.add(CollageFactory.newPointInfo(1530, 2756));
        p.add(CollageFactory.newPointInfo(386, 1740));
        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_12", ResOptions.FitMode.TITLE, s, padding, 21, gapY));

        //g2_n_6
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Two pieces share the vertical edge x = 1530 from y = 0 to 2478, and the outer edges
        // start at y = 682 on both sides, so each piece is a quadrilateral whose top slopes toward
        // the centre.
        p.add(CollageFactory.newPointInfo(0, 682));
        p.add(CollageFactory.newPointInfo(1530, 0));
        p.add(CollageFactory.newPointInfo(1530, 2478));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(1530, 0));
        p.add(CollageFactory.newPointInfo(3060, 682));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(1530, 2478));
        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_6", ResOptions.FitMode.TITLE, s, padding, 22, gapY));

        //g2_n_4
        s = new ArrayList<>();
        p = new ArrayList<>();
        // The masked bands overlap: the upper runs y 0..1872 and the lower 1188..3060, overlapping
        // by 1872 − 1188 = 684 rows. They are mirror images, since 1872 + 1188 = 3060, and no
        // background is passed because this layout uses newResourceCollage.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 1872));
        p.add(CollageFactory.newPointInfo(0, 1872));
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img11.png", context));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 1188));
        p.add(CollageFactory.newPointInfo(3060, 1188));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img12.png", context));
        collages.add(CollageFactory.newResourceCollage("g2_n_4", ResOptions.FitMode.TITLE, s, padding, 23, gapY));

        //g2_n_5
        s = new ArrayList<>();
        p = new ArrayList<>();
        // The same split as g2_n_4, taken along x: 0..1872 and 1188..3060.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(1872, 0));
        p.add(CollageFactory.newPointInfo(1872, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img13.png", context));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(1188, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(1188, 3060));
        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img14.png", context));
        collages.add(CollageFactory.newResourceCollage("g2_n_5", ResOptions.FitMode.TITLE, s, padding, 24, gapY));

        //g2_x_3
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Mirror of g2_x_4 along y: the same 1250 by 1980 rectangles, now with the left one at
        // 880..2860 and the right one at 210..2190, and a horizontal gap of 1610 − 1420 = 190.
        p.add(CollageFactory.newPointInfo(170, 880));
        p.add(CollageFactory.newPointInfo(1420, 880));
        p.add(CollageFactory.newPointInfo(1420, 2860));
        p.add(CollageFactory.newPointInfo(170, 2860));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(1610, 210));
        p.add(CollageFactory.newPointInfo(2860, 210));
        p.add(CollageFactory.newPointInfo(2860, 2190));
        p.add(CollageFactory.newPointInfo(1610, 2190));
        s.add(new CollageShape(p, padding, gapY, gapX));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xff81fbb8, 0xff28c76f});

        collages.add(CollageFactory.newResourceCollageWithConfig("g2_x_3", ResOptions.FitMode.TITLE, s, padding, 25, gapY, bg));

        //g2_x_6
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Side-by-side columns run from y 290 to 2810; the left one is 1220 wide (220..1440) and
        // the right one 1200 (1640..2840), with a 200-unit gap between them.
        p.add(CollageFactory.newPointInfo(220, 290));
        p.add(CollageFactory.newPointInfo(1440, 290));
        p.add(CollageFactory.newPointInfo(1440, 2810));
        p.add(CollageFactory.newPointInfo(220, 2810));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(1640, 290));
        p.add(CollageFactory.newPointInfo(2840, 290));
        p.add(CollageFactory.newPointInfo(2840, 2810));
        p.add(CollageFactory.newPointInfo(1640, 2810));
        s.add(new CollageShape(p, padding, gapY, gapX));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xffe2b0ff, 0xff9f44d3});

        collages.add(CollageFactory.newResourceCollageWithConfig("g2_x_6", ResOptions.FitMode.TITLE, s, padding, 26, gapY, bg));

        //g2_x_10
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Two full-width bands spanning x 260..2800, at y 180..1430 and 1620..2870, each 1250 tall
        // with 190 between them.
        p.add(CollageFactory.newPointInfo(260, 180));
        p.add(CollageFactory.newPointInfo(2800, 180));
        p.add(CollageFactory.newPointInfo(2800, 1430));
        p.add(CollageFactory.newPointInfo(260, 1430));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(260, 1620));
        p.add(CollageFactory.newPointInfo(2800, 1620));
        p.add(CollageFactory.newPointInfo(2800, 2870));
        p.add(CollageFactory.newPointInfo(260, 2870));
        s.add(new CollageShape(p, padding, gapY, gapX));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xff90f7ec, 0xff32ccbc});

        collages.add(CollageFactory.newResourceCollageWithConfig("g2_x_10", ResOptions.FitMode.TITLE, s, padding, 27, gapY, bg));

        //g2_13

        s = new ArrayList<>();
        // g2_13 and g2_14 build each masked region from newCornerInfos with four numbers and a
        // mask image of its own.
        p = CollageFactory.newCornerInfos(479, 1472, 896, 2791);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img5.png", context));

        p = CollageFactory.newCornerInfos(1593, 2584, 271, 2165);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img6.png", context));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfffff6b7, 0xfff64163});

        collages.add(CollageFactory.newResourceCollageWithConfig("g2_13", ResOptions.FitMode.TITLE, s, padding, 28, gapY, bg));

        //g2_14

        s = new ArrayList<>();
        p = CollageFactory.newCornerInfos(934, 2828, 474, 1567);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img7.png", context));

        p = CollageFactory.newCornerInfos(232, 2126, 1594, 2587);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img8.png", context));

        bg = new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xfff761a1, 0xff8c1bab});

        collages.add(CollageFactory.newResourceCollageWithConfig("g2_14", ResOptions.FitMode.TITLE, s, padding, 29, gapY, bg));


        //g2_n_1
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Zigzag divider: its x steps are 3060 / 7 ≈ 437 (0, 437, 874, 1310, 1747, 2184, 2620,
        // 3060) and y alternates between 1310 and 1747. Both regions list these same eight divider
        // points, so any change to one list has to be repeated in the other to keep a shared
        // border.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(0, 1310));
        // This region flags the divider points at x 437, 874, 2620 and 3060, while the second
        // region flags x 0, 437, 2184 and 2620, so the two regions do not flag the same points.
        p.add(CollageFactory.newFlaggedInfo(437, 1747, true));
        p.add(CollageFactory.newFlaggedInfo(874, 1310, true));
        p.add(CollageFactory.newPointInfo(1310, 1747));
        p.add(CollageFactory.newPointInfo(1747, 1310));
        p.add(CollageFactory.newPointInfo(2184, 1747));
        p.add(CollageFactory.newFlaggedInfo(2620, 1310, true));
        p.add(CollageFactory.newFlaggedInfo(3060, 1747, true));
        p.add(CollageFactory.newPointInfo(3060, 0));
        // This block passes a literal 10 where the other plain shapes pass padding. The same
        // literal is used in g2_n_1, g2_n_2 and g2_n_3.
        s.add(new CollageShape(p, 10, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 3060));
        p.add(CollageFactory.newFlaggedInfo(0, 1310, true));
        p.add(CollageFactory.newFlaggedInfo(437, 1747, true));
        p.add(CollageFactory.newPointInfo(874, 1310));
        p.add(CollageFactory.newPointInfo(1310, 1747));
        p.add(CollageFactory.newPointInfo(1747, 1310));
        p.add(CollageFactory.newFlaggedInfo(2184, 1747, true));
        p.add(CollageFactory.newFlaggedInfo(2620, 1310, true));
        p.add(CollageFactory.newPointInfo(3060, 1747));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        s.add(new CollageShape(p, 10, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_1", ResOptions.FitMode.TITLE, s, padding, 30, gapY));


        //g2_n_2
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Staircase divider in steps of 765, a quarter of 3060, running from (765, 3060) to (3060,
        // 765) and moving 765 alternately in y and in x. Both regions list the same seven stair
        // points, and the second closes through (3060, 3060).
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(0, 3060));
        p.add(CollageFactory.newFlaggedInfo(765, 3060, true));
        p.add(CollageFactory.newFlaggedInfo(765, 2295, true));
        p.add(CollageFactory.newPointInfo(1530, 2295));
        p.add(CollageFactory.newPointInfo(1530, 1530));
        p.add(CollageFactory.newPointInfo(2295, 1530));
        p.add(CollageFactory.newFlaggedInfo(2295, 765, true));
        p.add(CollageFactory.newFlaggedInfo(3060, 765, true));
        p.add(CollageFactory.newPointInfo(3060, 0));
        s.add(new CollageShape(p, 10, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(765, 3060));
        p.add(CollageFactory.newFlaggedInfo(765, 2295, true));
        p.add(CollageFactory.newFlaggedInfo(1530, 2295, true));
        p.add(CollageFactory.newPointInfo(1530, 1530));
        p.add(CollageFactory.newFlaggedInfo(2295, 1530, true));
        p.add(CollageFactory.newFlaggedInfo(2295, 765, true));
        p.add(CollageFactory.newPointInfo(3060, 765));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        s.add(new CollageShape(p, 10, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_n_2", ResOptions.FitMode.TITLE, s, padding, 31, gapY));


        //g2_n_3 (points given on a 1024 grid)
        s = new ArrayList<>();
        p = new ArrayList<>();
        // The same quarter-step staircase as g2_n_2, here with a step of 256 = 1024 / 4 and built
        // with newScaledInfo and newInfoWithFlag in place of newPointInfo and newFlaggedInfo. Both
        // regions list the seven stair points from (0, 256) to (768, 1024).
        p.add(CollageFactory.newScaledInfo(0, 0));
        p.add(CollageFactory.newScaledInfo(1024, 0));
        p.add(CollageFactory.newScaledInfo(1024, 1024));
        p.add(CollageFactory.newInfoWithFlag(768, 1024, true));
        p.add(CollageFactory.newInfoWithFlag(768, 768, true));
        p.add(CollageFactory.newScaledInfo(512, 768));
        p.add(CollageFactory.newScaledInfo(512, 512));
        p.add(CollageFactory.newScaledInfo(256, 512));
        p.add(CollageFactory.newInfoWithFlag(256, 256, true));
        p.add(CollageFactory.newInfoWithFlag(0, 256, true));
        s.add(new CollageShape(p, 10, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newScaledInfo(0, 256));
        p.add(CollageFactory.newInfoWithFlag(256, 256, true));
        p.add(CollageFactory.newInfoWithFlag(256, 512, true));
        p.add(CollageFactory.newScaledInfo(512, 512));
        p.add(CollageFactory.newInfoWithFlag(512, 768, true));
        p.add(CollageFactory.newInfoWithFlag(768, 768, true));
        p.add(CollageFactory.newScaledInfo(768, 1024));
        p.add(CollageFactory.newScaledInfo(0, 1024));
        s.add(new CollageShape(p, 10, gapY, gapX));


        collages.add(CollageFactory.newResourceCollage("g2_n_3", ResOptions.FitMode.TITLE, s, padding, 32, gapY));

        //g2_9
        s = new ArrayList<>();
        // A masked pair with no gradient, so newResourceCollage is used; g2_10 below follows the
        // same pattern with its own two mask images.
        p = CollageFactory.newCornerInfos(60, 3001, 61, 1725);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img15.png", context));

        p = CollageFactory.newCornerInfos(60, 2998, 1365, 3007);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img16.png", context));

        collages.add(CollageFactory.newResourceCollage("g2_9", ResOptions.FitMode.TITLE, s, padding, 33, gapY));

        //g2_10
        s = new ArrayList<>();
        p = CollageFactory.newCornerInfos(59, 1691, 59, 2998);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img17.png", context));

        p = CollageFactory.newCornerInfos(1346, 3007, 60, 2999);

        s.add(new CollageShape(p, Color.TRANSPARENT, gapY, gapY, "collageinfo/2pics/mask/img18.png", context));
        collages.add(CollageFactory.newResourceCollage("g2_10", ResOptions.FitMode.TITLE, s, padding, 34, gapY));


        //g2_18
        s = new ArrayList<>();
        p = new ArrayList<>();
        // A full-square region with a second region inside it, built by newCornerInfos, which gets
        // the pair 582, 1499 twice; g2_19 below does the same with 957, 2102.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = CollageFactory.newCornerInfos(582, 1499, 582, 1499);

        shape = new CollageShape(p, padding, gapY, gapX);
        shape.setSelected(true);
        shape.setClosed(false);
        s.add(shape);

        collages.add(CollageFactory.newResourceCollage("g2_18", ResOptions.FitMode.TITLE, s, padding, 35, gapY));

        //g2_19
        s = new ArrayList<>();
        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));

        p = CollageFactory.newCornerInfos(957, 2102, 957, 2102);

        shape = new CollageShape(p, padding, gapY, gapX);
        shape.setSelected(true);
        shape.setClosed(false);
        s.add(shape);

        collages.add(CollageFactory.newResourceCollage("g2_19", ResOptions.FitMode.TITLE, s, padding, 36, gapY));

        //g2_20
        s = new ArrayList<>();
        // The L-shaped second region below leaves the square 0..1530 by 0..1530 uncovered, and
        // this corner call passes exactly those bounds: 0, 1530, 0, 1530.
        p = CollageFactory.newCornerInfos(0, 1530, 0, 1530);

        s.add(new CollageShape(p, padding, gapY, gapX));

        p = new ArrayList<>();
        p.add(CollageFactory.newPointInfo(1530, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        p.add(CollageFactory.newPointInfo(0, 1530));
        p.add(CollageFactory.newPointInfo(1530, 1530));
        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_20", ResOptions.FitMode.TITLE, s, padding, 37, gapY));

        //g2_21
        s = new ArrayList<>();
        p = new ArrayList<>();
        // Here the L-shaped region comes first and leaves 1530..3060 open on both axes, which are
        // the numbers given to newCornerInfos below.
        p.add(CollageFactory.newPointInfo(0, 0));
        p.add(CollageFactory.newPointInfo(3060, 0));
        p.add(CollageFactory.newPointInfo(3060, 1530));
        p.add(CollageFactory.newPointInfo(1530, 1530));
        p.add(CollageFactory.newPointInfo(1530, 3060));
        p.add(CollageFactory.newPointInfo(0, 3060));
        s.add(new CollageShape(p, padding, gapY, gapX));
        p = CollageFactory.newCornerInfos(1530, 3060, 1530, 3060);
        s.add(new CollageShape(p, padding, gapY, gapX));

        collages.add(CollageFactory.newResourceCollage("g2_21", ResOptions.FitMode.TITLE, s, padding, 38, gapY));

        // The last five folder-based layouts, added after all indexed layouts, use folders 1, 2,
        // 4, 5 and 6, and like the earlier five they pass no explicit index.
        collages.add(CollageFactory.newCollage("g2_22", "collageinfo/2pics/1/", 2, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g2_23", "collageinfo/2pics/2/", 2, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g2_25", "collageinfo/2pics/4/", 2, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g2_26", "collageinfo/2pics/5/", 2, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g2_27", "collageinfo/2pics/6/", 2, 1, "2", gapY, padding, context));



    }
}
