/*
 * Builds the catalogue of four-picture collage layouts and appends each one, in a fixed order, to
 * a list the caller supplies. Most layouts are written inline: each of four cells is a list of
 * four corner points in a coordinate space running from 0 to 3060, wrapped in a CollageShape,
 * sometimes with a mask image from the assets. The four shapes then go to a CollageFactory builder
 * together with a name, the fit mode, the border width and an integer that differs per layout.
 * Layouts named with the g4p prefix are instead built by CollageFactory from an asset folder path,
 * and some layouts also get a two-colour diagonal GradientBackground.
 */
package com.drabeno.collageeditor.model.layout;

import static com.drabeno.collageeditor.model.layout.CollageFactory.newPointInfo;
import static com.drabeno.collageeditor.model.layout.CollageFactory.newSizedInfo;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;
import com.drabeno.collageeditor.model.background.GradientBackground;
import com.drabeno.collageeditor.model.res.ResOptions.FitMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so each call to addCollages rebuilds every shape from scratch and appends the
 * whole set to the given list without clearing it; calling it twice on the same list adds every
 * layout twice. The order of the add calls below is the order in which layouts appear in the list.
 */
public class FourPicLayouts implements CollageGenerator {
    /**
     * 4张图片的拼图
     */
    @Override
    public void addCollages(int previewSize, int canvasSize, int borderWidth, int borderColor, int round, List<CollageData> collages, Context context) {

        //g4_n_5
        List<CollageShape> g4_n_5_shape = new ArrayList<>();
        // g4_n_5 is four separate rectangles on a gradient, each with its own mask image (img14 to
        // img17). They are added top-left, bottom-right, top-right, bottom-left, so a shape's
        // position in the list does not follow reading order. Every point is built with
        // newPointInfo, with no divider data linking cells, because the rectangles do not touch:
        // for example the first spans x 226 to 1202 and the third starts at x 1683.
        List<TransformInfo> g4_n_5_source1 = new ArrayList<>();
        // Corners go clockwise from top-left, as in most cells in this method: top-left,
        // top-right, bottom-right, bottom-left. Here the cell is 976 wide (1202 - 226) and 1401
        // tall (1491 - 90).
        g4_n_5_source1.add(newPointInfo(226, 90));
        g4_n_5_source1.add(newPointInfo(1202, 90));
        g4_n_5_source1.add(newPointInfo(1202, 1491));
        g4_n_5_source1.add(newPointInfo(226, 1491));
        // Masked shapes use the longer CollageShape constructor, which also takes the asset path
        // and the Context. This layout passes previewSize as the fourth argument, while several
        // later mask layouts pass canvasSize twice.
        g4_n_5_shape.add(new CollageShape(g4_n_5_source1, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img14.png", context));

        List<TransformInfo> g4_n_5_source2 = new ArrayList<>();
        g4_n_5_source2.add(newPointInfo(1904, 1595));
        g4_n_5_source2.add(newPointInfo(2834, 1595));
        g4_n_5_source2.add(newPointInfo(2834, 2971));
        g4_n_5_source2.add(newPointInfo(1904, 2971));
        // The second shape lies in the lower right: x 1904 to 2834 and y 1595 to 2971, which keeps
        // it inside the 3060 space with an 89-unit margin at the bottom.
        g4_n_5_shape.add(new CollageShape(g4_n_5_source2, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img15.png", context));

        List<TransformInfo> g4_n_5_source3 = new ArrayList<>();
        g4_n_5_source3.add(newPointInfo(1683, 90));
        g4_n_5_source3.add(newPointInfo(2868, 90));
        g4_n_5_source3.add(newPointInfo(2868, 1485));
        g4_n_5_source3.add(newPointInfo(1683, 1485));
        g4_n_5_shape.add(new CollageShape(g4_n_5_source3, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img16.png", context));

        List<TransformInfo> g4_n_5_source4 = new ArrayList<>();
        g4_n_5_source4.add(newPointInfo(226, 1586));
        g4_n_5_source4.add(newPointInfo(1349, 1586));
        g4_n_5_source4.add(newPointInfo(1349, 2969));
        g4_n_5_source4.add(newPointInfo(226, 2969));
        g4_n_5_shape.add(new CollageShape(g4_n_5_source4, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img17.png", context));
        // The WithConfig variant is the builder used whenever a background is supplied; the
        // layouts that call plain newResourceCollage pass no background at all. The integer after
        // borderWidth is 0 here and grows across later layouts. The GradientBackground runs from
        // top-left to bottom-right (GradientDrawable.Orientation.TL_BR) between two opaque ARGB
        // colours.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_5", FitMode.TITLE, g4_n_5_shape, borderWidth, 0, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFFEB692, 0xFFEA5455})));

        //g4X_2
        List<CollageShape> g4x_2_shape = new ArrayList<>();
        // g4X_2 is a 2x2 set of separate rectangles with a 270-unit outer margin and a 250-unit
        // gap between columns (1400 to 1650). The cells are not all the same height: cells one and
        // four are 1130 tall, cells two and three are 1160 tall (270 to 1430, 1650 to 2810).
        List<TransformInfo> g4x_2_source1 = new ArrayList<>();
        g4x_2_source1.add(newPointInfo(270, 270));
        g4x_2_source1.add(newPointInfo(1400, 270));
        g4x_2_source1.add(newPointInfo(1400, 1400));
        g4x_2_source1.add(newPointInfo(270, 1400));
        // No mask path is given, so the plain four-argument CollageShape constructor is used; the
        // cell outline is just the four points.
        g4x_2_shape.add(new CollageShape(g4x_2_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_2_source2 = new ArrayList<>();
        g4x_2_source2.add(newPointInfo(1650, 270));
        g4x_2_source2.add(newPointInfo(2780, 270));
        g4x_2_source2.add(newPointInfo(2780, 1430));
        g4x_2_source2.add(newPointInfo(1650, 1430));
        g4x_2_shape.add(new CollageShape(g4x_2_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_2_source3 = new ArrayList<>();
        g4x_2_source3.add(newPointInfo(270, 1650));
        g4x_2_source3.add(newPointInfo(1400, 1650));
        g4x_2_source3.add(newPointInfo(1400, 2810));
        g4x_2_source3.add(newPointInfo(270, 2810));
        g4x_2_shape.add(new CollageShape(g4x_2_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_2_source4 = new ArrayList<>();
        g4x_2_source4.add(newPointInfo(1650, 1650));
        g4x_2_source4.add(newPointInfo(2780, 1650));
        g4x_2_source4.add(newPointInfo(2780, 2780));
        g4x_2_source4.add(newPointInfo(1650, 2780));
        g4x_2_shape.add(new CollageShape(g4x_2_source4, 10, canvasSize, previewSize));
        // Gets the next per-layout integer (1) and its own top-left to bottom-right gradient.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4X_2", FitMode.TITLE, g4x_2_shape, borderWidth, 1, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFCE9FFC, 0xFF7367F0})));

        //g4_n_11
        List<CollageShape> g4_n_11_shape = new ArrayList<>();
        // newCornerInfos builds a cell from two pairs of numbers instead of four explicit points.
        // Across the four calls of g4_n_11, cells one and three share the first pair (252, 1473)
        // and cells one and two share the second pair (256, 1477), so the first pair changes
        // between the left and right columns and the second between the top and bottom rows.
        List<TransformInfo> g4_n_11_source1 = CollageFactory.newCornerInfos(252, 1473, 256, 1477);
        // All four cells of g4_n_11 reuse the same mask, img18.png, and pass 0 instead of 10 as
        // the second argument and canvasSize in both size slots. This differs from the unmasked
        // layouts, which pass 10 and previewSize.
        g4_n_11_shape.add(new CollageShape(g4_n_11_source1, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img18.png", context));

        // Same second pair as cell one (256, 1477), so this is the top-right cell; its first pair,
        // 1583 to 2804, spans 1221 units, the same as 252 to 1473.
        List<TransformInfo> g4_n_11_source2 = CollageFactory.newCornerInfos(1583, 2804, 256, 1477);
        g4_n_11_shape.add(new CollageShape(g4_n_11_source2, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img18.png", context));

        List<TransformInfo> g4_n_11_source3 = CollageFactory.newCornerInfos(252, 1473, 1583, 2804);
        // Bottom-left cell: the first pair repeats cell one's, the second pair 1583 to 2804
        // repeats the range cell two used for its first pair.
        g4_n_11_shape.add(new CollageShape(g4_n_11_source3, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img18.png", context));

        List<TransformInfo> g4_n_11_source4 = CollageFactory.newCornerInfos(1583, 2804, 1583, 2804);
        g4_n_11_shape.add(new CollageShape(g4_n_11_source4, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img18.png", context));
        // The per-layout integer is also 1 here, the same as for g4X_2, so the value is not unique
        // across the list.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_11", FitMode.TITLE, g4_n_11_shape, borderWidth, 1, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFF97794, 0xFF623AA2})));

        //g4_n_13
        List<CollageShape> g4_n_13_shape = new ArrayList<>();
        // g4_n_13 has one tall cell on the left (x 330 to 1314, y 394 to 2708) and three smaller
        // cells on the right, all unmasked with the 10 and previewSize arguments.
        List<TransformInfo> g4_n_13_source1 = CollageFactory.newCornerInfos(330, 1314, 394, 2708);
        g4_n_13_shape.add(new CollageShape(g4_n_13_source1, 10, canvasSize, previewSize));

        // The three right-hand cells are each 984 by 600 (2536 - 1552, 1000 - 400). The middle one
        // is shifted 260 to the right (1812 to 2796), so the column zigzags.
        List<TransformInfo> g4_n_13_source2 = CollageFactory.newCornerInfos(1552, 2536, 400, 1000);
        g4_n_13_shape.add(new CollageShape(g4_n_13_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_13_source3 = CollageFactory.newCornerInfos(1812, 2796, 1256, 1856);
        g4_n_13_shape.add(new CollageShape(g4_n_13_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_13_source4 = CollageFactory.newCornerInfos(1552, 2536, 2101, 2701);
        g4_n_13_shape.add(new CollageShape(g4_n_13_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_13", FitMode.TITLE, g4_n_13_shape, borderWidth, 2, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFFCCF31, 0xFFF55555})));

        //g4_n_12
        List<CollageShape> g4_n_12_shape = new ArrayList<>();
        // g4_n_12 repeats the 2x2 pattern of g4_n_11 with mask img19.png and slightly different
        // ranges. Cell three's first pair ends at 1476, one unit wider than cell one's 1475.
        List<TransformInfo> g4_n_12_source1 = CollageFactory.newCornerInfos(254, 1475, 255, 1476);
        g4_n_12_shape.add(new CollageShape(g4_n_12_source1, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img19.png", context));

        List<TransformInfo> g4_n_12_source2 = CollageFactory.newCornerInfos(1584, 2805, 255, 1476);
        g4_n_12_shape.add(new CollageShape(g4_n_12_source2, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img19.png", context));

        List<TransformInfo> g4_n_12_source3 = CollageFactory.newCornerInfos(254, 1476, 1583, 2804);
        g4_n_12_shape.add(new CollageShape(g4_n_12_source3, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img19.png", context));

        List<TransformInfo> g4_n_12_source4 = CollageFactory.newCornerInfos(1584, 2805, 1583, 2804);
        g4_n_12_shape.add(new CollageShape(g4_n_12_source4, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img19.png", context));
        // Per-layout integer 3.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_12", FitMode.TITLE, g4_n_12_shape, borderWidth, 3, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFFDEB71, 0xFFF8D800})));

        //g4_n_14
        List<CollageShape> g4_n_14_shape = new ArrayList<>();
        // g4_n_14 is a 2x2 arrangement whose cells have different sizes and each carry their own
        // mask (img20 to img23). For example, cell one spans 1096 by 1265 and cell four 1018 by
        // 1230, so the cells are not interchangeable.
        List<TransformInfo> g4_n_14_source1 = CollageFactory.newCornerInfos(433, 1529, 305, 1570);
        g4_n_14_shape.add(new CollageShape(g4_n_14_source1, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img20.png", context));

        List<TransformInfo> g4_n_14_source2 = CollageFactory.newCornerInfos(1505, 2626, 306, 1571);
        g4_n_14_shape.add(new CollageShape(g4_n_14_source2, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img21.png", context));

        List<TransformInfo> g4_n_14_source3 = CollageFactory.newCornerInfos(431, 1490, 1590, 2926);
        g4_n_14_shape.add(new CollageShape(g4_n_14_source3, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img22.png", context));

        List<TransformInfo> g4_n_14_source4 = CollageFactory.newCornerInfos(1609, 2627, 1628, 2858);
        g4_n_14_shape.add(new CollageShape(g4_n_14_source4, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img23.png", context));
        // Per-layout integer 4, with a gradient background like the other masked layouts in this
        // group.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_14", FitMode.TITLE, g4_n_14_shape, borderWidth, 4, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFABDCFF, 0xFF0396FF})));

        //g4_1
        List<CollageShape> g4_1_shape = new ArrayList<>();
        // g4_1 is an edge-to-edge 2x2 grid of 1530-unit squares that fill the whole 0 to 3060
        // space. Canvas corners use newPointInfo, while any point on an inner divider uses
        // newSizedInfo with two extra arguments. The third argument is nonzero when the x value
        // lies on an inner divider, the fourth when the y value does: (1530, 0, 1, 0) sits on the
        // vertical divider at the top edge, and the centre (1530, 1530, 1, 1) lies on both
        // dividers.
        List<TransformInfo> g4_1_source1 = new ArrayList<>();
        g4_1_source1.add(newPointInfo(0, 0));
        // Top edge at the vertical divider: the x divider flag is set and the y flag is 0, because
        // y = 0 is the canvas edge.
        g4_1_source1.add(newSizedInfo(1530, 0, 1, 0));
        g4_1_source1.add(newSizedInfo(1530, 1530, 1, 1));
        g4_1_source1.add(newSizedInfo(0, 1530, 0, 1));
        // Every shared vertex is built with identical arguments in each cell that uses it; the
        // centre point appears with (1, 1) in all four cells of this layout. Changing one copy
        // alone would make that cell's data differ from its neighbours.
        g4_1_shape.add(new CollageShape(g4_1_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_1_source2 = new ArrayList<>();
        // Cell two starts from the left-edge divider point and goes clockwise, so its first vertex
        // is the last vertex of cell one.
        g4_1_source2.add(newSizedInfo(0, 1530, 0, 1));
        g4_1_source2.add(newSizedInfo(1530, 1530, 1, 1));
        g4_1_source2.add(newSizedInfo(1530, 3060, 1, 0));
        g4_1_source2.add(newPointInfo(0, 3060));
        g4_1_shape.add(new CollageShape(g4_1_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_1_source3 = new ArrayList<>();
        // Cell three is the top-right square. Its corner at (3060, 1530) carries (0, 1) because
        // only the horizontal divider passes through it.
        g4_1_source3.add(newSizedInfo(1530, 0, 1, 0));
        g4_1_source3.add(newPointInfo(3060, 0));
        g4_1_source3.add(newSizedInfo(3060, 1530, 0, 1));
        g4_1_source3.add(newSizedInfo(1530, 1530, 1, 1));
        g4_1_shape.add(new CollageShape(g4_1_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_1_source4 = new ArrayList<>();
        g4_1_source4.add(newSizedInfo(1530, 1530, 1, 1));
        g4_1_source4.add(newSizedInfo(3060, 1530, 0, 1));
        g4_1_source4.add(newPointInfo(3060, 3060));
        g4_1_source4.add(newSizedInfo(1530, 3060, 1, 0));
        g4_1_shape.add(new CollageShape(g4_1_source4, 10, canvasSize, previewSize));
        // Plain newResourceCollage takes no background argument, unlike the WithConfig calls, and
        // is used for every edge-to-edge grid in this method.
        collages.add(CollageFactory.newResourceCollage("g4_1", FitMode.TITLE, g4_1_shape, borderWidth, 5, canvasSize));

        //g4_2
        List<CollageShape> g4_2_shape = new ArrayList<>();
        // g4_2 splits the left half into three rows of 1020 and leaves the right half as one tall
        // cell. The two horizontal dividers get different fourth arguments: y = 1020 uses 1, y =
        // 2040 uses 2, so each divider line keeps its own value.
        List<TransformInfo> g4_2_source1 = new ArrayList<>();
        g4_2_source1.add(newPointInfo(0, 0));
        g4_2_source1.add(newSizedInfo(1530, 0, 1, 0));
        g4_2_source1.add(newSizedInfo(1530, 1020, 1, 1));
        g4_2_source1.add(newSizedInfo(0, 1020, 0, 1));
        g4_2_shape.add(new CollageShape(g4_2_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_2_source2 = new ArrayList<>();
        g4_2_source2.add(newSizedInfo(0, 1020, 0, 1));
        g4_2_source2.add(newSizedInfo(1530, 1020, 1, 1));
        // The second row's lower corners carry 2 in the y slot, matching the third row's upper
        // corners, which repeat (1530, 2040, 1, 2) and (0, 2040, 0, 2) exactly.
        g4_2_source2.add(newSizedInfo(1530, 2040, 1, 2));
        g4_2_source2.add(newSizedInfo(0, 2040, 0, 2));
        g4_2_shape.add(new CollageShape(g4_2_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_2_source3 = new ArrayList<>();
        g4_2_source3.add(newSizedInfo(0, 2040, 0, 2));
        g4_2_source3.add(newSizedInfo(1530, 2040, 1, 2));
        g4_2_source3.add(newSizedInfo(1530, 3060, 1, 0));
        g4_2_source3.add(newPointInfo(0, 3060));
        g4_2_shape.add(new CollageShape(g4_2_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_2_source4 = new ArrayList<>();
        // The right-hand cell touches only the single vertical divider, so its inner points carry
        // (1, 0). Its right side is the canvas edge and uses plain points.
        g4_2_source4.add(newSizedInfo(1530, 0, 1, 0));
        g4_2_source4.add(newPointInfo(3060, 0));
        g4_2_source4.add(newPointInfo(3060, 3060));
        g4_2_source4.add(newSizedInfo(1530, 3060, 1, 0));
        g4_2_shape.add(new CollageShape(g4_2_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_2", FitMode.TITLE, g4_2_shape, borderWidth, 6, canvasSize));

        //g4_3
        List<CollageShape> g4_3_shape = new ArrayList<>();
        // g4_3 mirrors g4_2: one full-height cell on the left and three 1020-tall rows on the
        // right, with y = 1020 tagged 1 and y = 2040 tagged 2 in the y slot.
        List<TransformInfo> g4_3_source1 = new ArrayList<>();
        g4_3_source1.add(newPointInfo(0, 0));
        g4_3_source1.add(newSizedInfo(1530, 0, 1, 0));
        g4_3_source1.add(newSizedInfo(1530, 3060, 1, 0));
        g4_3_source1.add(newPointInfo(0, 3060));
        g4_3_shape.add(new CollageShape(g4_3_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_3_source2 = new ArrayList<>();
        g4_3_source2.add(newSizedInfo(1530, 0, 1, 0));
        g4_3_source2.add(newPointInfo(3060, 0));
        // The point (3060, 1020) sits on the right canvas edge, so its x slot is 0 while its y
        // slot is 1 for the first horizontal divider.
        g4_3_source2.add(newSizedInfo(3060, 1020, 0, 1));
        g4_3_source2.add(newSizedInfo(1530, 1020, 1, 1));
        g4_3_shape.add(new CollageShape(g4_3_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_3_source3 = new ArrayList<>();
        g4_3_source3.add(newSizedInfo(1530, 1020, 1, 1));
        g4_3_source3.add(newSizedInfo(3060, 1020, 0, 1));
        g4_3_source3.add(newSizedInfo(3060, 2040, 0, 2));
        g4_3_source3.add(newSizedInfo(1530, 2040, 1, 2));
        g4_3_shape.add(new CollageShape(g4_3_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_3_source4 = new ArrayList<>();
        g4_3_source4.add(newSizedInfo(1530, 2040, 1, 2));
        g4_3_source4.add(newSizedInfo(3060, 2040, 0, 2));
        g4_3_source4.add(newPointInfo(3060, 3060));
        g4_3_source4.add(newSizedInfo(1530, 3060, 1, 0));
        g4_3_shape.add(new CollageShape(g4_3_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_3", FitMode.TITLE, g4_3_shape, borderWidth, 7, canvasSize));

        // Layouts with the g4p prefix are not described by inline points; CollageFactory builds
        // each one from the asset folder given as the second argument together with the numeric
        // and string arguments that follow. All three calls here pass the same 4, 1 and "2".
        collages.add(CollageFactory.newCollage("g4p_1", "collageinfo/4pics/1/", 4, 1, "2", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_2", "collageinfo/4pics/2/", 4, 1, "2", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_8", "collageinfo/4pics/8/", 4, 1, "2", canvasSize, borderWidth, context));

        //g4_x
        List<CollageShape> g4_x_shape = new ArrayList<>();
        // g4_x uses four overlapping rectangles rather than a partition. Cell one (0 to 1980
        // square) overlaps cell two (1530 to 3060 on x, 0 to 1530 on y), and cell three (1080 to
        // 3060 square) overlaps cells two and four. Each cell carries its own mask image, img6 to
        // img9, with plain points and no divider data.
        List<TransformInfo> g4_x_source1 = new ArrayList<>();
        g4_x_source1.add(newPointInfo(0, 0));
        g4_x_source1.add(newPointInfo(1980, 0));
        g4_x_source1.add(newPointInfo(1980, 1980));
        g4_x_source1.add(newPointInfo(0, 1980));
        g4_x_shape.add(new CollageShape(g4_x_source1, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img6.png", context));

        List<TransformInfo> g4_x_source2 = new ArrayList<>();
        g4_x_source2.add(newPointInfo(1530, 0));
        g4_x_source2.add(newPointInfo(3060, 0));
        g4_x_source2.add(newPointInfo(3060, 1530));
        g4_x_source2.add(newPointInfo(1530, 1530));
        g4_x_shape.add(new CollageShape(g4_x_source2, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img7.png", context));

        List<TransformInfo> g4_x_source3 = new ArrayList<>();
        // Cell three is 1980 square like cell one, placed so that it ends at the far corner (3060,
        // 3060).
        g4_x_source3.add(newPointInfo(1080, 1080));
        g4_x_source3.add(newPointInfo(3060, 1080));
        g4_x_source3.add(newPointInfo(3060, 3060));
        g4_x_source3.add(newPointInfo(1080, 3060));
        g4_x_shape.add(new CollageShape(g4_x_source3, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img8.png", context));

        List<TransformInfo> g4_x_source4 = new ArrayList<>();
        g4_x_source4.add(newPointInfo(0, 1530));
        g4_x_source4.add(newPointInfo(1530, 1530));
        g4_x_source4.add(newPointInfo(1530, 3060));
        g4_x_source4.add(newPointInfo(0, 3060));
        g4_x_shape.add(new CollageShape(g4_x_source4, 10, canvasSize, previewSize, "collageinfo/4pics/mask/img9.png", context));
        // The per-layout integer jumps from 7 to 11 here; the three g4p layouts added above do not
        // use this builder and take no such integer.
        collages.add(CollageFactory.newResourceCollage("g4_x", FitMode.TITLE, g4_x_shape, borderWidth, 11, canvasSize));

        //g4_n_3
        List<CollageShape> g4_n_3_shape = new ArrayList<>();
        // g4_n_3 is four half-canvas rectangles that overlap: left half, top half, right half,
        // bottom half, each with its own mask (img10 to img13). They use the 0 and
        // canvasSize-twice form of the constructor like the other masked layouts after g4_n_11.
        List<TransformInfo> g4_n_3_source1 = new ArrayList<>();
        g4_n_3_source1.add(newPointInfo(0, 0));
        g4_n_3_source1.add(newPointInfo(1530, 0));
        g4_n_3_source1.add(newPointInfo(1530, 3060));
        g4_n_3_source1.add(newPointInfo(0, 3060));
        g4_n_3_shape.add(new CollageShape(g4_n_3_source1, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img10.png", context));

        List<TransformInfo> g4_n_3_source2 = new ArrayList<>();
        // The top-half cell is inset by 4 units at the sides, and its bottom-right corner is at x
        // 3052 rather than 3056, so its outline is not a perfect rectangle.
        g4_n_3_source2.add(newPointInfo(4, 0));
        g4_n_3_source2.add(newPointInfo(3056, 0));
        g4_n_3_source2.add(newPointInfo(3052, 1526));
        g4_n_3_source2.add(newPointInfo(4, 1526));
        g4_n_3_shape.add(new CollageShape(g4_n_3_source2, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img11.png", context));

        List<TransformInfo> g4_n_3_source3 = new ArrayList<>();
        g4_n_3_source3.add(newPointInfo(1530, 0));
        g4_n_3_source3.add(newPointInfo(3060, 0));
        g4_n_3_source3.add(newPointInfo(3060, 3060));
        g4_n_3_source3.add(newPointInfo(1530, 3060));
        g4_n_3_shape.add(new CollageShape(g4_n_3_source3, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img12.png", context));

        List<TransformInfo> g4_n_3_source4 = new ArrayList<>();
        // The bottom-half cell starts at y 1534, 8 units below the top-half cell's bottom edge at
        // 1526.
        g4_n_3_source4.add(newPointInfo(5, 1534));
        g4_n_3_source4.add(newPointInfo(3055, 1534));
        g4_n_3_source4.add(newPointInfo(3055, 3060));
        g4_n_3_source4.add(newPointInfo(5, 3060));
        g4_n_3_shape.add(new CollageShape(g4_n_3_source4, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img13.png", context));
        collages.add(CollageFactory.newResourceCollage("g4_n_3", FitMode.TITLE, g4_n_3_shape, borderWidth, 12, canvasSize));

        //g4_n_1
        List<CollageShape> g4_n_1_shape = new ArrayList<>();
        // g4_n_1 is a pinwheel of four quadrilaterals meeting at the centre (1530, 1530). Its
        // dividers are slanted, and points on one slanted line share the same divider value. The
        // x-slot 1 marks (2040, 0), (1530, 1530) and (1020, 3060), which lie on one line losing
        // 510 of x for every 1530 of y. The y-slot 1 marks (0, 1020), (1530, 1530) and (3060,
        // 2040), which lie on another.
        List<TransformInfo> g4_n_1_source1 = new ArrayList<>();
        g4_n_1_source1.add(newPointInfo(0, 0));
        g4_n_1_source1.add(newSizedInfo(2040, 0, 1, 0));
        g4_n_1_source1.add(newSizedInfo(1530, 1530, 1, 1));
        g4_n_1_source1.add(newSizedInfo(0, 1020, 0, 1));
        g4_n_1_shape.add(new CollageShape(g4_n_1_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_1_source2 = new ArrayList<>();
        g4_n_1_source2.add(newSizedInfo(2040, 0, 1, 0));
        g4_n_1_source2.add(newPointInfo(3060, 0));
        // The right-edge point (3060, 2040) lies on the slanted horizontal divider, so it has x
        // slot 0 and y slot 1, like (0, 1020) at the other end of that line.
        g4_n_1_source2.add(newSizedInfo(3060, 2040, 0, 1));
        g4_n_1_source2.add(newSizedInfo(1530, 1530, 1, 1));
        g4_n_1_shape.add(new CollageShape(g4_n_1_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_1_source3 = new ArrayList<>();
        g4_n_1_source3.add(newSizedInfo(0, 1020, 0, 1));
        g4_n_1_source3.add(newSizedInfo(1530, 1530, 1, 1));
        g4_n_1_source3.add(newSizedInfo(1020, 3060, 1, 0));
        g4_n_1_source3.add(newPointInfo(0, 3060));
        g4_n_1_shape.add(new CollageShape(g4_n_1_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_1_source4 = new ArrayList<>();
        // Cell four is the bottom-right region, bounded by both slanted dividers and the
        // bottom-right canvas corner.
        g4_n_1_source4.add(newSizedInfo(1020, 3060, 1, 0));
        g4_n_1_source4.add(newSizedInfo(1530, 1530, 1, 1));
        g4_n_1_source4.add(newSizedInfo(3060, 2040, 0, 1));
        g4_n_1_source4.add(newPointInfo(3060, 3060));
        g4_n_1_shape.add(new CollageShape(g4_n_1_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_n_1", FitMode.TITLE, g4_n_1_shape, borderWidth, 13, canvasSize));

        // g4_n_2
        List<CollageShape> g4_n_2_shape = new ArrayList<>();
        // g4_n_2 has one trapezoid on the left and three stacked cells on the right, all built
        // from plain points with no divider data. The trapezoid's right side runs from (2040, 0)
        // to (1020, 3060), losing 340 of x per 1020 of y.
        List<TransformInfo> g4_n_2_source1 = new ArrayList<>();
        g4_n_2_source1.add(newPointInfo(0, 0));
        g4_n_2_source1.add(newPointInfo(2040, 0));
        g4_n_2_source1.add(newPointInfo(1020, 3060));
        g4_n_2_source1.add(newPointInfo(0, 3060));
        g4_n_2_shape.add(new CollageShape(g4_n_2_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_2_source2 = new ArrayList<>();
        g4_n_2_source2.add(newPointInfo(2040, 0));
        g4_n_2_source2.add(newPointInfo(3060, 0));
        g4_n_2_source2.add(newPointInfo(3060, 1020));
        // The point 1699 is where the slanted side crosses y = 1020: 2040 - 340 = 1700, written as
        // 1699. Likewise 1359 below is the crossing at y = 2040 (2040 - 680 = 1360), so the
        // right-hand cells meet the trapezoid along its edge.
        g4_n_2_source2.add(newPointInfo(1699, 1020));
        g4_n_2_shape.add(new CollageShape(g4_n_2_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_2_source3 = new ArrayList<>();
        g4_n_2_source3.add(newPointInfo(1699, 1020));
        g4_n_2_source3.add(newPointInfo(3060, 1020));
        g4_n_2_source3.add(newPointInfo(3060, 2040));
        g4_n_2_source3.add(newPointInfo(1359, 2040));
        g4_n_2_shape.add(new CollageShape(g4_n_2_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_2_source4 = new ArrayList<>();
        g4_n_2_source4.add(newPointInfo(1359, 2040));
        g4_n_2_source4.add(newPointInfo(3060, 2040));
        // This cell's bottom edge is at 3059, not 3060 as elsewhere in this layout.
        g4_n_2_source4.add(newPointInfo(3060, 3059));
        g4_n_2_source4.add(newPointInfo(1020, 3059));
        g4_n_2_shape.add(new CollageShape(g4_n_2_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_n_2", FitMode.TITLE, g4_n_2_shape, borderWidth, 14, canvasSize));

        //g4_4
        List<CollageShape> g4_4_shape = new ArrayList<>();
        // g4_4 has a full-width top half (1530 tall) and three 1020-wide columns below. The
        // vertical dividers are tagged separately in the x slot: x = 1020 gets 1 and x = 2040 gets
        // 2.
        List<TransformInfo> g4_4_source1 = new ArrayList<>();
        g4_4_source1.add(newPointInfo(0, 0));
        g4_4_source1.add(newPointInfo(3060, 0));
        g4_4_source1.add(newSizedInfo(3060, 1530, 0, 1));
        g4_4_source1.add(newSizedInfo(0, 1530, 0, 1));
        g4_4_shape.add(new CollageShape(g4_4_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_4_source2 = new ArrayList<>();
        g4_4_source2.add(newSizedInfo(0, 1530, 0, 1));
        g4_4_source2.add(newSizedInfo(1020, 1530, 1, 1));
        g4_4_source2.add(newSizedInfo(1020, 3060, 1, 0));
        g4_4_source2.add(newPointInfo(0, 3060));
        g4_4_shape.add(new CollageShape(g4_4_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_4_source3 = new ArrayList<>();
        g4_4_source3.add(newSizedInfo(1020, 1530, 1, 1));
        // This point lies on both the second vertical divider (2) and the horizontal divider (1);
        // cell four starts from the identical (2040, 1530, 2, 1).
        g4_4_source3.add(newSizedInfo(2040, 1530, 2, 1));
        g4_4_source3.add(newSizedInfo(2040, 3060, 2, 0));
        g4_4_source3.add(newSizedInfo(1020, 3060, 1, 0));
        g4_4_shape.add(new CollageShape(g4_4_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_4_source4 = new ArrayList<>();
        g4_4_source4.add(newSizedInfo(2040, 1530, 2, 1));
        g4_4_source4.add(newSizedInfo(3060, 1530, 0, 1));
        g4_4_source4.add(newPointInfo(3060, 3060));
        g4_4_source4.add(newSizedInfo(2040, 3060, 2, 0));
        g4_4_shape.add(new CollageShape(g4_4_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_4", FitMode.TITLE, g4_4_shape, borderWidth, 15, canvasSize));

        //g4X_5
        List<CollageShape> g4x_5_shape = new ArrayList<>();
        // g4X_5 has three portrait cells across the top (x 190 to 960, 1150 to 1910, 2100 to 2870)
        // and one wide cell below spanning 190 to 2870. The gaps between cells are 190
        // horizontally and 120 vertically (1410 to 1530).
        List<TransformInfo> g4x_5_source1 = new ArrayList<>();
        g4x_5_source1.add(newPointInfo(190, 140));
        g4x_5_source1.add(newPointInfo(960, 140));
        g4x_5_source1.add(newPointInfo(960, 1410));
        g4x_5_source1.add(newPointInfo(190, 1410));
        g4x_5_shape.add(new CollageShape(g4x_5_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_5_source2 = new ArrayList<>();
        g4x_5_source2.add(newPointInfo(1150, 140));
        g4x_5_source2.add(newPointInfo(1910, 140));
        g4x_5_source2.add(newPointInfo(1910, 1410));
        g4x_5_source2.add(newPointInfo(1150, 1410));
        g4x_5_shape.add(new CollageShape(g4x_5_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_5_source3 = new ArrayList<>();
        g4x_5_source3.add(newPointInfo(2100, 140));
        g4x_5_source3.add(newPointInfo(2870, 140));
        g4x_5_source3.add(newPointInfo(2870, 1410));
        g4x_5_source3.add(newPointInfo(2100, 1410));
        g4x_5_shape.add(new CollageShape(g4x_5_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_5_source4 = new ArrayList<>();
        g4x_5_source4.add(newPointInfo(190, 1530));
        g4x_5_source4.add(newPointInfo(2870, 1530));
        g4x_5_source4.add(newPointInfo(2870, 2930));
        g4x_5_source4.add(newPointInfo(190, 2930));
        g4x_5_shape.add(new CollageShape(g4x_5_source4, 10, canvasSize, previewSize));
        // Per-layout integer 16 with a gradient background, as for the other inset, non-touching
        // layouts.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4X_5", FitMode.TITLE, g4x_5_shape, borderWidth, 16, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFF81FBB8, 0xFF28C76F})));

        //g4_n_15
        List<CollageShape> g4_n_15_shape = new ArrayList<>();
        // g4_n_15 is a 2x2 arrangement in which each cell has its own slightly different ranges
        // and its own mask (img1 to img4). For example, cell one spans 1027 by 1034 and cell two
        // 1034 by 1027.
        List<TransformInfo> g4_n_15_source1 = CollageFactory.newCornerInfos(410, 1437, 475, 1509);
        g4_n_15_shape.add(new CollageShape(g4_n_15_source1, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img1.png", context));

        List<TransformInfo> g4_n_15_source2 = CollageFactory.newCornerInfos(1605, 2639, 481, 1508);
        g4_n_15_shape.add(new CollageShape(g4_n_15_source2, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img2.png", context));

        List<TransformInfo> g4_n_15_source3 = CollageFactory.newCornerInfos(420, 1454, 1659, 2686);
        g4_n_15_shape.add(new CollageShape(g4_n_15_source3, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img3.png", context));

        List<TransformInfo> g4_n_15_source4 = CollageFactory.newCornerInfos(1602, 2629, 1675, 2709);
        g4_n_15_shape.add(new CollageShape(g4_n_15_source4, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img4.png", context));
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_15", FitMode.TITLE, g4_n_15_shape, borderWidth, 17, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFE2B0FF, 0xFF9F44D3})));

        //g4X_1
        List<CollageShape> g4x_1_shape = new ArrayList<>();
        // g4X_1 has one tall cell on the left (x 180 to 1360, y 160 to 2900) and three 800-tall
        // cells on the right. The middle right cell starts at x 1530 instead of 1750, so it sticks
        // out towards the left cell.
        List<TransformInfo> g4x_1_source1 = new ArrayList<>();
        g4x_1_source1.add(newPointInfo(180, 160));
        g4x_1_source1.add(newPointInfo(1360, 160));
        g4x_1_source1.add(newPointInfo(1360, 2900));
        g4x_1_source1.add(newPointInfo(180, 2900));
        g4x_1_shape.add(new CollageShape(g4x_1_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_1_source2 = new ArrayList<>();
        g4x_1_source2.add(newPointInfo(1750, 160));
        g4x_1_source2.add(newPointInfo(2890, 160));
        g4x_1_source2.add(newPointInfo(2890, 960));
        g4x_1_source2.add(newPointInfo(1750, 960));
        g4x_1_shape.add(new CollageShape(g4x_1_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_1_source3 = new ArrayList<>();
        g4x_1_source3.add(newPointInfo(1530, 1130));
        g4x_1_source3.add(newPointInfo(2680, 1130));
        g4x_1_source3.add(newPointInfo(2680, 1930));
        g4x_1_source3.add(newPointInfo(1530, 1930));
        g4x_1_shape.add(new CollageShape(g4x_1_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4x_1_source4 = new ArrayList<>();
        g4x_1_source4.add(newPointInfo(1750, 2100));
        g4x_1_source4.add(newPointInfo(2880, 2100));
        g4x_1_source4.add(newPointInfo(2880, 2900));
        g4x_1_source4.add(newPointInfo(1750, 2900));
        g4x_1_shape.add(new CollageShape(g4x_1_source4, 10, canvasSize, previewSize));
        // Per-layout integer 18.
        collages.add(CollageFactory.newResourceCollageWithConfig("g4X_1", FitMode.TITLE, g4x_1_shape, borderWidth, 18, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFF90F7EC, 0xFF32CCBC})));

        // g4_n_16
        List<CollageShape> g4_n_16_shape = new ArrayList<>();
        // g4_n_16 puts all four cells under the same mask, img5.png. Cell one is a 1558 square and
        // cells two to four are each 1036 square, staggered across the canvas.
        List<TransformInfo> g4_n_16_source1 = CollageFactory.newCornerInfos(180, 1738, 194, 1752);
        g4_n_16_shape.add(new CollageShape(g4_n_16_source1, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img5.png", context));

        List<TransformInfo> g4_n_16_source2 = CollageFactory.newCornerInfos(1838, 2874, 208, 1244);
        g4_n_16_shape.add(new CollageShape(g4_n_16_source2, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img5.png", context));

        List<TransformInfo> g4_n_16_source3 = CollageFactory.newCornerInfos(1527, 2563, 1231, 2267);
        g4_n_16_shape.add(new CollageShape(g4_n_16_source3, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img5.png", context));

        List<TransformInfo> g4_n_16_source4 = CollageFactory.newCornerInfos(489, 1525, 1826, 2862);
        g4_n_16_shape.add(new CollageShape(g4_n_16_source4, 0, canvasSize, canvasSize, "collageinfo/4pics/mask/img5.png", context));
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_16", FitMode.TITLE, g4_n_16_shape, borderWidth, 19, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFFFF6B7, 0xFFF64163})));

        // Asset-folder layout like the g4p ones above, but built through the WithConfig variant so
        // it also gets a gradient background.
        collages.add(CollageFactory.newCollageWithConfig("g4p_7", "collageinfo/4pics/7/", 4, 1, "2", canvasSize, borderWidth, context,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFFFD26F, 0xFF3677FF})));

        //g4_n_10
        List<CollageShape> g4_n_10_shape = new ArrayList<>();
        // g4_n_10 is four 984-unit squares with a 371-unit outer margin and a 349-unit gap (1355
        // to 1704); the same two ranges are reused for both axes.
        List<TransformInfo> g4_n_10_source1 = CollageFactory.newCornerInfos(371, 1355, 371, 1355);
        g4_n_10_shape.add(new CollageShape(g4_n_10_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_10_source2 = CollageFactory.newCornerInfos(1704, 2688, 371, 1355);
        g4_n_10_shape.add(new CollageShape(g4_n_10_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_10_source3 = CollageFactory.newCornerInfos(371, 1355, 1704, 2688);
        g4_n_10_shape.add(new CollageShape(g4_n_10_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_10_source4 = CollageFactory.newCornerInfos(1704, 2688, 1704, 2688);
        g4_n_10_shape.add(new CollageShape(g4_n_10_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollageWithConfig("g4_n_10", FitMode.TITLE, g4_n_10_shape, borderWidth, 21, canvasSize,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFFF761A1, 0xFF8C1BAB})));

        // This asset-folder layout passes "3" as the string argument where the earlier g4p layouts
        // pass "2", and is built with a gradient background.
        collages.add(CollageFactory.newCollageWithConfig("g4p_13", "collageinfo/4pics/13/", 4, 1, "3", canvasSize, borderWidth, context,
                new GradientBackground(GradientDrawable.Orientation.TL_BR, new int[]{0xFF43CBFF, 0xFF9708CC})));

        //g4_5
        List<CollageShape> g4_5_shape = new ArrayList<>();
        // g4_5 splits the canvas into four vertical strips 765 wide. Each inner divider keeps its
        // own x-slot value: 765 is 1, 1530 is 2 and 2295 is 3, and the y slot stays 0 because
        // every point is on the top or bottom edge.
        List<TransformInfo> g4_5_source1 = new ArrayList<>();
        g4_5_source1.add(newPointInfo(0, 0));
        g4_5_source1.add(newSizedInfo(765, 0, 1, 0));
        g4_5_source1.add(newSizedInfo(765, 3060, 1, 0));
        g4_5_source1.add(newPointInfo(0, 3060));
        g4_5_shape.add(new CollageShape(g4_5_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_5_source2 = new ArrayList<>();
        g4_5_source2.add(newSizedInfo(765, 0, 1, 0));
        g4_5_source2.add(newSizedInfo(1530, 0, 2, 0));
        g4_5_source2.add(newSizedInfo(1530, 3060, 2, 0));
        g4_5_source2.add(newSizedInfo(765, 3060, 1, 0));
        g4_5_shape.add(new CollageShape(g4_5_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_5_source3 = new ArrayList<>();
        g4_5_source3.add(newSizedInfo(1530, 0, 2, 0));
        g4_5_source3.add(newSizedInfo(2295, 0, 3, 0));
        g4_5_source3.add(newSizedInfo(2295, 3060, 3, 0));
        g4_5_source3.add(newSizedInfo(1530, 3060, 2, 0));
        g4_5_shape.add(new CollageShape(g4_5_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_5_source4 = new ArrayList<>();
        // Strip four starts from the third divider, value 3, and ends at the right canvas edge
        // with plain points.
        g4_5_source4.add(newSizedInfo(2295, 0, 3, 0));
        g4_5_source4.add(newPointInfo(3060, 0));
        g4_5_source4.add(newPointInfo(3060, 3060));
        g4_5_source4.add(newSizedInfo(2295, 3060, 3, 0));
        g4_5_shape.add(new CollageShape(g4_5_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_5", FitMode.TITLE, g4_5_shape, borderWidth, 23, canvasSize));

        //g4_6
        List<CollageShape> g4_6_shape = new ArrayList<>();
        // g4_6 is the transpose of g4_5: four horizontal strips 765 tall, with the y-slot values
        // 1, 2 and 3 for the dividers at 765, 1530 and 2295 and the x slot always 0.
        List<TransformInfo> g4_6_source1 = new ArrayList<>();
        g4_6_source1.add(newPointInfo(0, 0));
        g4_6_source1.add(newPointInfo(3060, 0));
        g4_6_source1.add(newSizedInfo(3060, 765, 0, 1));
        g4_6_source1.add(newSizedInfo(0, 765, 0, 1));
        g4_6_shape.add(new CollageShape(g4_6_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_6_source2 = new ArrayList<>();
        g4_6_source2.add(newSizedInfo(0, 765, 0, 1));
        g4_6_source2.add(newSizedInfo(3060, 765, 0, 1));
        g4_6_source2.add(newSizedInfo(3060, 1530, 0, 2));
        g4_6_source2.add(newSizedInfo(0, 1530, 0, 2));
        g4_6_shape.add(new CollageShape(g4_6_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_6_source3 = new ArrayList<>();
        g4_6_source3.add(newSizedInfo(0, 1530, 0, 2));
        g4_6_source3.add(newSizedInfo(3060, 1530, 0, 2));
        g4_6_source3.add(newSizedInfo(3060, 2295, 0, 3));
        g4_6_source3.add(newSizedInfo(0, 2295, 0, 3));
        g4_6_shape.add(new CollageShape(g4_6_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_6_source4 = new ArrayList<>();
        g4_6_source4.add(newSizedInfo(0, 2295, 0, 3));
        g4_6_source4.add(newSizedInfo(3060, 2295, 0, 3));
        g4_6_source4.add(newPointInfo(3060, 3060));
        g4_6_source4.add(newPointInfo(0, 3060));
        g4_6_shape.add(new CollageShape(g4_6_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_6", FitMode.TITLE, g4_6_shape, borderWidth, 24, canvasSize));

        //g4_9
        List<CollageShape> g4_9_shape = new ArrayList<>();
        // g4_9 has a 2040 square at top-left, two 1020-tall cells stacked in the right column, and
        // a full-width 1020-tall strip at the bottom. The y value 2040 carries y-slot 1 and the
        // shorter divider at y = 1020 carries y-slot 2, so slot values are not in coordinate
        // order.
        List<TransformInfo> g4_9_source1 = new ArrayList<>();
        g4_9_source1.add(newPointInfo(0, 0));
        g4_9_source1.add(newSizedInfo(2040, 0, 1, 0));
        g4_9_source1.add(newSizedInfo(2040, 2040, 1, 1));
        g4_9_source1.add(newSizedInfo(0, 2040, 0, 1));
        g4_9_shape.add(new CollageShape(g4_9_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_9_source2 = new ArrayList<>();
        g4_9_source2.add(newSizedInfo(2040, 0, 1, 0));
        g4_9_source2.add(newPointInfo(3060, 0));
        // (3060, 1020, 0, 2) appears identically as the lower-right corner of cell two and the
        // upper-right corner of cell three.
        g4_9_source2.add(newSizedInfo(3060, 1020, 0, 2));
        g4_9_source2.add(newSizedInfo(2040, 1020, 1, 2));
        g4_9_shape.add(new CollageShape(g4_9_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_9_source3 = new ArrayList<>();
        g4_9_source3.add(newSizedInfo(2040, 1020, 1, 2));
        g4_9_source3.add(newSizedInfo(3060, 1020, 0, 2));
        g4_9_source3.add(newSizedInfo(3060, 2040, 0, 1));
        g4_9_source3.add(newSizedInfo(2040, 2040, 1, 1));
        g4_9_shape.add(new CollageShape(g4_9_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_9_source4 = new ArrayList<>();
        g4_9_source4.add(newSizedInfo(0, 2040, 0, 1));
        g4_9_source4.add(newSizedInfo(3060, 2040, 0, 1));
        g4_9_source4.add(newPointInfo(3060, 3060));
        g4_9_source4.add(newPointInfo(0, 3060));
        g4_9_shape.add(new CollageShape(g4_9_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_9", FitMode.TITLE, g4_9_shape, borderWidth, 25, canvasSize));

        //g4_10
        List<CollageShape> g4_10_shape = new ArrayList<>();
        // g4_10 has a full-width top strip 1020 tall, a left column of two 1020 squares, and a
        // 2040 square at bottom-right. y = 1020 carries slot 1, y = 2040 carries slot 2, and x =
        // 1020 carries x-slot 1.
        List<TransformInfo> g4_10_source1 = new ArrayList<>();
        g4_10_source1.add(newPointInfo(0, 0));
        g4_10_source1.add(newPointInfo(3060, 0));
        g4_10_source1.add(newSizedInfo(3060, 1020, 0, 1));
        g4_10_source1.add(newSizedInfo(0, 1020, 0, 1));
        g4_10_shape.add(new CollageShape(g4_10_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_10_source2 = new ArrayList<>();
        g4_10_source2.add(newSizedInfo(0, 1020, 0, 1));
        g4_10_source2.add(newSizedInfo(1020, 1020, 1, 1));
        g4_10_source2.add(newSizedInfo(1020, 2040, 1, 2));
        g4_10_source2.add(newSizedInfo(0, 2040, 0, 2));
        g4_10_shape.add(new CollageShape(g4_10_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_10_source3 = new ArrayList<>();
        g4_10_source3.add(newSizedInfo(0, 2040, 0, 2));
        g4_10_source3.add(newSizedInfo(1020, 2040, 1, 2));
        g4_10_source3.add(newSizedInfo(1020, 3060, 1, 0));
        g4_10_source3.add(newPointInfo(0, 3060));
        g4_10_shape.add(new CollageShape(g4_10_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_10_source4 = new ArrayList<>();
        // The large square starts at the shared corner (1020, 1020, 1, 1). Its left side reaches
        // the bottom edge at (1020, 3060, 1, 0), which cell three also uses.
        g4_10_source4.add(newSizedInfo(1020, 1020, 1, 1));
        g4_10_source4.add(newSizedInfo(3060, 1020, 0, 1));
        g4_10_source4.add(newPointInfo(3060, 3060));
        g4_10_source4.add(newSizedInfo(1020, 3060, 1, 0));
        g4_10_shape.add(new CollageShape(g4_10_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_10", FitMode.TITLE, g4_10_shape, borderWidth, 26, canvasSize));

        //g4_11
        List<CollageShape> g4_11_shape = new ArrayList<>();
        // g4_11 has three 1020 squares across the top and one 3060 by 2040 cell below. The top-row
        // dividers carry x-slot 1 at 1020 and 2 at 2040, and the horizontal divider at y = 1020
        // carries y-slot 1.
        List<TransformInfo> g4_11_source1 = new ArrayList<>();
        g4_11_source1.add(newPointInfo(0, 0));
        g4_11_source1.add(newSizedInfo(1020, 0, 1, 0));
        g4_11_source1.add(newSizedInfo(1020, 1020, 1, 1));
        g4_11_source1.add(newSizedInfo(0, 1020, 0, 1));
        g4_11_shape.add(new CollageShape(g4_11_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_11_source2 = new ArrayList<>();
        g4_11_source2.add(newSizedInfo(1020, 0, 1, 0));
        g4_11_source2.add(newSizedInfo(2040, 0, 2, 0));
        g4_11_source2.add(newSizedInfo(2040, 1020, 2, 1));
        g4_11_source2.add(newSizedInfo(1020, 1020, 1, 1));
        g4_11_shape.add(new CollageShape(g4_11_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_11_source3 = new ArrayList<>();
        g4_11_source3.add(newSizedInfo(2040, 0, 2, 0));
        g4_11_source3.add(newPointInfo(3060, 0));
        g4_11_source3.add(newSizedInfo(3060, 1020, 0, 1));
        g4_11_source3.add(newSizedInfo(2040, 1020, 2, 1));
        g4_11_shape.add(new CollageShape(g4_11_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_11_source4 = new ArrayList<>();
        // The bottom cell spans the full width, so its top corners sit on the canvas sides and
        // carry only the y-slot value.
        g4_11_source4.add(newSizedInfo(0, 1020, 0, 1));
        g4_11_source4.add(newSizedInfo(3060, 1020, 0, 1));
        g4_11_source4.add(newPointInfo(3060, 3060));
        g4_11_source4.add(newPointInfo(0, 3060));
        g4_11_shape.add(new CollageShape(g4_11_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_11", FitMode.TITLE, g4_11_shape, borderWidth, 27, canvasSize));

        //g4_n_4
        List<CollageShape> g4_n_4_shape = new ArrayList<>();
        // g4_n_4 is four 765-wide parallelograms that alternate direction. Each has a vertical
        // span of 2482, and 578 + 2482 = 3060. Neighbours share their slanted vertical edges: cell
        // one's right side and cell two's left side both run from (765, 578) to (765, 3060).
        // Triangles of the canvas remain uncovered at the top and bottom.
        List<TransformInfo> g4_n_4_source1 = new ArrayList<>();
        g4_n_4_source1.add(newPointInfo(0, 0));
        g4_n_4_source1.add(newPointInfo(765, 578));
        g4_n_4_source1.add(newPointInfo(765, 3060));
        g4_n_4_source1.add(newPointInfo(0, 2482));
        g4_n_4_shape.add(new CollageShape(g4_n_4_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_4_source2 = new ArrayList<>();
        g4_n_4_source2.add(newPointInfo(765, 578));
        g4_n_4_source2.add(newPointInfo(1530, 0));
        g4_n_4_source2.add(newPointInfo(1530, 2482));
        g4_n_4_source2.add(newPointInfo(765, 3060));
        g4_n_4_shape.add(new CollageShape(g4_n_4_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_4_source3 = new ArrayList<>();
        // Cell three repeats cell one's shape shifted right by 1530, and cell four repeats cell
        // two's.
        g4_n_4_source3.add(newPointInfo(1530, 0));
        g4_n_4_source3.add(newPointInfo(2295, 578));
        g4_n_4_source3.add(newPointInfo(2295, 3060));
        g4_n_4_source3.add(newPointInfo(1530, 2482));
        g4_n_4_shape.add(new CollageShape(g4_n_4_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_n_4_source4 = new ArrayList<>();
        g4_n_4_source4.add(newPointInfo(2295, 578));
        g4_n_4_source4.add(newPointInfo(3060, 0));
        g4_n_4_source4.add(newPointInfo(3060, 2482));
        g4_n_4_source4.add(newPointInfo(2295, 3060));
        g4_n_4_shape.add(new CollageShape(g4_n_4_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_n_4", FitMode.TITLE, g4_n_4_shape, borderWidth, 28, canvasSize));

        //g4_12
        List<CollageShape> g4_12_shape = new ArrayList<>();
        // g4_12 has a top strip and bottom strip each 765 tall and two 1530-wide cells between
        // them. y = 765 carries y-slot 1, y = 2295 carries y-slot 2 and x = 1530 carries x-slot 1.
        List<TransformInfo> g4_12_source1 = new ArrayList<>();
        g4_12_source1.add(newPointInfo(0, 0));
        g4_12_source1.add(newPointInfo(3060, 0));
        g4_12_source1.add(newSizedInfo(3060, 765, 0, 1));
        g4_12_source1.add(newSizedInfo(0, 765, 0, 1));
        g4_12_shape.add(new CollageShape(g4_12_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_12_source2 = new ArrayList<>();
        g4_12_source2.add(newSizedInfo(0, 765, 0, 1));
        g4_12_source2.add(newSizedInfo(1530, 765, 1, 1));
        g4_12_source2.add(newSizedInfo(1530, 2295, 1, 2));
        g4_12_source2.add(newSizedInfo(0, 2295, 0, 2));
        g4_12_shape.add(new CollageShape(g4_12_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_12_source3 = new ArrayList<>();
        g4_12_source3.add(newSizedInfo(1530, 765, 1, 1));
        g4_12_source3.add(newSizedInfo(3060, 765, 0, 1));
        g4_12_source3.add(newSizedInfo(3060, 2295, 0, 2));
        g4_12_source3.add(newSizedInfo(1530, 2295, 1, 2));
        g4_12_shape.add(new CollageShape(g4_12_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_12_source4 = new ArrayList<>();
        g4_12_source4.add(newSizedInfo(0, 2295, 0, 2));
        g4_12_source4.add(newSizedInfo(3060, 2295, 0, 2));
        g4_12_source4.add(newPointInfo(3060, 3060));
        g4_12_source4.add(newPointInfo(0, 3060));
        g4_12_shape.add(new CollageShape(g4_12_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_12", FitMode.TITLE, g4_12_shape, borderWidth, 29, canvasSize));

        //g4_13
        List<CollageShape> g4_13_shape = new ArrayList<>();
        // g4_13 splits the left column at y 1836 and the right column at y 1224, giving a 1224 by
        // 1836 cell over a 1224 square on the left and a 1836 by 1224 cell over an 1836 square on
        // the right. y = 1836 carries y-slot 1 and y = 1224 carries y-slot 2.
        List<TransformInfo> g4_13_source1 = new ArrayList<>();
        g4_13_source1.add(newPointInfo(0, 0));
        g4_13_source1.add(newSizedInfo(1224, 0, 1, 0));
        g4_13_source1.add(newSizedInfo(1224, 1836, 1, 1));
        g4_13_source1.add(newSizedInfo(0, 1836, 0, 1));
        g4_13_shape.add(new CollageShape(g4_13_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_13_source2 = new ArrayList<>();
        g4_13_source2.add(newSizedInfo(0, 1836, 0, 1));
        g4_13_source2.add(newSizedInfo(1224, 1836, 1, 1));
        g4_13_source2.add(newSizedInfo(1224, 3060, 1, 0));
        g4_13_source2.add(newPointInfo(0, 3060));
        g4_13_shape.add(new CollageShape(g4_13_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_13_source3 = new ArrayList<>();
        g4_13_source3.add(newSizedInfo(1224, 0, 1, 0));
        g4_13_source3.add(newPointInfo(3060, 0));
        g4_13_source3.add(newSizedInfo(3060, 1224, 0, 2));
        g4_13_source3.add(newSizedInfo(1224, 1224, 1, 2));
        g4_13_shape.add(new CollageShape(g4_13_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_13_source4 = new ArrayList<>();
        g4_13_source4.add(newSizedInfo(1224, 1224, 1, 2));
        g4_13_source4.add(newSizedInfo(3060, 1224, 0, 2));
        g4_13_source4.add(newPointInfo(3060, 3060));
        g4_13_source4.add(newSizedInfo(1224, 3060, 1, 0));
        g4_13_shape.add(new CollageShape(g4_13_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_13", FitMode.TITLE, g4_13_shape, borderWidth, 30, canvasSize));

        //g4_14
        List<CollageShape> g4_14_shape = new ArrayList<>();
        // g4_14 splits the top half at x 1836 and the bottom half at x 1224, with the horizontal
        // divider at y 1530. x = 1836 carries x-slot 1 and x = 1224 carries x-slot 2, so each
        // row's divider keeps its own value.
        List<TransformInfo> g4_14_source1 = new ArrayList<>();
        g4_14_source1.add(newPointInfo(0, 0));
        g4_14_source1.add(newSizedInfo(1836, 0, 1, 0));
        g4_14_source1.add(newSizedInfo(1836, 1530, 1, 1));
        g4_14_source1.add(newSizedInfo(0, 1530, 0, 1));
        g4_14_shape.add(new CollageShape(g4_14_source1, 10, canvasSize, previewSize));

        List<TransformInfo> g4_14_source2 = new ArrayList<>();
        g4_14_source2.add(newSizedInfo(1836, 0, 1, 0));
        g4_14_source2.add(newPointInfo(3060, 0));
        g4_14_source2.add(newSizedInfo(3060, 1530, 0, 1));
        g4_14_source2.add(newSizedInfo(1836, 1530, 1, 1));
        g4_14_shape.add(new CollageShape(g4_14_source2, 10, canvasSize, previewSize));

        List<TransformInfo> g4_14_source3 = new ArrayList<>();
        g4_14_source3.add(newSizedInfo(0, 1530, 0, 1));
        g4_14_source3.add(newSizedInfo(1224, 1530, 2, 1));
        g4_14_source3.add(newSizedInfo(1224, 3060, 2, 0));
        g4_14_source3.add(newPointInfo(0, 3060));
        g4_14_shape.add(new CollageShape(g4_14_source3, 10, canvasSize, previewSize));

        List<TransformInfo> g4_14_source4 = new ArrayList<>();
        g4_14_source4.add(newSizedInfo(1224, 1530, 2, 1));
        g4_14_source4.add(newSizedInfo(3060, 1530, 0, 1));
        g4_14_source4.add(newPointInfo(3060, 3060));
        g4_14_source4.add(newSizedInfo(1224, 3060, 2, 0));
        g4_14_shape.add(new CollageShape(g4_14_source4, 10, canvasSize, previewSize));
        collages.add(CollageFactory.newResourceCollage("g4_14", FitMode.TITLE, g4_14_shape, borderWidth, 31, canvasSize));

        // The g4p layouts from here to the end come from asset folders with no background
        // argument. This first group passes "2"; the following group passes "3".
        collages.add(CollageFactory.newCollage("g4p_3", "collageinfo/4pics/3/", 4, 1, "2", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_4", "collageinfo/4pics/4/", 4, 1, "2", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_5", "collageinfo/4pics/5/", 4, 1, "2", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_6", "collageinfo/4pics/6/", 4, 1, "2", canvasSize, borderWidth, context));

        // Same call shape as above with "3" as the string argument. Each asset folder path matches
        // the number in its layout name.
        collages.add(CollageFactory.newCollage("g4p_10", "collageinfo/4pics/10/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_11", "collageinfo/4pics/11/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_12", "collageinfo/4pics/12/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_14", "collageinfo/4pics/14/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_15", "collageinfo/4pics/15/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_16", "collageinfo/4pics/16/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_17", "collageinfo/4pics/17/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_18", "collageinfo/4pics/18/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_19", "collageinfo/4pics/19/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_20", "collageinfo/4pics/20/", 4, 1, "3", canvasSize, borderWidth, context));
        collages.add(CollageFactory.newCollage("g4p_21", "collageinfo/4pics/21/", 4, 1, "3", canvasSize, borderWidth, context));
        // Last layout appended; after this the list holds every layout from this method, in the
        // order of the calls above.
        collages.add(CollageFactory.newCollage("g4p_22", "collageinfo/4pics/22/", 4, 1, "3", canvasSize, borderWidth, context));
    }
}
