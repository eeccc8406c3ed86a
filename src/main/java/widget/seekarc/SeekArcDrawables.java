package widget.seekarc;

/**
 * Fixed int constants named for the seek arc thumb images in the disabled, focused, normal and
 * pressed states, plus a selector.
 */
public final class SeekArcDrawables {
    public static final int scrubber_control_disabled_holo = 2131231071;

    public static final int scrubber_control_focused_holo = 2131231072;

    public static final int scrubber_control_normal_holo = 2131231073;

    public static final int scrubber_control_pressed_holo = 2131231074;

    public static final int seek_arc_control_selector = 2131231076;
}
