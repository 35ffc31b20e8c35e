// Plain stand-in for Forge 47 (see README): an action a tool can perform.
package net.minecraftforge.common;

public class ToolAction {
}
