/*
 * Models one collage cell as a polygon of TransformInfo vertices and turns it into drawable
 * geometry. computeCentroid finds the polygon's area centroid, and computeCornerPoints drops a
 * perpendicular from it onto each edge. computeOutline moves each edge line by borderWidth along
 * that perpendicular and intersects neighbouring lines to get the moved corners. applyPadding then
 * fits those into the 3060-unit template with a padding margin. getBounds, toPath and
 * getEdgeMarkers all start from these padded points, whose index k matches vertex k. moveEdge and
 * findSnapBounds act on vertex groups that share a positive offset tag.
 */
package com.drabeno.collageeditor.collage.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.drabeno.collageeditor.baseutils.bitmap.BitmapLoader;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;

import java.util.ArrayList;
import java.util.List;

public class CollageShape {

    /**
     * Minimum gap, in template units, that findSnapBounds keeps between a moved vertex and its
     * unmoved neighbour.
     */
    private final int snapDistance = 200;

    private int gap = 0;

    private List<TransformInfo> vertices;
    private int padding = 0;
    private float borderWidth = 0.0f;
    /**
     * Cached area centroid; computeOutline recomputes it on every call, while computeCornerPoints
     * and getBounds compute it only when it is still null.
     */
    private PointF centroid;
    private String maskPath;
    private boolean curved = true;
    private boolean closed = true;
    private Context context;

    /**
     * The centroid reflects the list as it is at this call; entries added later count only once
     * computeOutline runs.
     */
    public void setVertices(List<TransformInfo> vertices){
        this.vertices = vertices;
        centroid = computeCentroid();
    }

    public CollageShape(){}

    /**
     * Unlike setVertices, this leaves centroid null; computeCornerPoints or getBounds fill it on
     * first use.
     */
    public CollageShape(List<TransformInfo> vertices, int gap, int padding, int borderWidth){
        this.vertices = vertices;
        this.gap = gap;
        this.padding = padding;
        this.borderWidth = borderWidth;
    }

    public CollageShape(List<TransformInfo> vertices, int gap, int padding, int borderWidth, String maskPath, Context context){
        this.vertices = vertices;
        this.gap = gap;
        this.padding = padding;
        this.borderWidth = borderWidth;
        this.maskPath = maskPath;
        this.context = context;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Rounds half up, so a stored 2.6 would give 3; values set through setBorderWidth are already
     * whole numbers.
     */
    public int getBorderWidth() {
        return (int)(borderWidth+0.5f);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setGap(int gap){
        this.gap = gap;
    }

    public boolean getCurved() {
        return curved;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public boolean getClosed(){
        return closed;
    }

    public void setClosed(boolean closed){
        this.closed = closed;
    }

    public String getMaskPath(){
        return maskPath;
    }

    public void setMaskPath(String maskPath){
        this.maskPath = maskPath;
    }

    /**
     * Looks up the mask as an asset at its own path first, then in the "collagetemplate/" asset
     * folder. Returns null when maskPath is null or neither source yields a bitmap.
     */
    public Bitmap loadMask(Context context){
        if (maskPath != null)
        {
            Bitmap mask = BitmapLoader.loadFromAssets(context.getResources(), maskPath);

            if (mask == null)
            {
                mask = BitmapLoader.loadFromAssets(context,"collagetemplate/"+maskPath);
            }

            return mask;
        }
        else
        {
            return null;
        }
    }
    /**
     * Latest corner points from computeCornerPoints, overwritten by each computeOutline call.
     */
    List<PointF> outline=null;
    /**
     * One flag per edge, in the same order as computeCornerPoints' result; addEdgeSegment reads
     * flag i for edge i, so the flags must be rebuilt before each outline pass.
     */
    private List<Boolean>cornerFlags=new ArrayList<Boolean>();

    /**
     * A negative padding skips applyPadding and returns an empty list, so toPath then returns null
     * and getBounds has no first point to start from.
     */
    public List<Point> getPaddedPoints(float zoomLevel) {
        List<Point> paddedPoints = new ArrayList<Point>();
        List<PointF> outline = getOutline(zoomLevel);
        if(padding > -1) {
            applyPadding(zoomLevel, paddedPoints, outline);
        }

        return paddedPoints;
    }

    private void applyPadding(float zoomLevel, List<Point> paddedPoints, List<PointF> outline) {
        int paddingX = padding;
        int paddingY = padding;
        // shrink the 3060-unit template so the padding fits on both sides
        float optimalSize = (3060-(paddingX*2));
        float ratio = optimalSize / 3060.0f;
        // With padding 30 the ratio is 3000/3060, so a point at x 1530 on or right of the centroid
        // becomes (int)(1500+1.91)+30 = 1531. Points left of or above the centroid subtract 0.5
        // before truncating and the others add 1.91, which pushes the two sides apart. Only y,
        // including its padding, is scaled by zoomLevel.
        for(int index = 0; index < outline.size(); index++){
            PointF anchor = outline.get(index);
            Point offsetAnchor = new Point();
            if(anchor.x < centroid.x){
                offsetAnchor.x = (int)(anchor.x*ratio-0.5f)+paddingX;
            }else{
                offsetAnchor.x = (int)(anchor.x*ratio+1.91f)+paddingX;
            }

            if(anchor.y < centroid.y){
                offsetAnchor.y = (int)(anchor.y*ratio*zoomLevel-0.5f+paddingY*zoomLevel);
            }else{
                offsetAnchor.y = (int)(anchor.y*ratio*zoomLevel+1.91f+paddingY*zoomLevel);
            }
            // Outline point i is where line i meets line i+1, so the last one, where the last line
            // meets the first, moves to the front. Padded point k then sits between the lines of
            // edges k-1 and k, next to vertex k, which getEdgeMarkers and toPath rely on.
            if ( index == outline.size()-1) {
                paddedPoints.add(0,offsetAnchor);
            }else{
                paddedPoints.add(offsetAnchor);
            }
        }
    }

    /**
     * For n vertices this returns n perpendicular feet from the centroid: one on the line through
     * each vertex i and i+1, then one for the closing edge between the last vertex and vertex 0.
     * It needs at least one vertex. An edge is flagged true only when both end vertices have the
     * same non-zero depth; for example depths 2 and 2 give true, while 2 and 0 or 2 and 3 give
     * false.
     */
    public List<PointF> computeCornerPoints(){

        if(centroid == null){
            centroid = computeCentroid();
        }
        List<PointF> vertexPoints = new ArrayList<PointF>();
        cornerFlags.clear();
        for(int index = 0; index < vertices.size()-1; index++){
            PointF anchor = toPointF(vertices.get(index).getAnchor());
            PointF vertexOnLine = projectPoint(anchor, toPointF(vertices.get(index + 1).getAnchor()), centroid);
            if(vertices.get(index).getDepth()==0||vertices.get(index+1).getDepth()==0||vertices.get(index).getDepth()!=vertices.get(index+1).getDepth()){
                cornerFlags.add(false);
            }else{
                cornerFlags.add(true);
            }
            vertexPoints.add(vertexOnLine);
        }
        PointF anchor = toPointF(vertices.get(0).getAnchor());
        PointF vertexOnLine = projectPoint(anchor, toPointF(vertices.get(vertices.size()-1).getAnchor()), centroid);
        if(vertices.get(0).getDepth()==0||vertices.get(vertices.size()-1).getDepth()==0||vertices.get(0).getDepth()!=vertices.get(vertices.size()-1).getDepth()){
            cornerFlags.add(false);
        }else{
            cornerFlags.add(true);
        }

        vertexPoints.add(vertexOnLine);
        return vertexPoints;
    }

    /**
     * Unscaled and unshifted; getPaddedPoints feeds this into applyPadding.
     */
    public List<PointF> getOutline(float zoomLevel) {
        return computeOutline(1,1,0,0,zoomLevel);
    }

    /**
     * Each call rebuilds the centroid, corner points and corner flags, so vertex changes made
     * since the last call are picked up. Each outline point is where two consecutive moved edge
     * lines cross, so n vertices give n points. The offsets are subtracted before scaling.
     */
    public List<PointF> computeOutline(float scaleX, float scaleY,int xOffset,int yOffset,float zoomLevel) {

        centroid = computeCentroid();
        outline = computeCornerPoints();
        List<PointF> bound = outline;
        List<PointF> edgePoints = new ArrayList<PointF>();
        List<PointF> outlinePoints = new ArrayList<PointF>();
        List<LineEquation> lineEquations = new ArrayList<LineEquation>();
        for(int index = 0; index < bound.size(); index++) {
            addEdgeSegment(scaleX, xOffset, yOffset, zoomLevel, bound, edgePoints, lineEquations, index);
        }
        // close the polygon so the last edge is intersected with the first
        if(lineEquations.size()>0){
            lineEquations.add(lineEquations.get(0));
        }
        for(int index = 0; index < lineEquations.size()-1; index++) {
            addIntersectionPoint(scaleX, xOffset, yOffset, outlinePoints, lineEquations, index);
        }


        return outlinePoints;
    }

    /**
     * Vertical lines are checked first because their slope and intercept do not describe them, so
     * the anchor's x is used instead. A horizontal line gives y directly from its intercept.
     * Otherwise x = (b2-b1)/(m1-m2); for example y=x and y=-x+10 meet at (5,5). Two consecutive
     * lines with equal slopes would divide by zero here.
     */
    private void addIntersectionPoint( float scaleX, int xOffset, int yOffset,List<PointF> outlinePoints, List<LineEquation> lineEquations,int index) {
        LineEquation currentLine = lineEquations.get(index);
        LineEquation nextLine = lineEquations.get(index+1);

        float x,y;

        if(currentLine.getVertical()) {
            x = currentLine.getAnchor().x;
            y = (float)(x*nextLine.getSlope() + nextLine.getIntercept());
        } else if(nextLine.getVertical()) {
            x = nextLine.getAnchor().x;
            y = (float)(x*currentLine.getSlope() + currentLine.getIntercept());

        } else if(nextLine.getSlope() == 0) {
            y = (float)nextLine.getIntercept();
            x = (float)((y - currentLine.getIntercept())/currentLine.getSlope());

        } else if(currentLine.getSlope() == 0){
            y = (float)currentLine.getIntercept();
            x = (float)((y - nextLine.getIntercept())/nextLine.getSlope());

        }else{
            x = (float)(-1*(currentLine.getIntercept() - nextLine.getIntercept())/(currentLine.getSlope() - nextLine.getSlope()));
            y = (float)(x*currentLine.getSlope() + currentLine.getIntercept());
        }

        outlinePoints.add(new PointF((x-xOffset)*scaleX,(y-yOffset)*scaleX));
    }

    /**
     * Moves edge index's line by borderWidth along the ray from the centroid to its foot point: a
     * false corner flag moves it toward the centroid and a true one away. The foot is
     * perpendicular to the edge, so a move along that ray shifts the line parallel to itself by
     * exactly borderWidth. The moved point goes to outlinePoints, and a LineEquation through it
     * with the edge's slope goes to lineEquations.
     */
    private void addEdgeSegment(float scaleX, int xOffset, int yOffset, float zoomLevel,List<PointF> bound, List<PointF> outlinePoints,List<LineEquation> lineEquations,int index) {
        double cosAngle = directionCosine(centroid, bound.get(index));
        double footDistance = distance(centroid, bound.get(index));
        float x = centroid.x;
        if(cosAngle != 0) {
            if(!cornerFlags.get(index)){
                x = (float)((footDistance-borderWidth)*cosAngle) + centroid.x;
            }else{
                x = (float)((footDistance+borderWidth)*cosAngle) + centroid.x;
            }

        }
        // When cosAngle is 0, x stays at centroid.x and y is replaced below.
        float y = lineYAt(x, centroid, bound.get(index));

        // The foot lies almost straight above or below the centroid. If their x values differ by
        // at most 0.01, lineYAt returns foot.y minus centroid.y, so y > 0 means the foot has the
        // larger y. The move here is borderWidth divided by zoomLevel, so a border of 10 at zoom 2
        // moves it by 5.
        if(cosAngle == 0){
            if(y >0) {
                if(!cornerFlags.get(index)){

                    y = bound.get(index).y - borderWidth / zoomLevel;

                }else{

                    y = bound.get(index).y  + borderWidth / zoomLevel;
                }
            } else {
                if(!cornerFlags.get(index)){

                    y = bound.get(index).y  + borderWidth / zoomLevel;
                }else{

                    y = bound.get(index).y - borderWidth / zoomLevel;
                }
            }
        }
        outlinePoints.add(new PointF((x-xOffset)*scaleX,(y-yOffset)*scaleX));


        // The edge slope comes from the line through vertex index and its foot point, which both
        // lie on that edge. For example, vertex (100,100) and foot (200,300) give intercept
        // (30000-20000)/(-100) = -100 and slope (100+100)/100 = 2. When the vertex has x 0, the
        // foot is used for the slope instead.
        Point anchor = vertices.get(index).getAnchor();
        PointF point = bound.get(index);
        double intercept = 0;
        if ((anchor.x - point.x) != 0) {
            intercept = (anchor.x*point.y-point.x*anchor.y)/(anchor.x - point.x);
        }
        double slope;
        if(anchor.x!=0) {
            slope = (anchor.y-intercept)/(double)anchor.x;
        }else{
            slope = (point.y-intercept)/(double)point.x;
        }



        double movedIntercept;
        // Keeps the edge's slope but moves the intercept so the line passes through the moved
        // point.
        movedIntercept = y-x*slope;
        LineEquation lineEquation = new LineEquation();


        lineEquation.setSlope(slope);
        lineEquation.setIntercept(movedIntercept);
        lineEquation.setAnchor(new PointF(x,y));

        // Equal x means a vertical edge, for which addIntersectionPoint uses the anchor's x in
        // place of slope and intercept.
        if((anchor.x-point.x) == 0)
            lineEquation.setVertical(true);

        lineEquations.add(lineEquation);
    }

    public PointF toPointF(Point anchor){
        return new PointF(anchor);
    }

    /**
     * Cosine of the angle between the x axis and the vector from anchor1 to anchor2. The x
     * difference is rounded first, so any difference from -0.5 up to just under 0.5 gives exactly
     * 0, which addEdgeSegment treats as a vertical direction.
     */
    private double directionCosine(PointF anchor1, PointF anchor2){

        return Math.round(anchor2.x-anchor1.x)/(Math.sqrt((anchor2.x-anchor1.x)*(anchor2.x-anchor1.x)+(anchor2.y-anchor1.y)*(anchor2.y-anchor1.y)));
    }

    /**
     * Writes the line through one and two as b·x + a·y + c = 0 and solves it for y. Within 0.01 of
     * vertical it cannot be solved for y, so it returns -b, the y of two minus the y of one.
     */
    private float lineYAt(float x, PointF one, PointF two) {
        float ax = one.x;
        float ay = one.y;
        float bx = two.x;
        float by = two.y;
        float a = bx-ax;
        float b = ay-by;
        float c = ax*by-bx*ay;
        if (Math.abs(a) > 0.01){
            return -(c/a) -(b/a)*x;
        }else{
            return -b;
        }


    }

    /**
     * Axis-aligned box around the padded points at the given zoom, seeded with the first point; it
     * needs a non-empty point list.
     */
    public Rect getBounds(float zoomLevel){
        if(centroid == null){
            centroid = computeCentroid();
        }
        List<Point> pathPoints = getPaddedPoints(zoomLevel);
        int left = pathPoints.get(0).x;
        int top = pathPoints.get(0).y;

        int right = left;
        int bottom = top;
        for(int index = 0; index < pathPoints.size(); index++) {
            int anchorX = pathPoints.get(index).x;
            int anchorY = pathPoints.get(index).y;
            if(right < anchorX) {
                right = anchorX;
            }
            if(bottom < anchorY) {
                bottom = anchorY;
            }
            if(left > anchorX) {
                left = anchorX;
            }
            if(top > anchorY) {
                top = anchorY;
            }
        }
        return new Rect(left,top,right,bottom);
    }

    /**
     * A draggable edge found by getEdgeMarkers. center is the edge's midpoint; axis 0 carries the
     * shared tag in xTag and axis 1 in yTag. findSnapBounds writes the allowed movement range into
     * minX and maxX for both axes.
     */
    public class EdgeMarker {

        private int yTag = 0;
        private int xTag = 0;
        private int axis = 0;
        /**
         * The bounds start at opposite ends of the ±3060 range until findSnapBounds sets them.
         */
        int maxX=-3060, minX = 3060;
        private int pairIndex = -1;
        private Point center = new Point();

        public int getYTag() {
            return yTag;
        }

        public void setYTag(int yTag) {
            this.yTag = yTag;
        }

        public int getXTag() {
            return xTag;
        }

        public void setXTag(int xTag) {
            this.xTag = xTag;
        }

        public Point getCenter(){
            return center;
        }

        public int getAxis() {
            return axis;
        }

        public void setAxis(int axis) {
            this.axis = axis;
        }

        public int getPairIndex() {
            return pairIndex;
        }

        public void setPairIndex(int pairIndex) {
            this.pairIndex = pairIndex;
        }
       int minY = 3060, maxY = -3060;
        public int getMaxX() {
            return maxX;
        }

        public void setMaxX(int maxX) {
            this.maxX = maxX;
        }

        public int getMinX() {
            return minX;
        }

        public void setMinX(int minX) {
            this.minX = minX;
        }

        public int getMinY() {
            return minY;
        }

        public void setMinY(int minY) {
            this.minY = minY;
        }

        public int getMaxY() {
            return maxY;
        }

        public void setMaxY(int maxY) {
            this.maxY = maxY;
        }
    }

    /**
     * Walks each edge from vertex i to the next, wrapping from the last vertex to vertex 0. When
     * both ends share the same positive offsetY, an axis-0 marker is added; when they share the
     * same positive offsetX, an axis-1 marker is added, so one edge can give two. For example,
     * vertices 2 and 3 both with offsetY 5 give an axis-0 marker with xTag 5 at the truncated
     * midpoint of padded points 2 and 3. Padded points are taken at zoom 1.
     */
    public List<EdgeMarker> getEdgeMarkers() {
        List<EdgeMarker> markers = new ArrayList<EdgeMarker>();
        List<Point> pathPoints = getPaddedPoints(1);
        for(int index = 0; index < vertices.size(); index++) {
            if(index == vertices.size() -1) {
                if(vertices.get(index).getOffsetY() > 0 && vertices.get(index).getOffsetY() == vertices.get(0).getOffsetY()) {
                    EdgeMarker edgeMarker = new EdgeMarker();
                    edgeMarker.getCenter().x = (pathPoints.get(index).x + pathPoints.get(0).x)/2;
                    edgeMarker.getCenter().y = (pathPoints.get(index).y + pathPoints.get(0).y)/2;
                    edgeMarker.setXTag(vertices.get(index).getOffsetY());
                    edgeMarker.setAxis(0);
                    markers.add(edgeMarker);
                }
                if(vertices.get(index).getOffsetX() > 0 && vertices.get(index).getOffsetX() == vertices.get(0).getOffsetX()) {
                    EdgeMarker edgeMarker = new EdgeMarker();
                    edgeMarker.getCenter().x = (pathPoints.get(index).x + pathPoints.get(0).x)/2;
                    edgeMarker.getCenter().y = (pathPoints.get(index).y + pathPoints.get(0).y)/2;
                    edgeMarker.setYTag(vertices.get(index).getOffsetX());
                    edgeMarker.setAxis(1);
                    markers.add(edgeMarker);
                }
            } else {
                if(vertices.get(index).getOffsetY() > 0 && vertices.get(index).getOffsetY() == vertices.get(index+1).getOffsetY()) {
                    EdgeMarker edgeMarker = new EdgeMarker();
                    edgeMarker.getCenter().x = (pathPoints.get(index).x + pathPoints.get(index+1).x)/2;
                    edgeMarker.getCenter().y = (pathPoints.get(index).y + pathPoints.get(index+1).y)/2;
                    edgeMarker.setXTag(vertices.get(index).getOffsetY());
                    edgeMarker.setAxis(0);
                    markers.add(edgeMarker);
                }
                if(vertices.get(index).getOffsetX() > 0 && vertices.get(index).getOffsetX() == vertices.get(index+1).getOffsetX()) {
                    EdgeMarker edgeMarker = new EdgeMarker();
                    edgeMarker.getCenter().x = (pathPoints.get(index).x + pathPoints.get(index+1).x)/2;
                    edgeMarker.getCenter().y = (pathPoints.get(index).y + pathPoints.get(index+1).y)/2;
                    edgeMarker.setYTag(vertices.get(index).getOffsetX());
                    edgeMarker.setAxis(1);
                    markers.add(edgeMarker);
                }
            }
        }
        return markers;
    }

    /**
     * Returns null for fewer than 3 points. A locked vertex uses the next point as the curve end.
     * If the last vertex is locked, index+1 is out of range.
     */
    public Path toPath(float scaleX, float scaleY, int leftOffset, int topOffset,float zoomLevel) {
        Path path = new Path();
        List<Point> pathPoints = getPaddedPoints(zoomLevel);
        if(pathPoints.size() < 3) {
            return null;
        }
        // Each padded point is shifted by the offsets, scaled and rounded half up; padded point k
        // pairs with vertex k for the locked test.
        for(int index = 0; index < pathPoints.size(); index++) {
            int x = (int)((pathPoints.get(index).x-leftOffset) * scaleX+0.5f);
            int y = (int)((pathPoints.get(index).y-topOffset) * scaleY+0.5f);
            if(index == 0) {
                path.moveTo(x, y);
            } else if(vertices.get(index).isLocked()){
                // a locked vertex is the control point of a curve ending at the next point
                path.quadTo(x, y, (int)((pathPoints.get(index+1).x-leftOffset) * scaleX+0.5f),(int)((pathPoints.get(index+1).y-topOffset) * scaleY+0.5f));
                index++;
            }else{
                path.lineTo(x, y);
            }
        }
        // Closing adds the segment back to the first point.
        path.close();
        return path;
    }



    /**
     * Shoelace formula: area is half the sum of cross products of consecutive vertices, and each
     * centroid coordinate is the cross-weighted sum divided by 6·area. For the square
     * (0,0),(10,0),(10,10),(0,10) the area is 100 and both sums are 3000, giving (5,5). Reversing
     * the winding flips the sign of both sums and the area, so the result does not change.
     */
    public PointF computeCentroid(){

        int numPoints = vertices.size(), i, j;

        // An extra slot holds a copy of the first vertex, so the loops can use i+1 without
        // wrapping.
        PointF[]points=new PointF[numPoints+1];
        for(i=0;i<numPoints;i++){
            float px=vertices.get(i).getAnchor().x;
            float py=vertices.get(i).getAnchor().y;
            points[i]=new PointF(px,py);
        }
        points[numPoints]=new PointF();
        points[numPoints].x = points[0].x;
        points[numPoints].y = points[0].y;

        float area = 0;
        for(i=0;i<numPoints;i++)
        {
            j = (i + 1);
            area += crossAt(i, j,points);
        }
        area /= 2.0f;

        // compute centroid
        float cx, cy;
        double cross;
        cx = cy = .0f;
        for(i=0;i<numPoints;i++)
        {
            j = (i + 1);
            cross = crossAt(i, j,points);
            cx += (points[i].x + points[j].x) * cross;
            cy += (points[i].y + points[j].y) * cross;
        }
        cx /= area * 6.0f;
        cy /= area * 6.0f;

        // Rounded to whole units. With no vertices the division is 0/0, and Math.round of NaN
        // yields 0, so the centroid is (0,0).
        cx = Math.round(cx);
        cy = Math.round(cy);
        return new PointF(cx,cy);
    }
    /**
     * The z component of the cross product of points i and j, each taken as a vector from the
     * origin.
     */
    public double crossAt(int i, int j,PointF[] points) {
        return points[i].x * points[j].y - points[j].x * points[i].y;
    }
    private double distance(PointF anchor1, PointF anchor2){
        return Math.sqrt((anchor2.x-anchor1.x)*(anchor2.x-anchor1.x)+(anchor2.y-anchor1.y)*(anchor2.y-anchor1.y));
    }

    /**
     * Returns the foot of the perpendicular from orth to the infinite line through one and two.
     */
    public PointF projectPoint(PointF one, PointF two, PointF orth){
        float x1 = one.x;
        float y1 = one.y;
        float x2 = two.x;
        float y2 = two.y;
        float x3 = orth.x;
        float y3 = orth.y;
        return projectOntoLine(x3, y3, x1, y1, x2, y2);
    }
    /**
     * u is the position along the line, 0 at the first point and 1 at the second, and it may fall
     * outside that range. For example, line (0,0)-(10,0) and point (3,5) give u 0.3 and foot
     * (3,0). dAB is the squared distance between the two points, so they must differ.
     */
    private PointF projectOntoLine(float x3, float y3, float x1, float y1, float x2, float y2) {

        float px = x1-x2;
        float py = y1-y2;

        float dAB = px*px + py*py;

        float u = ((x3 - x1) * (x2 - x1) + (y3 - y1) * (y2 - y1)) / dAB;

        float x = x1 + u * (x2 - x1);
        float y = y1 + u * (y2 - y1);
        return new PointF(x,y);
    }

    /**
     * Axis 0 shifts the x of every vertex whose offsetY equals tag, and axis 1 shifts the y of
     * every vertex whose offsetX equals tag. Tags of 0 or below move nothing. Anchors change in
     * place, and the outline reflects them from the next computeOutline call.
     */
    public void moveEdge(int tag, int axis, int offset) {
        for(TransformInfo vertex : vertices) {
            if(axis == 0) {
                if(vertex.getOffsetY() == tag && tag > 0) {
                    vertex.getAnchorPoint().x += offset;
                }
            }
            if(axis == 1) {
                if(vertex.getOffsetX() == tag && tag > 0) {
                    vertex.getAnchorPoint().y += offset;
                }
            }
        }
    }
    /**
     * For each vertex in the tag group, it uses the neighbour outside the group: the previous
     * vertex when the next one shares the tag, otherwise the next. A neighbour at or beyond the
     * vertex's coordinate (x for axis 0, y for axis 1) gives neighbour − 200 − vertex, and the
     * smallest such value is kept in minX. A neighbour below it gives neighbour + 200 − vertex,
     * and the largest is kept in maxX. For example, vertex x 1000 and neighbour x 1500 give 300.
     */
    public EdgeMarker findSnapBounds(int tag, int axis, EdgeMarker marker) {
        int minX = 3060;
        int maxX = -3060;
        for(int i = 0; i < vertices.size(); i++) {

            TransformInfo vertex = vertices.get(i);
            TransformInfo nextVertex = null;
            TransformInfo previousVertex = null;
            if(i == vertices.size()-1) {
                nextVertex = vertices.get(0);
            } else {
                nextVertex = vertices.get(i+1);
            }
            if(i==0) {
                previousVertex = vertices.get(vertices.size()-1);
            } else {
                previousVertex = vertices.get(i-1);
            }

            if(axis == 0) {
                if(vertex.getOffsetY() == tag && tag > 0) {

                    if(nextVertex.getOffsetY() == tag) {
                        if(previousVertex.getAnchorPoint().x >= vertex.getAnchorPoint().x) {
                            int snap = (previousVertex.getAnchorPoint().x-snapDistance)-vertex.getAnchorPoint().x;
                            if(snap < minX) {
                                minX = snap;
                            }
                        } else {
                            int snap = (previousVertex.getAnchorPoint().x+snapDistance)-vertex.getAnchorPoint().x;
                            if(snap > maxX) {
                                maxX = snap;
                            }
                        }
                    } else {
                        if(nextVertex.getAnchorPoint().x >= vertex.getAnchorPoint().x) {
                            int snap = (nextVertex.getAnchorPoint().x-snapDistance)-vertex.getAnchorPoint().x;
                            if(snap < minX) {
                                minX = snap;
                            }
                        } else {
                            int snap = (nextVertex.getAnchorPoint().x+snapDistance)-vertex.getAnchorPoint().x;
                            if(snap > maxX) {
                                maxX = snap;
                            }
                        }
                    }

                }
            }
            if(axis == 1) {
                if(vertex.getOffsetX() == tag && tag > 0) {

                    if(tag == nextVertex.getOffsetX()) {
                        if(previousVertex.getAnchorPoint().y < vertex.getAnchorPoint().y) {
                            int snap = (previousVertex.getAnchorPoint().y+snapDistance)-vertex.getAnchorPoint().y;
                            if(snap > maxX) {
                                maxX = snap;
                            }
                        } else {
                            int snap = (previousVertex.getAnchorPoint().y-snapDistance)-vertex.getAnchorPoint().y;
                            if(snap < minX) {
                                minX = snap;
                            }
                        }
                    } else {
                        if(nextVertex.getAnchorPoint().y < vertex.getAnchorPoint().y) {
                            int snap = (nextVertex.getAnchorPoint().y+snapDistance)-vertex.getAnchorPoint().y;
                            if(snap > maxX) {
                                maxX = snap;
                            }
                        } else {
                            int snap = (nextVertex.getAnchorPoint().y-snapDistance)-vertex.getAnchorPoint().y;
                            if(snap < minX) {
                                minX = snap;
                            }
                        }
                    }

                }
            }

        }

        // Widened by padding and the whole-number part of borderWidth; with no matching vertices,
        // minX is still 3060 and maxX -3060 at this point. For example, minX 300 with padding 30
        // and border 10 gives 260.
        marker.setMinX(minX-padding-(int)borderWidth);
        marker.setMaxX(maxX+padding+(int)borderWidth);


        return marker;
    }


    /**
     * CollageParser sets this from each item's frame, mask and corner values.
     */
    private boolean selected = false;

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public boolean getSelected(){
        return selected;
    }

}
