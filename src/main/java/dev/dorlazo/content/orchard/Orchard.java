/*
 * Registers the harvester block, its block item, block entity type and menu type through deferred
 * registers, and wires them to the mod and game event buses in init. init must receive the mod bus
 * during loading so that the registers attach before registry events fire. Server ticks drive
 * OrchardTickets.serverTick, and server stop calls OrchardTickets.unload. Common setup gives the
 * block a stress impact with Create. The Home section reads the saved OrchardData roster for one
 * player and turns each recorded harvester into a text row.
 */
package dev.dorlazo.content.orchard;

import com.simibubi.create.api.stress.BlockStressValues;

import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.home.Home;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The Orchard Harvester: its registries, config, event listeners and the
 * Home screen section.
 */
public final class Orchard {

    /**
     * All four registers share the mod id, and their entries are created only once each register
     * is attached to the mod bus in init.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("dorlazo_content");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dorlazo_content");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "dorlazo_content");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "dorlazo_content");

    /**
     * noOcclusion keeps the block from hiding neighbouring faces, and the false predicate stops
     * the block from conducting redstone power like a solid block.
     */
    public static final DeferredBlock<OrchardHarvesterBlock> BLOCK = BLOCKS.register("orchard_harvester",
            () -> new OrchardHarvesterBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PODZOL)
                    .strength(2.0f)
                    .sound(SoundType.WOOD)
                    .noOcclusion()
                    .isRedstoneConductor((state, level, pos) -> false)));

    public static final DeferredItem<BlockItem> ITEM = ITEMS.register("orchard_harvester",
            () -> new HarvesterItem(new Item.Properties()));

    /** Block item with three translated tooltip lines. */
    private static final class HarvesterItem extends BlockItem {
        HarvesterItem(Item.Properties properties) {
            // BLOCK.get() is resolved only when the item supplier runs, during item registration,
            // by which time the block holder is bound.
            super(BLOCK.get(), properties);
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
            // Adds the keys ending in .tooltip.1 through .tooltip.3 in order, so the language file
            // needs all three entries.
            for (int i = 1; i <= 3; i++) {
                tooltip.add(Component.translatable("block.dorlazo_content.orchard_harvester.tooltip." + i)
                        .withStyle(ChatFormatting.GRAY));
            }
        }
    }

    /**
     * The factory refers back to BLOCK_ENTITY so that each new block entity receives the
     * registered type; this works because the lambda runs only after registration has bound the
     * holder.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OrchardHarvesterBlockEntity>> BLOCK_ENTITY =
            BLOCK_ENTITIES.register("orchard_harvester", () -> BlockEntityType.Builder.of(
                    (pos, state) -> new OrchardHarvesterBlockEntity(Orchard.BLOCK_ENTITY.get(), pos, state),
                    BLOCK.get()).build(null));

    /**
     * The menu type comes from IMenuTypeExtension.create, so the client-side constructor also
     * receives the extra buffer data sent when the server opens the menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<OrchardMenu>> MENU =
            MENUS.register("orchard_harvester", () -> IMenuTypeExtension.create(OrchardMenu::new));

    private static final ResourceLocation CREATE_TAB = ResourceLocation.fromNamespaceAndPath("create", "base");

    private Orchard() {}

    public static void init(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        // A SERVER config is read per world, so OrchardConfig serves defaults until a world's
        // config has loaded.
        ModLoadingContext.get().getActiveContainer()
                .registerConfig(ModConfig.Type.SERVER, OrchardConfig.SPEC, "dorlazo_content-orchard-server.toml");

        modBus.addListener(OrchardTickets::register);
        modBus.addListener(Orchard::capabilities);
        modBus.addListener(Orchard::creativeTab);
        // enqueueWork defers this to the main thread after parallel setup; the harvester reports a
        // stress impact of 4.0 to Create.
        modBus.addListener((net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent e) ->
                e.enqueueWork(() -> BlockStressValues.IMPACTS.register(BLOCK.get(), () -> 4.0)));

        // Post fires once at the end of every server tick.
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post e) ->
                OrchardTickets.serverTick(e.getServer()));
        NeoForge.EVENT_BUS.<net.neoforged.neoforge.event.server.ServerStoppedEvent>addListener(e ->
                OrchardTickets.unload());

        Home.section("orchard", Orchard::homeRows);
    }

    /** Expose the harvester's output as the block's item handler. */
    private static void capabilities(RegisterCapabilitiesEvent event) {
        // Every side gets the same output handler, because the side argument is ignored.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BLOCK_ENTITY.get(),
                (be, side) -> be.output());
    }

    private static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        // Only Create's base tab, create:base, receives the item; every other tab is left alone.
        if (event.getTabKey().location().equals(CREATE_TAB)) {
            event.accept(ITEM.get());
        }
    }

    /** Home screen section: the player's harvesters and what each one is doing. */
    private static List<Ui.Row> homeRows(ServerPlayer player) {
        // The entries arrive already sorted by dimension and then by position.
        List<Map.Entry<GlobalPos, OrchardData.Info>> mine =
                OrchardData.get(player.getServer()).of(player.getUUID());
        // A player with no harvesters gets no rows at all, not even the header.
        if (mine.isEmpty()) {
            return List.of();
        }
        List<Ui.Row> rows = new ArrayList<>();
        rows.add(Ui.Row.header(Component.literal("Your Orchard Harvesters")));
        ItemStack icon = new ItemStack(ITEM.get());
        for (Map.Entry<GlobalPos, OrchardData.Info> e : mine) {
            GlobalPos at = e.getKey();
            OrchardData.Info info = e.getValue();
            // A harvester at 10 64 -5 in the nether reads "10 64 -5 (the_nether)", while overworld
            // positions get no suffix. The == test works because ResourceKey.create returns shared
            // instances.
            String where = at.pos().getX() + " " + at.pos().getY() + " " + at.pos().getZ()
                    + (at.dimension() == net.minecraft.world.level.Level.OVERWORLD
                        ? "" : " (" + at.dimension().location().getPath() + ")");
            // chunks is the count recorded in the roster, and zero means the harvester currently
            // keeps nothing loaded.
            boolean kept = info.chunks() > 0;
            rows.add(Ui.Row.text(Component.literal(where).withStyle(ChatFormatting.WHITE)
                            .append(Component.literal(": "
                                            + (info.status().isEmpty() ? "not checked yet" : info.status()))
                                    .withStyle(ChatFormatting.GRAY))
                            .append(Component.literal(kept
                                            ? " \u00b7 " + info.chunks() + " chunks kept loaded"
                                            : " \u00b7 not kept loaded")
                                    .withStyle(kept ? ChatFormatting.GREEN : ChatFormatting.DARK_GRAY)))
                    .icon(icon)
                    .tooltip(Component.literal(info.plants() + " plants in its orchard")));
        }
        // The footer quotes the configured limit, or the default of 2 before the server config
        // loads.
        rows.add(Ui.Row.text(Component.literal("Up to " + OrchardConfig.maxPerPlayer()
                + " of yours keep their orchard loaded while nobody is near.").withStyle(ChatFormatting.DARK_GRAY)));
        return rows;
    }
}
