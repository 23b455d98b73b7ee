/*
 * Static helpers for points, angles in degrees and arcs on a circle. Arcs can be laid end to end
 * around a circle and measured by the chord they span.
 */
package com.garvalor.utils;

import android.graphics.PointF;

public class GeometryUtils {

    public static float INVERSE_GOLDEN_RATIO = 0.618f;

    private GeometryUtils() {
    }

    /**
     * Example: (1, 0) gives atan2(0, -1) = 180 degrees. (0, -1) gives -90, which adding 360 and
     * taking the remainder turns into 270.
     */
    public static double angleOfPoint(float x, float y) {
        /*
         * Angle in degrees of the point with the x axis mirrored, normalized to the range [0, 360).
         */
        return (Math.toDegrees(Math.atan2(y, -x)) + 360) % 360;
    }

    public static double angleOfPoint(PointF point) {
        return angleOfPoint(point.x, point.y);
    }

    public static double distanceOfPointFromOrigin(PointF point) {
        return distanceBetweenPoints(point, new PointF(0f, 0f));
    }

    public static double distanceBetweenPoints(PointF point1, PointF point2) {
        return Math.sqrt(Math.pow(point1.x - point2.x, 2.0) + Math.pow(point1.y - point2.y, 2.0));
    }

    /**
     * The same value is added to both coordinates, so the centre always lies on the diagonal at
     * (c, c). Angle 0 points along +x and angles grow toward +y. Example: radius 10, angle 90 and
     * centre 50 give about (50, 60).
     */
    public static PointF pointOfAngleOnCircle(float radius, double angle, float centerXandY) {
        double angleInRadians = Math.toRadians(angle);
        float pointX = (float)(radius * Math.cos(angleInRadians));
        float pointY = (float)(radius * Math.sin(angleInRadians));
        return new PointF(centerXandY + pointX, centerXandY + pointY);
    }

    /**
     * Measures the chord from angle 0 to the arc's length, capped at 180 degrees, so the result
     * never exceeds the diameter; the arc's start is ignored. Example: with radius 10, length 90
     * gives sqrt(200) ≈ 14.14, and any length of 180 or more gives 20.
     */
    public static double calcMaxHorizontalDistanceInArc(Arc arc, float radius) {
        PointF point1 = GeometryUtils.pointOfAngleOnCircle(radius, 0, 0f);
        PointF point2 = GeometryUtils.pointOfAngleOnCircle(radius, Math.min(arc.getLengthDegrees(), 180f), 0f);
        return GeometryUtils.distanceBetweenPoints(point1, point2);
    }

    /**
     * Converts a fraction of a full turn, so 0.25 gives 90.
     */
    public static double ratioToDegrees(double ratio) {
        return 360 * ratio;
    }

    public static class Arc {
        float startDegrees;
        float lengthDegrees;

        public Arc(float startDegrees, float lengthDegrees) {
            this.startDegrees = startDegrees;
            this.lengthDegrees = lengthDegrees;
        }

        public float getStartDegrees() {
            return startDegrees;
        }

        public float getLengthDegrees() {
            return lengthDegrees;
        }

        public float getEndDegrees() {
            return startDegrees + lengthDegrees;
        }

        public static Arc zeroArc() {
            return new Arc(0, 0);
        }

        /**
         * The new arc starts where this one ends, so repeated calls tile arcs end to end; the
         * double length is narrowed to float.
         */
        public Arc adjacentArcOfLength(double length) {
            return new Arc(getEndDegrees(), (float)length);
        }

        @Override
        public String toString() {
            return "Arc{" +
                "startDegrees=" + startDegrees +
                ", lengthDegrees=" + lengthDegrees +
                '}';
        }
    }
}
