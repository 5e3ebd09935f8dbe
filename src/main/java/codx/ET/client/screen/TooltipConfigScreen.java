/*
 * Builds a settings screen that edits tooltip offset, visible distance and scale with sliders,
 * toggles individual tooltip fields in a scrolling list, and draws a live preview box. Slider
 * values live in local fields and are written to the shared config only in onClose, while feature
 * toggles reach the config at once on click. The toggle list is a fixed pool of buttons sized to
 * the screen height. refreshFeatureButtons relabels that pool from a virtual row sequence in which
 * a category header row precedes each run of features sharing a category, so scrolling only shifts
 * the starting row index.
 */
package codx.ET.client.screen;

import codx.ET.config.TooltipConfig;
import codx.ET.config.TooltipFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TooltipConfigScreen extends Screen {
    private final Screen parent;
    private final TooltipConfig config;
    /**
     * These are working copies of the slider values, seeded from the config in the constructor and
     * saved back on close. Reset changes only these fields and the sliders, so Reset followed by
     * closing with Escape still saves the defaults.
     */
    private int offsetX;
    private int offsetY;
    private int maxDistance;
    private float scale;

    private IntSlider xSlider;
    private IntSlider ySlider;
    private IntSlider distanceSlider;
    private FloatSlider scaleSlider;

    // Feature toggle list with scrolling
    private final List<Button> featureButtons = new ArrayList<>();
    private Button scrollUpButton;
    private Button scrollDownButton;
    /**
     * This is the virtual row index shown in the top toggle slot. The scroll buttons move it only
     * while rows remain hidden on that side.
     */
    private int featureScrollOffset = 0;
    private int featureRowsVisible;
    private int featureListTop;

    // All features in declaration order; category headers are derived while iterating
    private static final List<TooltipFeature> ALL_TOGGLE_FEATURES = Arrays.asList(
        TooltipFeature.values()
    );

    public TooltipConfigScreen(Screen parent) {
        super(Component.literal("Enhanced Tooltips Settings"));
        this.parent = parent;
        this.config = TooltipConfig.get();
        this.offsetX = config.getTooltipOffsetX();
        this.offsetY = config.getTooltipOffsetY();
        this.maxDistance = config.getTooltipMaxDistance();
        this.scale = config.getTooltipScale();
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.width / 2;
        int top = 34;

        // Offsets may reach about one screen dimension either way, with a floor of 8 for tiny
        // screens; e.g. width 427 gives a range of -419..419.
        int maxOffsetX = Math.max(8, this.width - 8);
        int maxOffsetY = Math.max(8, this.height - 8);

        // Re-clamping on every init keeps a previously stored offset inside a range that may have
        // shrunk. The clamped value is what the slider starts from and what onClose saves.
        this.offsetX = clamp(this.offsetX, -maxOffsetX, maxOffsetX);
        this.offsetY = clamp(this.offsetY, -maxOffsetY, maxOffsetY);

        this.xSlider = addRenderableWidget(new IntSlider(
            centerX - 100, top, 200, "Offset X",
            -maxOffsetX, maxOffsetX, this.offsetX,
            value -> this.offsetX = value
        ));

        this.ySlider = addRenderableWidget(new IntSlider(
            centerX - 100, top + 28, 200, "Offset Y",
            -maxOffsetY, maxOffsetY, this.offsetY,
            value -> this.offsetY = value
        ));

        this.distanceSlider = addRenderableWidget(new IntSlider(
            centerX - 100, top + 56, 200, "Visible Distance",
            TooltipConfig.TOOLTIP_DISTANCE_MIN, TooltipConfig.TOOLTIP_DISTANCE_MAX, this.maxDistance,
            value -> this.maxDistance = value
        ));

        this.scaleSlider = addRenderableWidget(new FloatSlider(
            centerX - 100, top + 84, 200, "Tooltip Scale",
            TooltipConfig.TOOLTIP_SCALE_MIN, TooltipConfig.TOOLTIP_SCALE_MAX, this.scale,
            value -> this.scale = value
        ));

        // The fields are set before the sliders because setFromIntValue and setFromFloatValue fire
        // applyValue, which writes the slider-derived value back into these same fields and
        // refreshes the labels.
        addRenderableWidget(Button.builder(Component.literal("Reset"), button -> {
            this.offsetX = TooltipConfig.TOOLTIP_OFFSET_DEFAULT_X;
            this.offsetY = TooltipConfig.TOOLTIP_OFFSET_DEFAULT_Y;
            this.maxDistance = TooltipConfig.TOOLTIP_DISTANCE_DEFAULT;
            this.scale = TooltipConfig.TOOLTIP_SCALE_DEFAULT;
            this.xSlider.setFromIntValue(this.offsetX);
            this.ySlider.setFromIntValue(this.offsetY);
            this.distanceSlider.setFromIntValue(this.maxDistance);
            this.scaleSlider.setFromFloatValue(this.scale);
        }).bounds(centerX - 100, top + 112, 98, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
            .bounds(centerX + 2, top + 112, 98, 20)
            .build());

        // Feature toggle list with scrolling
        this.featureListTop = top + 140;
        int featureListBottom = this.height - 8;
        int featureListHeight = featureListBottom - this.featureListTop;
        // Rows are 22 pixels apart (a 20-pixel button plus a 2-pixel gap). At least 3 slots are
        // made even if they run past the bottom edge; e.g. height 240 gives top 174 and bottom
        // 232, and 58 / 22 = 2 is raised to 3.
        this.featureRowsVisible = Math.max(3, featureListHeight / 22);

        // Scroll buttons
        this.scrollUpButton = addRenderableWidget(Button.builder(
            Component.literal("▲"),
            button -> {
                if (this.featureScrollOffset > 0) {
                    this.featureScrollOffset--;
                    refreshFeatureButtons();
                }
            }
        ).bounds(centerX + 104, this.featureListTop, 20, 20).build());

        this.scrollDownButton = addRenderableWidget(Button.builder(
            Component.literal("▼"),
            button -> {
                // Scrolling down is allowed only while the last visible slot is short of the final
                // row, so the list never scrolls past its end.
                if (this.featureScrollOffset + this.featureRowsVisible < getTotalDisplayRows()) {
                    this.featureScrollOffset++;
                    refreshFeatureButtons();
                }
            }
        ).bounds(centerX + 104, this.featureListTop + 22, 20, 20).build());

        // Create visible feature buttons
        this.featureButtons.clear();
        for (int i = 0; i < this.featureRowsVisible; i++) {
            // Each button is bound to a slot, not to a feature, so the feature it toggles depends
            // on the scroll offset at the moment of the click.
            final int slotIndex = i;
            Button button = addRenderableWidget(Button.builder(
                Component.literal(""),
                b -> toggleFeatureAtSlot(slotIndex)
            ).bounds(centerX - 100, this.featureListTop + i * 22, 200, 20).build());
            this.featureButtons.add(button);
        }

        refreshFeatureButtons();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);

        graphics.centeredText(this.font, this.title, this.width / 2, 20, 0xFFFFFFFF);
        graphics.centeredText(this.font, Component.literal("Tooltip Fields"), this.width / 2, this.featureListTop - 10, 0xFFA0A0A0);

        drawTooltipPreview(graphics);
    }

    @Override
    public void onClose() {
        this.config.setTooltipOffsets(this.offsetX, this.offsetY);
        this.config.setTooltipMaxDistance(this.maxDistance);
        this.config.setTooltipScale(this.scale);
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return true;
    }

    /**
     * The sample lines describe a sheep, one line per enabled mob feature, so toggles show up at
     * once. The name line is always present, so the box is never empty.
     */
    private void drawTooltipPreview(GuiGraphicsExtractor graphics) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.literal("Sheep"));

        if (this.config.isEnabled(TooltipFeature.MOB_HEALTH)) {
            lines.add(Component.literal("Health: 8.0 / 8.0"));
        }
        if (this.config.isEnabled(TooltipFeature.MOB_LOOT_PREVIEW)) {
            lines.add(Component.literal("Drops: 1-2 wool + mutton"));
        }
        if (this.config.isEnabled(TooltipFeature.MOB_SPAWN_CONDITIONS)) {
            lines.add(Component.literal("Spawn: Light 9, biome/time dependent"));
        }
        if (this.config.isEnabled(TooltipFeature.MOB_TAMING)) {
            lines.add(Component.literal("Taming: Not tameable"));
        }
        if (this.config.isEnabled(TooltipFeature.MOB_ANGER)) {
            lines.add(Component.literal("Aggro: Calm"));
        }

        // Mirror tooltip scaling by rendering the preview in a scaled pose
        // anchored at the reference point's current offset.
        // Sizes are measured unscaled. The pose scale below enlarges them, and the scaled copies
        // are used only for clamping.
        int maxTextWidth = 0;
        for (Component line : lines) {
            maxTextWidth = Math.max(maxTextWidth, this.font.width(line.getString()));
        }

        int padding = 3;
        int baseBoxWidth = maxTextWidth + padding * 2;
        int baseBoxHeight = lines.size() * this.font.lineHeight + padding * 2;

        // Scaled box dimensions used for on-screen clamping — the tooltip's
        // actual rendered footprint after the system scales it.
        int boxWidth = (int) Math.ceil(baseBoxWidth * this.scale);
        int boxHeight = (int) Math.ceil(baseBoxHeight * this.scale);

        int referenceSize = 8;
        int referenceX = graphics.guiWidth() / 2;
        int referenceY = graphics.guiHeight() / 2;

        graphics.horizontalLine(referenceX - referenceSize / 2, referenceX + referenceSize / 2, referenceY, 0x80FFFFFF);
        graphics.verticalLine(referenceX, referenceY - referenceSize / 2, referenceY + referenceSize / 2, 0x80FFFFFF);

        // Clamping uses the scaled size; e.g. at scale 2 a base width of 100 counts as 200, so on
        // a 427-wide screen drawX can be at most 427 - 200 - 4 = 223. The left and top checks run
        // last, so a box larger than the screen sticks to the top-left margin.
        int drawX = referenceX + this.offsetX;
        int drawY = referenceY + this.offsetY;

        // Keep 4 pixels of margin to the screen edge for scaling overflow and borders
        int edgeMargin = 4;

        if (drawX + boxWidth > graphics.guiWidth() - edgeMargin) {
            drawX = graphics.guiWidth() - boxWidth - edgeMargin;
        }
        if (drawX < edgeMargin) {
            drawX = edgeMargin;
        }
        if (drawY + boxHeight > graphics.guiHeight() - edgeMargin) {
            drawY = graphics.guiHeight() - boxHeight - edgeMargin;
        }
        if (drawY < edgeMargin) {
            drawY = edgeMargin;
        }

        int backgroundColor = 0xF0100010;
        int borderStart = 0x505000FF;
        int borderEnd = 0x5028007F;

        // Translating before scaling anchors the box's unscaled coordinates at the clamped corner,
        // and they grow by the scale factor from there.
        graphics.pose().pushMatrix();
        graphics.pose().translate(drawX, drawY);
        graphics.pose().scale(this.scale, this.scale);

        // These five fills draw the background plus a one-pixel bleed beyond each side, which
        // leaves the outer corners cut. The four fills after them draw a one-pixel frame inside
        // the box, with the top and left edges in one color and the bottom and right edges in the
        // other.
        graphics.fill(0, -1, baseBoxWidth, 0, backgroundColor);
        graphics.fill(0, baseBoxHeight, baseBoxWidth, baseBoxHeight + 1, backgroundColor);
        graphics.fill(0, 0, baseBoxWidth, baseBoxHeight, backgroundColor);
        graphics.fill(-1, 0, 0, baseBoxHeight, backgroundColor);
        graphics.fill(baseBoxWidth, 0, baseBoxWidth + 1, baseBoxHeight, backgroundColor);

        graphics.fill(0, 0, baseBoxWidth, 1, borderStart);
        graphics.fill(0, baseBoxHeight - 1, baseBoxWidth, baseBoxHeight, borderEnd);
        graphics.fill(0, 1, 1, baseBoxHeight - 1, borderStart);
        graphics.fill(baseBoxWidth - 1, 1, baseBoxWidth, baseBoxHeight - 1, borderEnd);

        // Text starts at the padding inset and advances by the font's line height, matching the
        // height used for baseBoxHeight.
        int textY = padding;
        for (Component line : lines) {
            graphics.text(this.font, line, padding, textY, 0xFFFFFFFF, true);
            textY += this.font.lineHeight;
        }
        graphics.pose().popMatrix();
    }


    private Component toggleText(TooltipFeature feature) {
        boolean enabled = this.config.isEnabled(feature);
        return Component.literal(feature.displayName() + ": " + (enabled ? "ON" : "OFF"));
    }

    /**
     * A null feature means a header row or an index past the end, and such clicks do nothing.
     */
    private void toggleFeatureAtSlot(int slotIndex) {
        int displayIndex = this.featureScrollOffset + slotIndex;
        TooltipFeature feature = getFeatureAtDisplayIndex(displayIndex);
        if (feature != null) {
            this.config.toggle(feature);
            refreshFeatureButtons();
        }
    }

    /**
     * This walks the same virtual rows as getTotalDisplayRows and getDisplayTextAtIndex, where
     * each category change inserts a header before its feature. E.g. categories A, A, B give the
     * rows header A, f1, f2, header B, f3, so index 3 returns null and index 4 returns f3.
     */
    private TooltipFeature getFeatureAtDisplayIndex(int displayIndex) {
        int currentDisplay = 0;
        String lastCategory = null;

        for (TooltipFeature feature : ALL_TOGGLE_FEATURES) {
            String category = feature.category();
            if (!category.equals(lastCategory)) {
                if (currentDisplay == displayIndex) {
                    return null; // It's a header, not a feature
                }
                currentDisplay++;
                lastCategory = category;
            }
            if (currentDisplay == displayIndex) {
                return feature;
            }
            currentDisplay++;
        }
        return null;
    }

    /**
     * The count is the number of features plus one header per category run; categories A, A, B
     * give 5.
     */
    private int getTotalDisplayRows() {
        int rows = 0;
        String lastCategory = null;

        for (TooltipFeature feature : ALL_TOGGLE_FEATURES) {
            String category = feature.category();
            if (!category.equals(lastCategory)) {
                rows++; // Count category header
                lastCategory = category;
            }
            rows++; // Count feature
        }
        return rows;
    }

    /**
     * This returns a decorated header label or the feature's ON/OFF label, and an empty string
     * past the end. refreshFeatureButtons relies on the leading marker to tell headers apart.
     */
    private String getDisplayTextAtIndex(int displayIndex) {
        int currentDisplay = 0;
        String lastCategory = null;

        for (TooltipFeature feature : ALL_TOGGLE_FEATURES) {
            String category = feature.category();
            if (!category.equals(lastCategory)) {
                if (currentDisplay == displayIndex) {
                    return "━━ " + formatCategory(category) + " ━━";
                }
                currentDisplay++;
                lastCategory = category;
            }
            if (currentDisplay == displayIndex) {
                return toggleText(feature).getString();
            }
            currentDisplay++;
        }
        return "";
    }

    /**
     * Underscores become spaces and the text is uppercased, e.g. "mob_info" becomes "MOB INFO".
     */
    private String formatCategory(String category) {
        return category.replace("_", " ").toUpperCase();
    }

    /**
     * Each pooled slot is relabeled from the current offset. Header rows stay visible but
     * inactive, and slots beyond the last row are hidden and inactive. This runs after every
     * scroll or toggle so the ON/OFF text matches the config.
     */
    private void refreshFeatureButtons() {
        int totalRows = getTotalDisplayRows();

        for (int i = 0; i < this.featureButtons.size(); i++) {
            int displayIndex = this.featureScrollOffset + i;
            Button button = this.featureButtons.get(i);

            if (displayIndex < totalRows) {
                String text = getDisplayTextAtIndex(displayIndex);
                button.visible = true;
                button.active = !text.startsWith("━━");
                button.setMessage(Component.literal(text));
            } else {
                button.visible = false;
                button.active = false;
            }
        }

        // Update scroll button states
        this.scrollUpButton.active = this.featureScrollOffset > 0;
        this.scrollDownButton.active = this.featureScrollOffset + this.featureRowsVisible < getTotalDisplayRows();
    }

    /**
     * If min is greater than max, the result is min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The slider maps an integer range onto the base slider's 0..1 value. Every applyValue reports
     * the rounded integer through the callback and relabels the slider.
     */
    private static final class IntSlider extends AbstractSliderButton {
        private final String label;
        private final int min;
        private final int max;
        private final IntConsumer onValueChanged;

        private IntSlider(int x, int y, int width, String label, int min, int max, int initialValue,
                          IntConsumer onValueChanged) {
            super(x, y, width, 20, Component.literal(""), toNormalized(initialValue, min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.onValueChanged = onValueChanged;
            updateMessage();
        }

        /**
         * A zero-width range maps to 0, which avoids dividing by zero.
         */
        private static double toNormalized(int value, int min, int max) {
            return (max == min) ? 0.0 : (value - min) / (double) (max - min);
        }

        /**
         * The value is rounded to the nearest integer; e.g. with range -419..419 and a normalized
         * value of 0.5, the result is -419 + round(419.0) = 0.
         */
        private int getCurrentValue() {
            return this.min + (int) Math.round(this.value * (this.max - this.min));
        }

        /**
         * applyValue is called explicitly after setValue so the callback and label follow a
         * programmatic change as well.
         */
        private void setFromIntValue(int value) {
            this.setValue(toNormalized(value, this.min, this.max));
            applyValue();
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal(this.label + ": " + getCurrentValue()));
        }

        @Override
        protected void applyValue() {
            this.onValueChanged.accept(getCurrentValue());
            updateMessage();
        }
    }

    /**
     * This is the float counterpart of IntSlider, with the same callback and relabel flow.
     */
    private static final class FloatSlider extends AbstractSliderButton {
        private final String label;
        private final float min;
        private final float max;
        private final Consumer<Float> onValueChanged;

        private FloatSlider(int x, int y, int width, String label, float min, float max, float initialValue,
                            Consumer<Float> onValueChanged) {
            super(x, y, width, 20, Component.literal(""), toNormalized(initialValue, min, max));
            this.label = label;
            this.min = min;
            this.max = max;
            this.onValueChanged = onValueChanged;
            updateMessage();
        }

        /**
         * It uses the same zero-width guard as the integer slider.
         */
        private static double toNormalized(float value, float min, float max) {
            return (max == min) ? 0.0 : (value - min) / (max - min);
        }

        /**
         * The value is not rounded, so the stored scale can be any float in range; only the label
         * shows two decimals.
         */
        private float getCurrentValue() {
            return this.min + (float) (this.value * (this.max - this.min));
        }

        private void setFromFloatValue(float value) {
            this.setValue(toNormalized(value, this.min, this.max));
            applyValue();
        }

        @Override
        protected void updateMessage() {
            // Locale.ROOT keeps a dot as the decimal separator whatever the system locale is.
            this.setMessage(Component.literal(this.label + ": " + String.format(Locale.ROOT, "%.2f", getCurrentValue())));
        }

        @Override
        protected void applyValue() {
            this.onValueChanged.accept(getCurrentValue());
            updateMessage();
        }
    }
}
