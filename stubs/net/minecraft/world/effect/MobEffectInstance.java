// Plain stand-in for Minecraft 1.20.1 (see README): a status effect given to an entity; it does nothing here.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        // Only the effect is kept; the game keeps every argument.
        this.effect = effect;
    }

    public MobEffect getEffect() {
        return effect;
    }
}
