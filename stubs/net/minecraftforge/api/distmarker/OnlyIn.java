// Plain stand-in for Forge 47 (see README): marks code that exists on one side only.
package net.minecraftforge.api.distmarker;

/**
 * Nothing is stripped here; Forge removes marked members on the other side.
 */
public @interface OnlyIn {
    Dist value();
}
