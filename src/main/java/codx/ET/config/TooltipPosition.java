package codx.ET.config;

/**
 * The named positions around the crosshair that the legacy tooltip_position key chose from.
 */
public enum TooltipPosition {
    BOTTOM_RIGHT("bottom_right", TooltipConfig.TOOLTIP_OFFSET_DEFAULT_X, TooltipConfig.TOOLTIP_OFFSET_DEFAULT_Y),
    BOTTOM_LEFT("bottom_left", -112, TooltipConfig.TOOLTIP_OFFSET_DEFAULT_Y),
    TOP_LEFT("top_left", -112, -48);

    private final String id;
    private final int offsetX;
    private final int offsetY;

    TooltipPosition(String id, int offsetX, int offsetY) {
        this.id = id;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    // A null or unknown id gives the default position.
    public static TooltipPosition fromId(String id) {
        for (TooltipPosition position : values()) {
            if (position.id.equals(id)) {
                return position;
            }
        }
        return BOTTOM_RIGHT;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
