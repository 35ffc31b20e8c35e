/*
 * Shows a client-side form where the player names the teleport tag held in a given hand, then
 * sends that name and hand to the server as a BindTagPacket. The setup method builds a text field
 * and confirm and cancel buttons, centred in a 176 by 166 area, and the draw method works out the
 * same offsets again to place the title and hint. Both the confirm button and the Enter keys go
 * through onConfirm.
 */
package org.midetec.teleporttag.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.midetec.teleporttag.TeleportTag;
import org.midetec.teleporttag.helper.I18n;
import org.midetec.teleporttag.network.BindTagPacket;

/**
 * Teleport Tag binding interface screen
 */
@OnlyIn(Dist.CLIENT)
public class TeleportTagScreen extends Screen {
    private EditBox nameInput;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Hand holding the tag; passed unchanged into the packet so the server knows which held item
     * to bind.
     */
    private final InteractionHand hand;

    public TeleportTagScreen(InteractionHand hand) {
        super(Component.m_237113_(I18n.t("item.teleporttag.binding_tag")));
        this.hand = hand;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int guiWidth = 176;
        int guiHeight = 166;
        // Centres the panel, so with a 400-wide screen left is (400 - 176) / 2 = 112 and the text
        // field starts at x 142.
        int left = (this.f_96543_ - guiWidth) / 2;
        int top = (this.f_96544_ - guiHeight) / 2;

        // Create text input box
        this.nameInput = new EditBox(
            this.f_96547_,
            left + 30,
            top + 60,
            120,
            20,
            Component.m_237113_(I18n.t("item.teleporttag.tag_name"))
        );
        this.nameInput.m_94199_(20);
        // Prefills the field with the localized teleport-point label followed by "1", so
        // confirming at once still gives a non-empty name.
        this.nameInput.m_94144_(I18n.t("item.teleporttag.teleport_point") + "1");
        this.m_7787_(this.nameInput);

        // Create confirm button
        this.confirmButton = Button.m_253074_(
            Component.m_237113_(I18n.t("item.teleporttag.confirm_bind")),
            button -> onConfirm()
        ).m_252987_(left + 30, top + 100, 50, 20).m_253136_();
        this.m_142416_(this.confirmButton);

        // Create cancel button
        this.cancelButton = Button.m_253074_(
            Component.m_237113_(I18n.t("item.teleporttag.cancel")),
            button -> this.m_7379_()
        ).m_252987_(left + 100, top + 100, 50, 20).m_253136_();
        this.m_142416_(this.cancelButton);

        // Set default focus
        this.m_264313_(this.nameInput);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        // These sizes and offsets must match the ones in the setup method, or the labels drift
        // away from the widgets.
        int guiWidth = 176;
        int guiHeight = 166;
        int left = (this.f_96543_ - guiWidth) / 2;
        int top = (this.f_96544_ - guiHeight) / 2;

        // Draw title text
        guiGraphics.m_280653_(
            this.f_96547_,
            Component.m_237113_("§6" + I18n.t("item.teleporttag.binding_tag")),
            this.f_96543_ / 2,
            top + 20,
            0xFFFFFF
        );

        // Draw hint text
        guiGraphics.m_280430_(
            this.f_96547_,
            Component.m_237113_("§7" + I18n.t("item.teleporttag.pls_input_teleport_name") + ":"),
            left + 30,
            top + 45,
            0xCCCCCC
        );

        // Render input box
        this.nameInput.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Reads the field, sends the name and hand, and closes the screen whether or not the send
     * succeeded.
     */
    private void onConfirm() {
        String name = this.nameInput.m_94155_().trim();
        // A blank or whitespace-only name returns early and leaves the screen open, so nothing is
        // sent.
        if (name.isEmpty()) {
            return;
        }

        // Send binding packet to server
        try {
            BindTagPacket packet = new BindTagPacket(this.hand, name);
            // On failure the error is shown on the player's action bar only when a client player
            // exists, and the screen still closes.
            TeleportTag.NETWORK.sendToServer(packet);
        } catch (Exception e) {
            // Show error if sending fails
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_5661_(
                    Component.m_237113_("§c"+I18n.t("item.teleporttag.send_data_fail")),
                    true
                );
            }
        }

        // Close the screen
        this.m_7379_();
    }

    /**
     * 257 and 335 are the main and keypad Enter keys; both confirm before the screen's default key
     * handling runs.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter to confirm
        if (keyCode == 257 || keyCode == 335) {
            this.onConfirm();
            return true;
        }
        // Esc to cancel
        if (keyCode == 256) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false; // Do not pause the game
    }
}
