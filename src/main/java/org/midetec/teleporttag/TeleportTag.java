/*
 * Mod entry point that wires seven tag items, one creative tab, a network channel for
 * BindTagPacket and the COMMON config into Forge. The static DeferredRegister fields only describe
 * the items and the tab. Nothing is created until the constructor attaches ITEMS and
 * CREATIVE_MODE_TABS to the mod event bus, which then runs each supplier. The constructor also
 * assigns packet ids, registers this instance on the Forge game bus for onServerStarting, and
 * hooks addCreative so the tab is filled when its contents are built.
 */
package org.midetec.teleporttag;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.midetec.teleporttag.item.BackhaulTag;
import org.midetec.teleporttag.item.BlankTag;
import org.midetec.teleporttag.item.BoundTag;
import org.midetec.teleporttag.item.EndTag;
import org.midetec.teleporttag.item.NetherTag;
import org.midetec.teleporttag.item.PlayerTag;
import org.midetec.teleporttag.item.TheDeadTag;
import org.midetec.teleporttag.network.BindTagPacket;
import org.slf4j.Logger;

@Mod(TeleportTag.MODID)
public class TeleportTag
{
    /**
     * Namespace for the item ids, the tab id, the channel name teleporttag:main and the Config
     * subscriber. Changing it renames every registered entry.
     */
    public static final String MODID = "teleporttag";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each supplier below runs once, during registration. A RegistryObject holds its item only
     * after that, so get() must not be called earlier.
     */
    public static final DeferredRegister<Item> ITEMS= DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final RegistryObject<Item> NETHER_TAG = ITEMS.register("nether_tag", () ->new NetherTag(new Item.Properties()));
    public static final RegistryObject<Item> BACKHAUL_TAG = ITEMS.register("backhaul_tag", () ->new BackhaulTag(new Item.Properties()));
    public static final RegistryObject<Item> END_TAG = ITEMS.register("end_tag", () -> new EndTag(new Item.Properties()));
    public static final RegistryObject<Item> BLANK_TAG = ITEMS.register("blank_tag", () -> new BlankTag(new Item.Properties()));
    public static final RegistryObject<Item> BOUND_TAG = ITEMS.register("bound_tag", () -> new BoundTag(new Item.Properties()));
    public static final RegistryObject<Item> THE_DEAD_TAG = ITEMS.register("the_dead_tag", () -> new TheDeadTag(new Item.Properties()));
    public static final RegistryObject<Item> PLAYER_TAG = ITEMS.register("player_tag", () -> new PlayerTag(new Item.Properties()));

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =DeferredRegister.create(Registries.f_279569_, MODID);
    /**
     * The icon and contents lambdas call BOUND_TAG.get() only when the tab is built, after the
     * items exist. addCreative also adds all seven items, BOUND_TAG included, to this same tab.
     */
    public static final RegistryObject<CreativeModeTab> TELEPORT_TAG_TAB = CREATIVE_MODE_TABS.register("teleport_tag", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.f_256731_)
            .m_257737_(() -> BOUND_TAG.get().m_7968_())
            .m_257941_(Component.m_237115_("item.teleporttag.teleporttag"))
            .m_257501_((parameters, output) -> {
                output.m_246326_(BOUND_TAG.get());
            }).m_257652_()
    );

    // 网络通道设置
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates compare with equals against "1", so a peer reporting any other
     * protocol string for this channel is refused. Changing PROTOCOL_VERSION therefore breaks
     * compatibility with peers that still send the old value.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Every register call must happen here, during mod construction, so that it is in place before
     * the mod bus fires its registry and setup events.
     */
    public TeleportTag(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Attaching ITEMS to the mod bus is what makes the item suppliers run. Without this call
        // every RegistryObject above stays empty.
        ITEMS.register(modEventBus);

        // 注册网络包
        registerNetworkPackets();

        CREATIVE_MODE_TABS.register(modEventBus);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);

        // Registers Config.SPEC as a COMMON config, so its values load on both client and server.
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Packet ids come from call order, so BindTagPacket gets 0 and a second registerMessage here
     * would get 1. Both sides run this same code, so the order must stay stable. PLAY_TO_SERVER
     * limits the message to client-to-server sending.
     */
    private void registerNetworkPackets() {
        int packetId = 0;
        NETWORK.registerMessage(packetId++,
                BindTagPacket.class,
                BindTagPacket::encode,
                BindTagPacket::new,
                BindTagPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // Called for every tab's contents event. Only the teleport tag tab receives the seven
        // items, and every other tab is left untouched.
        if (event.getTabKey() == TELEPORT_TAG_TAB.getKey()) {
            event.accept(BACKHAUL_TAG);
            event.accept(NETHER_TAG);
            event.accept(END_TAG);

            event.accept(BLANK_TAG);
            event.accept(BOUND_TAG);
            event.accept(THE_DEAD_TAG);
            event.accept(PLAYER_TAG);
        }
    }

    /**
     * Receives ServerStartingEvent because the constructor registers this instance on
     * MinecraftForge.EVENT_BUS. The body is empty.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
    }

    /**
     * Subscribed only on the client distribution, so handlers here never run on a dedicated
     * server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
        }
    }
}
