/*
 * Fixed int constants, one per seek arc setting: colours, widths, angles, direction, progress
 * range, rounded edges, style, thumb and touch behaviour. The class is final and holds only static
 * fields. Callers read the values directly, and none of them is computed.
 */
package widget.seekarc;

public final class SeekArcAttrs {
    public static final int arcColor = 2130968620;
    public static final int arcWidth = 2130968621;
    public static final int clockwise = 2130968713;
    public static final int enabled = 2130968782;
    public static final int max = 2130968968;
    public static final int progress = 2130968998;
    public static final int progressColor = 2130969001;
    public static final int progressWidth = 2130969002;
    public static final int rotation = 2130969028;
    public static final int roundEdges = 2130969029;
    public static final int seekArcStyle = 2130969037;
    public static final int startAngle = 2130969058;
    public static final int sweepAngle = 2130969075;
    public static final int thumb = 2130969135;
    public static final int thumbOffset = 2130969136;
    public static final int touchInside = 2130969162;
}
