/*
 * Holds the translation keys used by the mod, all prefixed item.teleporttag. The method t turns
 * one key into a plain String by building Component.m_237115_ from it and calling getString.
 * Callers pass these constants instead of literal strings, so each key string is written in one
 * place. An entry in a language file must match the string value exactly.
 */
package org.midetec.teleporttag.helper;

import net.minecraft.network.chat.Component;

public class I18n {
    /**
     * Constant names do not always match the key text. A language file is matched against the
     * string value, never the field name.
     */
    public static final String BLANK_TAG = "item.teleporttag.blank_tag";
    public static final String NETHER_TAG = "item.teleporttag.nether_tag";
    public static final String BACKHAUL_TAG = "item.teleporttag.backhaul_tag";
    public static final String END_TAG = "item.teleporttag.end_tag";
    /**
     * TELEPORT_TAG and TELEPORTTAG differ only by an underscore and point at different keys.
     * TELEPORTTAG holds the same string that TeleportTag uses for the creative tab title.
     */
    public static final String TELEPORT_TAG = "item.teleporttag.teleport_tag";
    public static final String TELEPORTTAG = "item.teleporttag.teleporttag";
    public static final String DIMENSION_NOT_ENABLED = "item.teleporttag.dimension_not_enabled";
    /**
     * Here the name and the value differ: DIMENSION_NOT_SUPPORT maps to dimension_not_supported.
     * Likewise TELEPORT_FAILED, CONFIRM_TO_BIND, MAX_20_CHAR_NAME and CAN_NOT_FIND_DEATH_LOCATION
     * end in teleport_fail, confirm_bind, max_20_char_tag_name and can_not_find_dead_location.
     */
    public static final String DIMENSION_NOT_SUPPORT = "item.teleporttag.dimension_not_supported";
    public static final String THE_TAG_DISABLED = "item.teleporttag.the_tag_disabled";
    public static final String RIGHT_CLICK_OPEN_BINDING_SCREEN = "item.teleporttag.right_click_open_binding_screen";
    public static final String RECORD_LOCATION_NAME_IT = "item.teleporttag.record_location_name_it";
    public static final String TAG_DATA_CORRUPTION = "item.teleporttag.tag_data_corruption";
    public static final String UNABLE_LOAD_DIMENSION = "item.teleporttag.unable_to_load_dimension";
    public static final String TELEPORT_FAILED = "item.teleporttag.teleport_fail";
    public static final String THE_END = "item.teleporttag.the_end";
    public static final String THE_NETHER = "item.teleporttag.the_nether";
    public static final String OVERWORLD = "item.teleporttag.overworld";
    public static final String DIMENSION = "item.teleporttag.dimension";
    public static final String BINDING_TIME = "item.teleporttag.binding_time";
    public static final String USE_TO_TELEPORT_RECORD_LOCATION = "item.teleporttag.use_to_teleport_record_location";
    public static final String USE_TO_TELEPORT_LAST_DEATH_LOCATION = "item.teleporttag.use_to_teleport_last_death_location";
    public static final String USE_TO_TELEPORT_BINDER = "item.teleporttag.use_to_teleport_binder";
    public static final String COOLING = "item.teleporttag.cooling";
    public static final String TELEPORT_POINT = "item.teleporttag.teleport_point";
    public static final String PLS_BLANK_IN_HAND = "item.teleporttag.pls_blank_tag_in_hand";
    public static final String TAG_NAME_CAN_NOT_BE_BLANK = "item.teleporttag.tag_name_can_not_be_blank";
    /**
     * Only a key. The 20-character limit is not enforced anywhere in this class.
     */
    public static final String MAX_20_CHAR_NAME = "item.teleporttag.max_20_char_tag_name";
    public static final String BINDING_SUCC = "item.teleporttag.binding_succ";
    public static final String BINDING_ERR = "item.teleporttag.binding_err";
    public static final String BINDING_TAG = "item.teleporttag.binding_tag";
    public static final String TAG_NAME = "item.teleporttag.tag_name";
    public static final String CONFIRM_TO_BIND = "item.teleporttag.confirm_bind";
    public static final String CANCEL = "item.teleporttag.cancel";
    public static final String PLS_INPUT_TELEPORT_NAME = "item.teleporttag.pls_input_teleport_name";
    public static final String SEND_DATA_FAIL = "item.teleporttag.send_data_fail";
    public static final String CAN_NOT_ACROSS_DIMENSION = "item.teleporttag.can_not_across_dimensions";
    public static final String CAN_NOT_FIND_DEATH_LOCATION = "item.teleporttag.can_not_find_dead_location";
    public static final String BINDER = "item.teleporttag.binder";
    public static final String CAN_NOT_FIND_PLAYER = "item.teleporttag.can_not_find_player";
    public static final String CAN_NOT_USE_FOR_YOURSELF = "item.teleporttag.can_not_use_for_yourself";


    /**
     * Resolves the key at once into a String, so the text is fixed at call time and carries no
     * styling. Where a Component is needed, build it from the constant with Component.m_237115_
     * instead.
     */
    public static String t(String message) {
        return Component.m_237115_(message).getString();
    }
}
