// Plain stand-in for Minecraft 1.20.1 (see README): named values kept on an item stack; a missing one reads 0 or "".
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128350_(String key, float value) {
        tags.put(key, value);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public float m_128457_(String key) {
        return tags.get(key) instanceof Number number ? number.floatValue() : 0f;
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Number number ? number.longValue() : 0L;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String text ? text : "";
    }

    /**
     * A missing key gives null here; the game's read of it fails with an exception instead.
     */
    public UUID m_128342_(String key) {
        return (UUID) tags.get(key);
    }
}
