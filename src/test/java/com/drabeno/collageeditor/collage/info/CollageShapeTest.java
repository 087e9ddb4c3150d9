/*
 * Checks how CollageParser turns layout JSON into CollageData and CollageShape cells, and how a
 * cell's bounds and shared edges respond to padding, border and dragging. The parse helper feeds a
 * UTF-8 byte stream to the parser. The square helper builds a 3060-unit square cell. The columns
 * helper loads the stock two-picture layout from CollageBuilder with padding and border cleared.
 * assertNear then compares the resulting bounds with a one-unit tolerance.
 */
package com.drabeno.collageeditor.collage.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;
import com.drabeno.collageeditor.model.layout.CollageBuilder;
import com.drabeno.collageeditor.model.layout.CollageFactory;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageShapeTest {
    /**
     * One 3060-unit square whose two right-hand corners carry xtag 4; it is spliced after each
     * item's other keys in the JSON below.
     */
    private static final String SQUARE = "\"pointsinfo\":[{\"x\":0,\"y\":0},{\"x\":3060,\"y\":0,\"xtag\":4},"
            + "{\"x\":3060,\"y\":3060,\"xtag\":4},{\"x\":0,\"y\":3060}]";

    /**
     * When into is null the parser builds and returns its own CollageData, as the last part of the
     * first test relies on.
     */
    private static CollageData parse(String json, CollageData into) throws Exception {
        return CollageParser.parse(new ByteArrayInputStream(json.getBytes("UTF-8")), into);
    }

    /**
     * Any positive depth flags all four corners alike, so only zero versus nonzero matters here.
     */
    private static CollageShape square(int depth) {
        List<TransformInfo> corners = new ArrayList<>();
        for (int[] p : new int[][]{{0, 0}, {3060, 0}, {3060, 3060}, {0, 3060}}) {
            corners.add(CollageFactory.newFlaggedInfo(p[0], p[1], depth > 0));
        }
        return new CollageShape(corners, 0, 0, 0);
    }

    /** The two cells of the two-column layout, with no padding or border. */
    private static List<CollageShape> columns() {
        CollageBuilder builder = new CollageBuilder(RuntimeEnvironment.getApplication(), 2);
        for (int i = 0; i < builder.getCollageCount(); i++) {
            // Picks the layout by its asset path; if no layout for two pictures has that path, the
            // AssertionError at the end fails the calling test.
            if (builder.getCollage(i).getJsonPath().equals("collageinfo/2pics/1/collage.json")) {
                List<CollageShape> cells = builder.getCollage(i).getItems();
                for (CollageShape cell : cells) {
                    // Clearing padding and border leaves the bounds on the raw layout geometry, so
                    // the edge centre of 1530 and the 200-unit margins below are not shifted.
                    cell.setPadding(0);
                    cell.setBorderWidth(0);
                }
                return cells;
            }
        }
        throw new AssertionError();
    }

    /**
     * Left and top must be near low, right and bottom near high; the one-unit tolerance absorbs
     * rounding in getBounds.
     */
    private static void assertNear(int low, int high, Rect bounds) {
        for (int side : new int[]{bounds.left, bounds.top}) {
            assertEquals(low, side, 1);
        }
        for (int side : new int[]{bounds.right, bounds.bottom}) {
            assertEquals(high, side, 1);
        }
    }

    @Test
    public void parserFillsDefaultsMasksAndSelection() throws Exception {
        CollageData into = new CollageData();
        // The title acts as the folder prefix for mask paths, left padding becomes each cell's
        // padding, and top margin becomes each cell's border width.
        into.setTitle("collageinfo/9pics/1/");
        into.setPaddingLeft(5);
        into.setMarginTop(3);
        // Three cells: one with a mask, one plain, and one with collageCorner 0; only the plain
        // one is expected to come out selected.
        parse("{\"collageTotal\":3,\"collageItems\":[{\"collageMaskPath\":\"m.png\",\"collageFrame\":1," + SQUARE
                + "},{\"collageFrame\":1," + SQUARE + "},{\"collageFrame\":1,\"collageCorner\":0," + SQUARE + "}]}", into);

        // collageTotal is read back through getColumns.
        assertEquals(3, into.getColumns());
        // A missing caption becomes the empty string rather than null.
        assertEquals("", into.getCaption());
        CollageShape masked = into.getItems().get(0);
        assertEquals("collageinfo/9pics/1/m.png", masked.getMaskPath());
        assertEquals(5, masked.getPadding());
        assertEquals(3, masked.getBorderWidth());
        assertFalse(masked.getSelected());
        assertTrue(into.getItems().get(1).getSelected());
        assertFalse(into.getItems().get(2).getSelected());
        // "xtag" marks the right edge as draggable along x.
        CollageShape.EdgeMarker marker = into.getItems().get(1).getEdgeMarkers().get(0);
        assertEquals(0, marker.getAxis());
        // The tag value is carried over from the JSON unchanged.
        assertEquals(4, marker.getXTag());

        CollageData fresh = parse("{\"collageItems\":[]}", null);
        // With no collageTotal the column count keeps its default of -1.
        assertEquals(-1, fresh.getColumns());
        assertTrue(fresh.getItems().isEmpty());
    }

    @Test
    public void parserRejectsMissingArraysAndBadJson() throws Exception {
        // Covers a missing collageItems array, an item with no pointsinfo, and text that is not
        // JSON; fail(json) names whichever input parsed without throwing.
        for (String json : new String[]{"{\"collageTotal\":1}", "{\"collageItems\":[{}]}", "not json"}) {
            try {
                parse(json, null);
                fail(json);
            } catch (JSONException expected) {
            }
        }
    }

    @Test
    public void paddingAndBorderShrinkOrGrowTheBounds() {
        CollageShape shape = square(0);
        shape.setPadding(30);
        // Padding insets every side: 0 + 30 = 30 and 3060 - 30 = 3030.
        assertNear(30, 3030, shape.getBounds(1f));

        shape.setPadding(0);
        shape.setBorderWidth(100);
        // A border on unflagged corners also insets: 0 + 100 = 100 and 3060 - 100 = 2960.
        assertNear(100, 2960, shape.getBounds(1f));

        // Edges whose ends share a depth are pushed outward by the border instead.
        CollageShape deep = square(1);
        deep.setBorderWidth(100);
        // Here the border pushes outward: 0 - 100 = -100 and 3060 + 100 = 3160.
        assertNear(-100, 3160, deep.getBounds(1f));

        shape.setPadding(-1);
        // A negative padding makes toPath give up and return null.
        assertNull(shape.toPath(1f, 1f, 0, 0, 1f));
    }

    @Test
    public void draggingASharedEdgeMovesBothCellsWithinTheSnapBounds() {
        List<CollageShape> cells = columns();
        CollageShape left = cells.get(0);
        CollageShape right = cells.get(1);
        // With padding and border cleared, the two cells touch or overlap at their shared edge.
        assertTrue(left.getBounds(1f).right >= right.getBounds(1f).left);

        CollageShape.EdgeMarker leftEdge = left.getEdgeMarkers().get(0);
        CollageShape.EdgeMarker rightEdge = right.getEdgeMarkers().get(0);
        // Only the shared middle edge gets a marker, with tag 1.
        assertEquals(1, left.getEdgeMarkers().size());
        assertEquals(1, leftEdge.getXTag());
        // The shared edge sits at half of 3060, within two units.
        assertEquals(1530, leftEdge.getCenter().x, 2);
        assertEquals(1530, rightEdge.getCenter().x, 2);

        // Each cell keeps 200 units between the edge and its far side.
        assertEquals(-1330, left.findSnapBounds(1, 0, leftEdge).getMaxX());
        // Likewise, the right cell allows 1330 units rightward, because 1530 + 1330 = 2860 leaves
        // 200 before 3060.
        assertEquals(1330, right.findSnapBounds(1, 0, rightEdge).getMinX());

        for (CollageShape cell : cells) {
            // Moving tag 1 by 1330 puts the shared edge at 2860 in both cells, which gives the
            // widths checked below.
            cell.moveEdge(1, 0, rightEdge.getMinX());
            // Outer edges carry no tag and never move.
            cell.moveEdge(-1, 0, 500);
        }
        assertEquals(200, right.getBounds(1f).width(), 2);
        assertEquals(2860, left.getBounds(1f).width(), 2);
        assertEquals(left.getBounds(1f).right, right.getBounds(1f).left, 2);
        // Checked exactly, with no tolerance, to show the outer edge did not move.
        assertEquals(3061, right.getBounds(1f).right);
    }
}
