/*
 * Checks the fixed-point trig helpers against exact values. These cover the sign in each quadrant,
 * angles outside 0–360 that wrap around, atan2 in each quadrant and on the axes, integer square
 * roots and distances, angle normalization, and a rectangle test that is half-open on its far
 * edges.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The fixed-point trigonometry (sin and cos scaled by 1024, angles in degrees). */
public class FormsTrigMathTest {

    @Test
    public void sinAndCosFollowTheQuadrants() {
        assertEquals(512, TrigMath.sin(30));
        // Sine of 30 degrees is 0.5, and 0.5 × 1024 = 512. The 150, 210 and -30 cases mirror it
        // into the other quadrants with the expected signs.
        assertEquals(512, TrigMath.sin(150));
        assertEquals(-512, TrigMath.sin(210));
        assertEquals(-512, TrigMath.sin(-30));
        assertEquals(1024, TrigMath.sin(90));
        assertEquals(512, TrigMath.cos(60));
        assertEquals(-512, TrigMath.cos(120));
        assertEquals(-512, TrigMath.cos(240));
        assertEquals(512, TrigMath.cos(300));
        // 200 × 512 / 1024 = 100.
        assertEquals(100, TrigMath.sinScaled(30, 200));
        assertEquals(-100, TrigMath.cosScaled(120, 200));
        // 750 wraps to 750 − 720 = 30. -660 wraps to -660 + 720 = 60.
        assertEquals(512, TrigMath.sin(750));
        assertEquals(512, TrigMath.cos(-660));
    }

    @Test
    public void atan2GivesTheAngleOfEachQuadrant() {
        assertEquals(45, TrigMath.atan2(10, 10));
        // The first argument acts as x and the second as y: x = -10, y = 10 lies in the second
        // quadrant, at 135 degrees.
        assertEquals(135, TrigMath.atan2(-10, 10));
        assertEquals(225, TrigMath.atan2(-10, -10));
        assertEquals(315, TrigMath.atan2(10, -10));
        assertEquals(90, TrigMath.atan2(0, 5));
        assertEquals(270, TrigMath.atan2(0, -5));
    }

    @Test
    public void distanceAndSqrtAreIntegerRoots() {
        // dx = 3 and dy = 4 give √25 = 5.
        assertEquals(5, TrigMath.distance(1, 1, 4, 5));
        assertEquals(0, TrigMath.distance(3, 3, 3, 3));
        assertEquals(1, TrigMath.distance(3, 3, 3, 4));
        assertEquals(100, TrigMath.sqrt(10000));
        assertEquals(1, TrigMath.sqrt(1));
        // A negative input gives 0.
        assertEquals(0, TrigMath.sqrt(-4));
        assertEquals(7, TrigMath.abs(-7));
        assertEquals(350, TrigMath.normalizeAngle(-10));
        assertEquals(5, TrigMath.normalizeAngle(365));
    }

    @Test
    public void containsPointIncludesTopLeftOnly() {
        assertTrue(TrigMath.containsPoint(10, 20, 10, 20, 5, 5));
        assertTrue(TrigMath.containsPoint(14, 24, 10, 20, 5, 5));
        // The rectangle spans x from 10 up to but not including 15, and y from 20 up to but not
        // including 25. So x = 15 or y = 25 falls outside, while 14, 24 is inside.
        assertFalse(TrigMath.containsPoint(15, 22, 10, 20, 5, 5));
        assertFalse(TrigMath.containsPoint(12, 25, 10, 20, 5, 5));
    }
}
