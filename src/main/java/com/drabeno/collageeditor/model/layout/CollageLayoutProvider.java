/*
 * Builds a fixed catalogue of collage templates and appends them to the caller's list, one
 * CollageData for each template. Each template is built in its own brace block. Vertex lists are
 * made with CollageFactory point helpers, each list becomes a CollageShape, and the block's shape
 * list is passed to CollageFactory.newNamedResourceCollage together with a resource name, an icon
 * name and a sequence number. Most templates use coordinates from 0 to 3060 on both axes; one uses
 * 0 to 1024 through newScaledInfo. Three templates also load mask image assets through the Context
 * and add a fifth shape that is marked not closed. The class has no fields, so nothing carries
 * over between calls.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;
import com.drabeno.collageeditor.model.res.ResOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有预设图的数据类
 */
public class CollageLayoutProvider implements CollageGenerator {

    /**
     * Appends 22 templates to list in a fixed order. The argument after padding in each
     * newNamedResourceCollage call counts them 0 through 21, and that count matches the prefix of
     * the cell comments in each block. Inserting a template in the middle therefore means
     * renumbering every later block by hand. The method never clears list, so a second call adds
     * each template a second time after the first set. Every template has exactly five shapes:
     * five plain cells, or four masked cells plus one centre shape.
     */
    @Override
    public void addCollages(int width, int height, int padding, int shapePadding, int round, List<CollageData> list, Context context) {
        // Holds the shapes of the template being built; reset to a fresh list at the start of
        // every block after the first.
        List<CollageShape> shapeList;
        // Holds the vertices of the cell being built. It is reassigned to a new list before each
        // cell, so adding the next cell's points never changes a list already handed to a
        // CollageShape, whatever that constructor keeps.
        List<TransformInfo> infos;
        // Created here only for template 0; each later block assigns its own new list first, so a
        // template already added to list never gains another template's shapes.
        shapeList = new ArrayList<>();

        {
            // 0-0
            infos = new ArrayList<>();
            // Cell 0-0 is the full-width top strip, 3060 wide and 1020 high (one third of 3060).
            // The vertices (0,0), (3060,0), (3060,1020), (0,1020) walk the boundary in one
            // direction without crossing. Most rectangular cells below keep this corner order:
            // top-left, top-right, bottom-right, bottom-left.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            // The lower corners lie on the divider at y=1020, and every vertex on that line in
            // this block passes 1 as its last argument. The upper corners are canvas corners and
            // use newPointInfo. In the grid templates, canvas corners mostly go through
            // newPointInfo and the other vertices through newSizedInfo.
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            // Every template except template 3 passes 10 as the argument after the vertex list;
            // template 3 passes 0.
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 0-1
            infos = new ArrayList<>();
            // Cell 0-1 is the left half of the middle row, x 0 to 1530 and y 1020 to 2040. Its top
            // edge repeats the calls that form the bottom of 0-0. Moving the y=1020 divider
            // therefore means editing every cell that touches it, in this block and in no other.
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1530, 1020, 1, 1));
            // The vertical divider between 0-1 and 0-2 passes 1 as third argument. The divider at
            // the same x=1530 between 0-3 and 0-4 passes 2. So the point (1530,2040) appears as
            // (1,2) here and as (2,2) in cell 0-3, and each of those cell pairs must keep its own
            // number.
            infos.add(CollageFactory.newSizedInfo(1530, 2040, 1, 2));
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 0-2
            infos = new ArrayList<>();
            // Cell 0-2 mirrors 0-1 on the right half. It shares the exact (1530,1020,1,1) and
            // (1530,2040,1,2) calls with 0-1, and its outer corners sit on x=3060 with third
            // argument 0.
            infos.add(CollageFactory.newSizedInfo(1530, 1020, 1, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1530, 2040, 1, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 0-3
            infos = new ArrayList<>();
            // Cell 0-3 is the lower-left half of the bottom row. Its bottom-right corner
            // (1530,3060) lies on the canvas edge, which here passes 0 as the fourth argument
            // while keeping 2 for the lower vertical divider.
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1530, 2040, 2, 2));
            infos.add(CollageFactory.newSizedInfo(1530, 3060, 2, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 0-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1530, 2040, 2, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(1530, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 0. The resource name is g5_1 and the icon is g5_1_icon, so the
            // digits in the names do not follow the sequence number 0 passed after padding.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_1", ResOptions.FitMode.TITLE, "g5_1_icon",
                shapeList, padding, 0, height
            ));
        }

        {
            // Template 1 has a left column 1224 wide (0.4 × 3060 = 1224), split in half at y=1530.
            // The right column is 1836 wide and is cut into thirds at y=1020 and y=2040.
            shapeList = new ArrayList<>();

            // 1-0
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(0, 0));
            // The column divider at x=1224 passes third argument 1. Each horizontal divider has
            // its own fourth argument: 1 for y=1530 on the left, 2 for y=1020 and 3 for y=2040 on
            // the right.
            infos.add(CollageFactory.newSizedInfo(1224, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(1224, 1530, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 1-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 1530, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1224, 1530, 1, 1));
            infos.add(CollageFactory.newSizedInfo(1224, 3060, 1, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 1-2
            infos = new ArrayList<>();
            // Cell 1-2 starts at the same top vertex as 1-0 ends on. Its bottom edge at y=1020
            // uses fourth argument 2, which 1-3 repeats for its top edge.
            infos.add(CollageFactory.newSizedInfo(1224, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1224, 1020, 1, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 1-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1224, 1020, 1, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 3));
            infos.add(CollageFactory.newSizedInfo(1224, 2040, 1, 3));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 1-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1224, 2040, 1, 3));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 3));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(1224, 3060, 1, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 1 as g5_2 with sequence number 1.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_2", ResOptions.FitMode.TITLE, "g5_2_icon",
                shapeList, padding, 1, height
            ));
        }

        {
            // Template 2 has four equal 1530 quadrants, each drawn through its own mask asset
            // under collageinfo/5pics/mask, plus a fifth centre shape. Every vertex in this block
            // uses newPointInfo, including the interior ones at (1530,1530).
            shapeList = new ArrayList<>();

            // 2-0
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newPointInfo(1530, 0));
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            infos.add(CollageFactory.newPointInfo(0, 1530));
            // The six-argument constructor adds an asset path and the Context. Only this block and
            // templates 3 and 4 use it, so context is needed only there.
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img1.png", context));

            // 2-3
            infos = new ArrayList<>();
            // Cells are inserted in the order 2-0, 2-3, 2-1, 2-2, so the bottom-left quadrant with
            // img4 is the second entry of shapeList. The collage receives the shapes in list
            // order, not in the order of the labels.
            infos.add(CollageFactory.newPointInfo(0, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 3060));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img4.png", context));

            // 2-1
            infos = new ArrayList<>();
            // Cell 2-1, the top-right quadrant, goes third in the list with img2, after the
            // bottom-left quadrant.
            infos.add(CollageFactory.newPointInfo(1530, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newPointInfo(3060, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img2.png", context));

            // 2-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            infos.add(CollageFactory.newPointInfo(3060, 1530));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newPointInfo(1530, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img3.png", context));

            // 2-mask
            infos = new ArrayList<>();
            // The centre rectangle spans x 622 to 2437 and y 764 to 2295, which is 1815 by 1531
            // units. It contains the point (1530,1530) where all four quadrants meet.
            infos.add(CollageFactory.newPointInfo(622, 764));
            infos.add(CollageFactory.newPointInfo(2437, 764));
            infos.add(CollageFactory.newPointInfo(2437, 2295));
            infos.add(CollageFactory.newPointInfo(622, 2295));
            // This is the shape built from img5, the last of the five asset names in this block.
            CollageShape collageShape = new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img5.png", context);
            // Only this centre shape in the block calls setClosed(false). It is added after all
            // four quadrants, so it is the fifth and last entry.
            collageShape.setClosed(false);
            shapeList.add(collageShape);

            list.add(CollageFactory.newNamedResourceCollage(
                "g5_n_0", ResOptions.FitMode.TITLE, "g5_n_0_icon",
                shapeList, padding, 2, 0
            ));
        }

        {
            // Template 3 has four trapezoids around a central square of about 1189 units per side,
            // from roughly (934,935) to (2123,2124). The top, right, bottom and left trapezoids
            // each run from a full canvas side in to one side of that square.
            shapeList = new ArrayList<>();

            // 3-0
            infos = new ArrayList<>();
            // Cell 3-0 is the top trapezoid. Its outer edge is the whole top side (0,0) to
            // (3060,0), and it narrows down to (2123,935) and (934,935).
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newPointInfo(2123, 935));
            infos.add(CollageFactory.newPointInfo(934, 935));
            // These shapes pass 0 where the other templates pass 10, and they load img6, img7,
            // img9 and img10, in that order of insertion.
            shapeList.add(new CollageShape(infos, 0, height, height,
                "collageinfo/5pics/mask/img6.png", context));

            // 3-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newPointInfo(2123, 2124));
            infos.add(CollageFactory.newPointInfo(2122, 934));
            shapeList.add(new CollageShape(infos, 0, height, height,
                "collageinfo/5pics/mask/img7.png", context));

            // 3-2
            infos = new ArrayList<>();
            // Cell 3-2 is the bottom trapezoid. It runs from the inner edge at y=2123 out to the
            // full bottom side at y=3060.
            infos.add(CollageFactory.newPointInfo(934, 2123));
            infos.add(CollageFactory.newPointInfo(2125, 2123));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 0, height, height,
                "collageinfo/5pics/mask/img9.png", context));

            // 3-3
            infos = new ArrayList<>();
            // Cell 3-3 is the left trapezoid. Its outer edge is the whole left side from (0,0) to
            // (0,3060).
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newPointInfo(937, 935));
            infos.add(CollageFactory.newPointInfo(937, 2123));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 0, height, height,
                "collageinfo/5pics/mask/img10.png", context));

            // 3-mask
            infos = new ArrayList<>();
            // The unclosed centre shape is a square 1683 units per side (2372 − 689). It is larger
            // than the 1189-unit inner square, so it reaches past the inner edges of all four
            // trapezoids.
            infos.add(CollageFactory.newPointInfo(689, 689));
            infos.add(CollageFactory.newPointInfo(2372, 689));
            infos.add(CollageFactory.newPointInfo(2372, 2372));
            infos.add(CollageFactory.newPointInfo(689, 2372));
            CollageShape collageShape = new CollageShape(infos, 0, height, height,
                "collageinfo/5pics/mask/img8.png", context);
            collageShape.setClosed(false);
            shapeList.add(collageShape);

            // Registers template 3 as g5_n_3 with sequence number 3.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_n_3", ResOptions.FitMode.TITLE, "g5_n_3_icon",
                shapeList, padding, 3, height
            ));
        }

        {
            // Template 4 repeats the quadrant geometry of template 2 with the masks img11 to
            // img14, and adds a square centre shape that uses circle.png.
            shapeList = new ArrayList<>();

            // 4-0
            infos = new ArrayList<>();
            // The quadrant coordinates match template 2 exactly; only the asset names differ. The
            // order of insertion is again 4-0, 4-3, 4-1, 4-2.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newPointInfo(1530, 0));
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            infos.add(CollageFactory.newPointInfo(0, 1530));
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img11.png", context));

            // 4-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(0, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 3060));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img12.png", context));

            // 4-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(1530, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newPointInfo(3060, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img13.png", context));

            // 4-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(1530, 1530));
            infos.add(CollageFactory.newPointInfo(3060, 1530));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newPointInfo(1530, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/img14.png", context));

            // 4-mask
            infos = new ArrayList<>();
            // The centre square runs from 838 to 2222, which is 1384 units per side. It is centred
            // on (1530,1530), since 1530 − 838 = 692 = 2222 − 1530.
            infos.add(CollageFactory.newPointInfo(838, 838));
            infos.add(CollageFactory.newPointInfo(2222, 838));
            infos.add(CollageFactory.newPointInfo(2222, 2222));
            infos.add(CollageFactory.newPointInfo(838, 2222));
            // The centre shape loads circle.png rather than a numbered image.
            CollageShape collageShape = new CollageShape(infos, 10, height, width,
                "collageinfo/5pics/mask/circle.png", context);
            // As in templates 2 and 3, the centre shape is the only one marked not closed and is
            // added fifth.
            collageShape.setClosed(false);
            shapeList.add(collageShape);

            // Registers template 4 as g5_n_1 with sequence number 4.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_n_1", ResOptions.FitMode.TITLE, "g5_n_1_icon",
                shapeList, padding, 4, height
            ));
        }

        {
            // Template 5 uses newScaledInfo with coordinates from 0 to 1024 instead of 3060. Four
            // trapezoids frame a central 512-unit square from 256 to 768. Areas check: each
            // trapezoid is (1024 + 512) / 2 × 256 = 196608, four make 786432, and adding 512² =
            // 262144 gives 1048576 = 1024², so the five cells fill the square.
            shapeList = new ArrayList<>();

            // 5-0
            infos = new ArrayList<>();
            // Cell 5-0 is the top trapezoid: the full top edge from 0 to 1024, narrowing to
            // 256..768 at y=256.
            infos.add(CollageFactory.newScaledInfo(0, 0));
            infos.add(CollageFactory.newScaledInfo(1024, 0));
            infos.add(CollageFactory.newScaledInfo(768, 256));
            infos.add(CollageFactory.newScaledInfo(256, 256));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 5-1
            infos = new ArrayList<>();
            // Cell 5-1 is the left trapezoid. Its vertices run from the top-left corner to the
            // inner square's left side and back down to the bottom-left corner.
            infos.add(CollageFactory.newScaledInfo(0, 0));
            infos.add(CollageFactory.newScaledInfo(256, 256));
            infos.add(CollageFactory.newScaledInfo(256, 768));
            infos.add(CollageFactory.newScaledInfo(0, 1024));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 5-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newScaledInfo(1024, 0));
            infos.add(CollageFactory.newScaledInfo(1024, 1024));
            infos.add(CollageFactory.newScaledInfo(768, 768));
            infos.add(CollageFactory.newScaledInfo(768, 256));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 5-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newScaledInfo(256, 768));
            infos.add(CollageFactory.newScaledInfo(768, 768));
            infos.add(CollageFactory.newScaledInfo(1024, 1024));
            infos.add(CollageFactory.newScaledInfo(0, 1024));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 5-4
            infos = new ArrayList<>();
            // Cell 5-4 is the centre square from (256,256) to (768,768), added last.
            infos.add(CollageFactory.newScaledInfo(256, 256));
            infos.add(CollageFactory.newScaledInfo(768, 256));
            infos.add(CollageFactory.newScaledInfo(768, 768));
            infos.add(CollageFactory.newScaledInfo(256, 768));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 5 as g5_n_2 with sequence number 5.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_n_2", ResOptions.FitMode.TITLE, "g5_n_2_icon",
                shapeList, padding, 5, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 6-0
            infos = new ArrayList<>();
            // Template 6 has three columns divided at x=1020 and x=2040. The left column is one
            // full-height cell; the middle and right columns are each split at y=1530, which gives
            // four half-height cells.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 6-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
            // The x=2040 divider passes third argument 2. The y=1530 split in the middle column
            // passes fourth argument 1, and the same height in the right column passes 2, so the
            // two splits are numbered separately.
            infos.add(CollageFactory.newSizedInfo(2040, 0, 2, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 1530, 2, 1));
            infos.add(CollageFactory.newSizedInfo(1020, 1530, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 6-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1020, 1530, 1, 1));
            infos.add(CollageFactory.newSizedInfo(2040, 1530, 2, 1));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 2, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 6-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 0, 2, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1530, 0, 2));
            infos.add(CollageFactory.newSizedInfo(2040, 1530, 2, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 6-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 1530, 2, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 1530, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 6 as g5_10 with sequence number 6.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_10", ResOptions.FitMode.TITLE, "g5_10_icon",
                shapeList, padding, 6, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 7-0
            infos = new ArrayList<>();
            // Template 7 has two rows of 1020, each split at x=1530 into a 2 × 2 grid, above a
            // full-width bottom strip from y=2040 to 3060.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(1530, 1020, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 7-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1530, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1530, 1020, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 7-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            // The x=1530 divider in the second row passes third argument 2, while the same x in
            // the top row passes 1.
            infos.add(CollageFactory.newSizedInfo(1530, 1020, 2, 1));
            infos.add(CollageFactory.newSizedInfo(1530, 2040, 2, 2));
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 7-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1530, 1020, 2, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1530, 2040, 2, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 7-4
            infos = new ArrayList<>();
            // Cell 7-4 spans the whole width. Its top edge reuses the (…,0,2) vertices that close
            // the second row, and its lower corners are canvas corners.
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 7 as g5_16 with sequence number 7.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_16", ResOptions.FitMode.TITLE, "g5_16_icon",
                shapeList, padding, 7, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 8-0
            infos = new ArrayList<>();
            // Template 8 has a 2040-wide top-left block with a 1020-wide strip to its right, both
            // 2040 tall, above a bottom row cut into thirds at x=1020 and x=2040.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 8-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 1));
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 8-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
            // In the bottom row the dividers pass 2 (x=1020) and 3 (x=2040) as third argument.
            // This keeps them apart from the upper divider, numbered 1, even though that one also
            // lies at x=2040.
            infos.add(CollageFactory.newSizedInfo(1020, 2040, 2, 1));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 2, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 8-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1020, 2040, 2, 1));
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 3, 1));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 3, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 8-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 3, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 1));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 3, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 8 as g5_5 with sequence number 8.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_5", ResOptions.FitMode.TITLE, "g5_5_icon",
                shapeList, padding, 8, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 9-0
            infos = new ArrayList<>();
            // Template 9 has a full-height left panel 2040 wide beside a right column 1020 wide.
            // The right column is cut into four at y=765, 1530 and 2295, which are steps of 3060 /
            // 4 = 765.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 1, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 9-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            // The three horizontal dividers in the right column pass fourth arguments 1, 2 and 3
            // from top to bottom. Each pair of neighbouring cells repeats the same two calls on
            // its shared edge.
            infos.add(CollageFactory.newSizedInfo(3060, 765, 0, 1));
            infos.add(CollageFactory.newSizedInfo(2040, 765, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 9-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 765, 1, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 765, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1530, 0, 2));
            infos.add(CollageFactory.newSizedInfo(2040, 1530, 1, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 9-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 1530, 1, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 1530, 0, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2295, 0, 3));
            infos.add(CollageFactory.newSizedInfo(2040, 2295, 1, 3));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 9-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 2295, 1, 3));
            infos.add(CollageFactory.newSizedInfo(3060, 2295, 0, 3));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 1, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 9 as g5_6 with sequence number 9.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_6", ResOptions.FitMode.TITLE, "g5_6_icon",
                shapeList, padding, 9, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 10-0
            infos = new ArrayList<>();
            // Template 10 has a top row split at x=1020, a full-width middle strip from y=1020 to
            // 2040, and a bottom row split at x=2040, which mirrors the top split.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 1020, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 10-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1020, 1020, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 10-2
            infos = new ArrayList<>();
            // Cell 10-2 spans the whole width and touches no vertical divider, so all four of its
            // vertices pass third argument 0.
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 10-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 2, 2));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 2, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 10-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 2, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(2040, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 10 as g5_3 with sequence number 10.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_3", ResOptions.FitMode.TITLE, "g5_3_icon",
                shapeList, padding, 10, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 11-0
            infos = new ArrayList<>();
            // Template 11 has a 2040-square top-left cell, a right column of two 1020-high cells
            // beside it, and a bottom row below both, split at x=1020.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 11-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            // The right column's inner divider at y=1020 passes fourth argument 2, while the
            // y=2040 line passes 1. That is why 11-2's lower corners share the (…,1) numbering
            // with the bottom row's top edge.
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 2));
            infos.add(CollageFactory.newSizedInfo(2040, 1020, 1, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 11-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 1020, 1, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 1));
            infos.add(CollageFactory.newSizedInfo(2040, 2040, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 11-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1020, 2040, 2, 1));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 2, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 11-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1020, 2040, 2, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 1));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 11 as g5_7 with sequence number 11.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_7", ResOptions.FitMode.TITLE, "g5_7_icon",
                shapeList, padding, 11, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 12-0
            infos = new ArrayList<>();
            // Template 12 has a 1020-wide left column split at y=2040 into a tall cell and a short
            // cell. On the right are two 1020-wide cells across the top and a 2040-square cell
            // below them.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(1020, 2040, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 12-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1020, 2040, 1, 1));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 12-2
            infos = new ArrayList<>();
            // The top-right row uses third argument 1 at x=1020 and 2 at x=2040. Its bottom edge
            // at y=1020 passes fourth argument 2, which 12-4 repeats for its top edge.
            infos.add(CollageFactory.newSizedInfo(1020, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 0, 2, 0));
            infos.add(CollageFactory.newSizedInfo(2040, 1020, 2, 2));
            infos.add(CollageFactory.newSizedInfo(1020, 1020, 1, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 12-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2040, 0, 2, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 2));
            infos.add(CollageFactory.newSizedInfo(2040, 1020, 2, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 12-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1020, 1020, 1, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(1020, 3060, 1, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 12 as g5_15 with sequence number 12.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_15", ResOptions.FitMode.TITLE, "g5_15_icon",
                shapeList, padding, 12, height

            ));
        }

        {
            shapeList = new ArrayList<>();

            // 13-0
            infos = new ArrayList<>();
            // Template 13's splits are not halves or thirds. The top row ends at y=1167 and is
            // split at x=1105. The lower part splits at x=1891 into a tall left cell and two right
            // cells divided at y=2113.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(1105, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(1105, 1167, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 1167, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 13-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1105, 0, 1, 0));
            // Here a canvas corner goes through newSizedInfo with both extra arguments 0, where
            // most templates use newPointInfo. Templates 14, 16, 17 and 18 do the same for this
            // corner and for (0,3060).
            infos.add(CollageFactory.newSizedInfo(3060, 0, 0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1167, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1105, 1167, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 13-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 1167, 0, 1));
            // The lower vertical divider at x=1891 passes third argument 2, separate from the
            // upper divider at x=1105, which passes 1.
            infos.add(CollageFactory.newSizedInfo(1891, 1167, 2, 1));
            infos.add(CollageFactory.newSizedInfo(1891, 3060, 2, 0));
            infos.add(CollageFactory.newSizedInfo(0, 3060, 0, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 13-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1891, 1167, 2, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1167, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2113, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1891, 2113, 2, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 13-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1891, 2113, 2, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2113, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(1891, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 13 as g5_25 with sequence number 13.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_25", ResOptions.FitMode.TITLE, "g5_25_icon",
                shapeList, padding, 13, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 14-0
            infos = new ArrayList<>();
            // Template 14 has a top strip to y=936, a middle row of three cells split at x=1022
            // and x=2055 (widths 1022, 1033 and 1005), and a bottom strip from y=2081 to 3060.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 0, 0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 936, 0, 1));
            infos.add(CollageFactory.newSizedInfo(0, 936, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 14-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 936, 0, 1));
            // The two middle-row dividers pass third arguments 1 and 2. The y=936 and y=2081 lines
            // pass fourth arguments 1 and 2, and both full-width strips reuse them on their inner
            // edges.
            infos.add(CollageFactory.newSizedInfo(1022, 936, 1, 1));
            infos.add(CollageFactory.newSizedInfo(1022, 2081, 1, 2));
            infos.add(CollageFactory.newSizedInfo(0, 2081, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 14-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1022, 936, 1, 1));
            infos.add(CollageFactory.newSizedInfo(2055, 936, 2, 1));
            infos.add(CollageFactory.newSizedInfo(2055, 2081, 2, 2));
            infos.add(CollageFactory.newSizedInfo(1022, 2081, 1, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 14-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2055, 936, 2, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 936, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2081, 0, 2));
            infos.add(CollageFactory.newSizedInfo(2055, 2081, 2, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 14-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 2081, 0, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2081, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(0, 3060, 0, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 14 as g5_17 with sequence number 14.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_17", ResOptions.FitMode.TITLE, "g5_17_icon",
                shapeList, padding, 14, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 15-0
            infos = new ArrayList<>();
            // Template 15 has rows divided at y=1020 and y=2040, with the top and bottom rows
            // split by slanted lines. The top divider runs from (1970,0) to (1689,1020), leaning
            // 281 units left over its height. The bottom one runs from (1346,2040) to (1053,3060),
            // leaning 293.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(1970, 0, 1, 0));
            // The slanted divider's lower end is a separate newSizedInfo call with the same third
            // argument 1 as its top end. 15-1 repeats both calls, so both ends must change
            // together in both cells.
            infos.add(CollageFactory.newSizedInfo(1689, 1020, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 15-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1970, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1689, 1020, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 15-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1020, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 15-3
            infos = new ArrayList<>();
            // The bottom-row divider passes third argument 2 at both ends, (1346,2040) and
            // (1053,3060).
            infos.add(CollageFactory.newSizedInfo(0, 2040, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1346, 2040, 2, 2));
            infos.add(CollageFactory.newSizedInfo(1053, 3060, 2, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 15-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1346, 2040, 2, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2040, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(1053, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 15 as g5_18 with sequence number 15.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_18", ResOptions.FitMode.TITLE, "g5_18_icon",
                shapeList, padding, 15, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 16-0
            infos = new ArrayList<>();
            // In template 16 the middle row tapers. From left to right its top edge drops through
            // y=1169, 1073, 975 and 870, and its bottom edge falls through 1932, 2028, 2126 and
            // 2230. The row is 763 tall at the left edge (1932 − 1169) and 1360 tall at the right
            // (2230 − 870).
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 0, 0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 870, 0, 1));
            // The top cell's lower edge is slanted from (3060,870) to (0,1169). Every inner vertex
            // on that line passes fourth argument 1.
            infos.add(CollageFactory.newSizedInfo(0, 1169, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 16-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 1169, 0, 1));
            // In this template and the next, every newSizedInfo passes 0 as its third argument,
            // even on the inner dividers at x=986 and x=1998. Vertices on the upper slanted line
            // pass fourth argument 1 and those on the lower line pass 2.
            infos.add(CollageFactory.newSizedInfo(986, 1073, 0, 1));
            infos.add(CollageFactory.newSizedInfo(986, 2028, 0, 2));
            infos.add(CollageFactory.newSizedInfo(0, 1932, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 16-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(986, 1073, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1998, 975, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1998, 2126, 0, 2));
            infos.add(CollageFactory.newSizedInfo(986, 2028, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 16-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1998, 975, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 870, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 2230, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1998, 2126, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 16-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 1932, 0, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 2230, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(0, 3060, 0, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 16 as g5_19 with sequence number 16.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_19", ResOptions.FitMode.TITLE, "g5_19_icon",
                shapeList, padding, 16, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 17-0
            infos = new ArrayList<>();
            // Template 17 reverses the slant of template 16. The middle row's top edge falls from
            // y=829 at the left to 1126 at the right, and its bottom rises from 2188 to 1889. The
            // row is 1359 tall at the left and 763 at the right.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 0, 0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1126, 0, 1));
            infos.add(CollageFactory.newSizedInfo(0, 829, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 17-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 829, 0, 1));
            // The inner dividers sit at x=1058 and x=2070. The middle row's top edge passes
            // through 933 and 1031 on its way from 829 to 1126.
            infos.add(CollageFactory.newSizedInfo(1058, 933, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1058, 2084, 0, 2));
            infos.add(CollageFactory.newSizedInfo(0, 2188, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 17-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1058, 933, 0, 1));
            infos.add(CollageFactory.newSizedInfo(2070, 1031, 0, 1));
            infos.add(CollageFactory.newSizedInfo(2070, 1986, 0, 2));
            infos.add(CollageFactory.newSizedInfo(1058, 2084, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 17-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2070, 1031, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1126, 0, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1889, 0, 2));
            infos.add(CollageFactory.newSizedInfo(2070, 1986, 0, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 17-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 2188, 0, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 1889, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(0, 3060, 0, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 17 as g5_20 with sequence number 17.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_20", ResOptions.FitMode.TITLE, "g5_20_icon",
                shapeList, padding, 17, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 18-0
            infos = new ArrayList<>();
            // Template 18 has two rows divided at y=1551, each cut by slanted dividers. The top
            // row uses (869,0)-(1060,1551) and (2184,0)-(1992,1551). The bottom row has one
            // divider from (1593,1551) to (1324,3060).
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(869, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(1060, 1551, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 1551, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 18-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(869, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(2184, 0, 2, 0));
            infos.add(CollageFactory.newSizedInfo(1992, 1551, 2, 1));
            infos.add(CollageFactory.newSizedInfo(1060, 1551, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 18-2
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2184, 0, 2, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 0, 0, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 1551, 0, 1));
            infos.add(CollageFactory.newSizedInfo(1992, 1551, 2, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 18-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 1551, 0, 1));
            // The bottom-row divider passes third argument 3, which keeps it apart from the two
            // top-row dividers numbered 1 and 2.
            infos.add(CollageFactory.newSizedInfo(1593, 1551, 3, 1));
            infos.add(CollageFactory.newSizedInfo(1324, 3060, 3, 0));
            infos.add(CollageFactory.newSizedInfo(0, 3060, 0, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 18-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(1593, 1551, 3, 1));
            infos.add(CollageFactory.newSizedInfo(3060, 1551, 0, 1));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(1324, 3060, 3, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 18 as g5_21 with sequence number 18.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_21", ResOptions.FitMode.TITLE, "g5_21_icon",
                shapeList, padding, 18, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 19-0
            infos = new ArrayList<>();
            // Template 19 has a square rotated 45 degrees at the centre, with corners (1530,694),
            // (2365,1530), (1530,2365) and (694,1530), each about 835 units from the centre. Four
            // quadrilaterals fill the rest in a pinwheel, and every vertex uses newPointInfo.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newPointInfo(2224, 0));
            infos.add(CollageFactory.newPointInfo(694, 1530));
            infos.add(CollageFactory.newPointInfo(0, 835));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 19-1
            infos = new ArrayList<>();
            // Cell 19-1 takes the top-right corner. It runs from (2224,0) along the top and down
            // the right edge to (3060,2224), then in to the diamond's top corner.
            infos.add(CollageFactory.newPointInfo(2224, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newPointInfo(3060, 2224));
            infos.add(CollageFactory.newPointInfo(1530, 694));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 19-2
            infos = new ArrayList<>();
            // Cell 19-2 is the central diamond. Each of its corners is also a vertex of one or two
            // of the surrounding cells.
            infos.add(CollageFactory.newPointInfo(1530, 694));
            infos.add(CollageFactory.newPointInfo(2365, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 2365));
            infos.add(CollageFactory.newPointInfo(694, 1530));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 19-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(2365, 1530));
            infos.add(CollageFactory.newPointInfo(3060, 2224));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newPointInfo(834, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 19-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(0, 835));
            infos.add(CollageFactory.newPointInfo(1530, 2365));
            infos.add(CollageFactory.newPointInfo(834, 3060));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 19 as g5_22 with sequence number 19.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_22", ResOptions.FitMode.TITLE, "g5_22_icon",
                shapeList, padding, 19, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 20-0
            infos = new ArrayList<>();
            // Template 20 has a central square from 965 to 2094 (1129 units per side) with four
            // rectangles wound around it. The left one is 965 wide down to y=2094, the top one
            // runs from x=965 down to y=965, the right one runs from y=965 to the bottom, and the
            // bottom one runs from x=0 to 2094.
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newSizedInfo(965, 0, 1, 0));
            infos.add(CollageFactory.newSizedInfo(965, 2094, 1, 1));
            infos.add(CollageFactory.newSizedInfo(0, 2094, 0, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 20-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(965, 0, 1, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newSizedInfo(3060, 965, 0, 2));
            infos.add(CollageFactory.newSizedInfo(965, 965, 1, 2));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 20-2
            infos = new ArrayList<>();
            // Cell 20-2 is the central square. Each of its edges is shared with exactly one of the
            // four surrounding rectangles.
            infos.add(CollageFactory.newSizedInfo(965, 965, 1, 2));
            infos.add(CollageFactory.newSizedInfo(2094, 965, 2, 2));
            infos.add(CollageFactory.newSizedInfo(2094, 2094, 2, 1));
            infos.add(CollageFactory.newSizedInfo(965, 2094, 1, 1));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 20-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(2094, 965, 2, 2));
            infos.add(CollageFactory.newSizedInfo(3060, 965, 0, 2));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newSizedInfo(2094, 3060, 2, 0));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 20-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newSizedInfo(0, 2094, 0, 1));
            infos.add(CollageFactory.newSizedInfo(2094, 2094, 2, 1));
            infos.add(CollageFactory.newSizedInfo(2094, 3060, 2, 0));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 20 as g5_23 with sequence number 20.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_23", ResOptions.FitMode.TITLE, "g5_23_icon",
                shapeList, padding, 20, height
            ));
        }

        {
            shapeList = new ArrayList<>();

            // 21-0
            infos = new ArrayList<>();
            // Template 21 cuts the four corners off the square as right triangles and joins the
            // edge midpoints with a diamond. Cells 21-0, 21-1, 21-3 and 21-4 pass three vertices,
            // so a shape's vertex list is not always four long. Area check: each triangle is 1530²
            // / 2 = 1170450 and the diamond is 3060² / 2 = 4681800; 4 × 1170450 + 4681800 =
            // 9363600 = 3060².
            infos.add(CollageFactory.newPointInfo(0, 0));
            infos.add(CollageFactory.newPointInfo(1530, 0));
            infos.add(CollageFactory.newPointInfo(0, 1530));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 21-1
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(1530, 0));
            infos.add(CollageFactory.newPointInfo(3060, 0));
            infos.add(CollageFactory.newPointInfo(3060, 1530));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 21-2
            infos = new ArrayList<>();
            // Cell 21-2 is the diamond through the four edge midpoints (1530,0), (3060,1530),
            // (1530,3060) and (0,1530).
            infos.add(CollageFactory.newPointInfo(1530, 0));
            infos.add(CollageFactory.newPointInfo(3060, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 3060));
            infos.add(CollageFactory.newPointInfo(0, 1530));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 21-3
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(3060, 1530));
            infos.add(CollageFactory.newPointInfo(3060, 3060));
            infos.add(CollageFactory.newPointInfo(1530, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // 21-4
            infos = new ArrayList<>();
            infos.add(CollageFactory.newPointInfo(0, 1530));
            infos.add(CollageFactory.newPointInfo(1530, 3060));
            infos.add(CollageFactory.newPointInfo(0, 3060));
            shapeList.add(new CollageShape(infos, 10, height, width));

            // Registers template 21 as g5_24 with sequence number 21, the last template this
            // method appends.
            list.add(CollageFactory.newNamedResourceCollage(
                "g5_24", ResOptions.FitMode.TITLE, "g5_24_icon",
                shapeList, padding, 21, height
            ));
        }

    }
}
