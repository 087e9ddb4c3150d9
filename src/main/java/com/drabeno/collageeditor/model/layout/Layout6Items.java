/*
 * Builds the 6-photo layouts: eleven read from collageinfo/6pics/N/ folders by
 * CollageFactory.newCollage, and two, g6_n_1 and g6_n_2, whose frames are declared here as
 * polygons. Each polygon is a list of points from CollageFactory.newScaledInfo on a 0 to 1024
 * grid, wrapped in a CollageShape, and a layout's six shapes go to newNamedResourceCollage. The
 * two hand-built layouts are added right after g6_1, so the list order is g6_1, g6_n_1, g6_n_2,
 * then g6_4 to g6_13.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;
import com.drabeno.collageeditor.model.res.ResOptions;

import java.util.ArrayList;
import java.util.List;

public class Layout6Items implements CollageGenerator{
    @Override
    public void addCollages(int gapX, int gapY, int padding, int width, int height, List<CollageData> collages, Context context) {
        // Holds the points of the shape being built; it is pointed at a new list before each
        // shape.
        List<TransformInfo> btInfo;
        // The two hand-built layouts keep separate shape lists because their last two shapes
        // differ.
        List<CollageShape> g6n2Shapes = new ArrayList<>();
        List<CollageShape> g6n1Shapes = new ArrayList<>();

        collages.add(CollageFactory.newCollage("g6_1", "collageinfo/6pics/1/", 6, 1, "2", gapY, padding, context));
        // Starting a new list rather than clearing the old one leaves the list already handed to a
        // CollageShape untouched.
        btInfo = new ArrayList<>();
        // Top-left corner piece: a pentagon from the origin out to (512,0) and (0,512), cut off by
        // the diagonal from (512,150) to (150,512), one edge of the central diamond with tips
        // (512,150), (874,512), (512,874) and (150,512).
        btInfo.add(CollageFactory.newScaledInfo(0,0));
        btInfo.add(CollageFactory.newScaledInfo(512,0));
        btInfo.add(CollageFactory.newScaledInfo(512,150));
        btInfo.add(CollageFactory.newScaledInfo(150,512));
        btInfo.add(CollageFactory.newScaledInfo(0,512));
        // Each shape gets the same argument 10, plus gapY and gapX; the frames are added in
        // the order they are listed.
        g6n1Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        // Top-right corner piece, the mirror of the first about x = 512; its cut edge runs from
        // (874,512) back to (512,150).
        btInfo.add(CollageFactory.newScaledInfo(512,0));
        btInfo.add(CollageFactory.newScaledInfo(1024,0));
        btInfo.add(CollageFactory.newScaledInfo(1024,512));
        btInfo.add(CollageFactory.newScaledInfo(874,512));
        btInfo.add(CollageFactory.newScaledInfo(512,150));
        g6n1Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        // Bottom-left corner piece, the mirror of the first about y = 512.
        btInfo.add(CollageFactory.newScaledInfo(0,512));
        btInfo.add(CollageFactory.newScaledInfo(150,512));
        btInfo.add(CollageFactory.newScaledInfo(512,874));
        btInfo.add(CollageFactory.newScaledInfo(512,1024));
        btInfo.add(CollageFactory.newScaledInfo(0,1024));
        g6n1Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        // Bottom-right corner piece; its diagonal joins (874,512) and (512,874).
        btInfo.add(CollageFactory.newScaledInfo(874,512));
        btInfo.add(CollageFactory.newScaledInfo(1024,512));
        btInfo.add(CollageFactory.newScaledInfo(1024,1024));
        btInfo.add(CollageFactory.newScaledInfo(512,1024));
        btInfo.add(CollageFactory.newScaledInfo(512,874));
        g6n1Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        // Left half of the central diamond: top, bottom and left tips, so in g6_n_1 the diamond is
        // split by the vertical line x = 512.
        btInfo.add(CollageFactory.newScaledInfo(512,150));
        btInfo.add(CollageFactory.newScaledInfo(512,874));
        btInfo.add(CollageFactory.newScaledInfo(150,512));
        g6n1Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        // Right half of the diamond, sharing the edge from (512,150) to (512,874) with the
        // previous triangle.
        btInfo.add(CollageFactory.newScaledInfo(512,150));
        btInfo.add(CollageFactory.newScaledInfo(874,512));
        btInfo.add(CollageFactory.newScaledInfo(512,874));
        g6n1Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        // The integer 2 and gapY are passed along with the title fit mode and an icon name; the
        // name and icon follow the pattern "g6_n_1" and "g6_n_1_icon".
        collages.add(CollageFactory.newNamedResourceCollage("g6_n_1",ResOptions.FitMode.TITLE,"g6_n_1_icon",g6n1Shapes,padding,2,gapY));

        // The four corner pieces repeat those of g6_n_1 point for point.
        btInfo = new ArrayList<>();
        btInfo.add(CollageFactory.newScaledInfo(0,0));
        btInfo.add(CollageFactory.newScaledInfo(512,0));
        btInfo.add(CollageFactory.newScaledInfo(512,150));
        btInfo.add(CollageFactory.newScaledInfo(150,512));
        btInfo.add(CollageFactory.newScaledInfo(0,512));
        g6n2Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        btInfo.add(CollageFactory.newScaledInfo(512,0));
        btInfo.add(CollageFactory.newScaledInfo(1024,0));
        btInfo.add(CollageFactory.newScaledInfo(1024,512));
        btInfo.add(CollageFactory.newScaledInfo(874,512));
        btInfo.add(CollageFactory.newScaledInfo(512,150));
        g6n2Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        btInfo.add(CollageFactory.newScaledInfo(0,512));
        btInfo.add(CollageFactory.newScaledInfo(150,512));
        btInfo.add(CollageFactory.newScaledInfo(512,874));
        btInfo.add(CollageFactory.newScaledInfo(512,1024));
        btInfo.add(CollageFactory.newScaledInfo(0,1024));
        g6n2Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        btInfo.add(CollageFactory.newScaledInfo(874,512));
        btInfo.add(CollageFactory.newScaledInfo(1024,512));
        btInfo.add(CollageFactory.newScaledInfo(1024,1024));
        btInfo.add(CollageFactory.newScaledInfo(512,1024));
        btInfo.add(CollageFactory.newScaledInfo(512,874));
        g6n2Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        // Upper half of the diamond: top tip plus the right and left tips, so in g6_n_2 the
        // diamond is split along the horizontal line y = 512 instead.
        btInfo.add(CollageFactory.newScaledInfo(512,150));
        btInfo.add(CollageFactory.newScaledInfo(874,512));
        btInfo.add(CollageFactory.newScaledInfo(150,512));
        g6n2Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        btInfo = new ArrayList<>();
        // Lower half of the diamond, sharing the edge from (150,512) to (874,512) with the
        // previous triangle.
        btInfo.add(CollageFactory.newScaledInfo(150,512));
        btInfo.add(CollageFactory.newScaledInfo(874,512));
        btInfo.add(CollageFactory.newScaledInfo(512,874));
        g6n2Shapes.add(new CollageShape(btInfo,10,gapY,gapX));
        // Same call as for g6_n_1 apart from the name, icon, shape list and the integer 3 in place
        // of 2.
        collages.add(CollageFactory.newNamedResourceCollage("g6_n_2",ResOptions.FitMode.TITLE,"g6_n_2_icon",g6n2Shapes,padding,3,gapY));

        // Folder-based layouts resume at g6_4; each name's number matches its folder number under
        // collageinfo/6pics/.
        collages.add(CollageFactory.newCollage("g6_4", "collageinfo/6pics/4/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_5", "collageinfo/6pics/5/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_6", "collageinfo/6pics/6/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_7", "collageinfo/6pics/7/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_8", "collageinfo/6pics/8/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_9", "collageinfo/6pics/9/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_10", "collageinfo/6pics/10/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_11", "collageinfo/6pics/11/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_12", "collageinfo/6pics/12/", 6, 1, "2", gapY, padding, context));
        collages.add(CollageFactory.newCollage("g6_13", "collageinfo/6pics/13/", 6, 1, "2", gapY, padding, context));
    }

}
