package widget.seekarc;

/**
 * Fixed int constants named for the seek arc's default blue and gray colours.
 */
public final class SeekArcColors {
    public static final int default_blue_light = 2131099707;
    public static final int progress_gray = 2131099785;
    public static final int progress_gray_dark = 2131099786;
}
