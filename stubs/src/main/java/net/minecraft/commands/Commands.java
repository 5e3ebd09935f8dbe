// Stand-in for Minecraft's Commands: only which kind of server the commands are built for.
package net.minecraft.commands;

public class Commands {
    public enum CommandSelection {
        INTEGRATED
    }
}
