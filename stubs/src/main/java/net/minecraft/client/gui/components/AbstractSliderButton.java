// Stand-in for Minecraft's AbstractSliderButton: a value in 0..1, set where it is clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    // Clamps to 0..1 and applies the value when it changed; the message is updated either way.
    protected void setValue(double value) {
        double previous = this.value;
        this.value = Math.max(0.0, Math.min(1.0, value));
        if (previous != this.value) {
            applyValue();
        }
        updateMessage();
    }

    // The handle runs from 4 pixels inside the left edge to 4 inside the right.
    @Override
    public void onClick(double mouseX) {
        setValue((mouseX - (getX() + 4)) / (getWidth() - 8));
    }
}
