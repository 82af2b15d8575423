/*
 * Registers one unstackable, epic-rarity trophy item per IDS entry and shows them all in the Tools
 * and Utilities creative tab. Each id is prefixed with "trophy_" under the dorlazo_content
 * namespace, so "red" becomes dorlazo_content:trophy_red. init fills the deferred register and
 * REGISTERED before attaching the register to the mod bus, and the tab listener later resolves the
 * stored handles.
 */
package dev.dorlazo.content.trophy;

import dev.dorlazo.content.DorlazoContent;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Trophy items, one registered per entry in {@link #IDS}.
 */
public final class Trophies {

    /** Identifiers used as the suffix of the trophy item ids. */
    public static final String[] IDS = {
            "elite_four",
            "champion_terry",
            "champion_cynthia",
            "champion_jax",
            "red",
            "terry_rematch",
    };

    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dorlazo_content");
    /**
     * Deferred handles kept in IDS order, so the creative tab lists trophies in that order.
     */
    private static final List<DeferredItem<Item>> REGISTERED = new java.util.ArrayList<>();

    private Trophies() {}

    public static void init(IEventBus modBus) {
        for (String id : IDS) {
            REGISTERED.add(ITEMS.register("trophy_" + id, () -> new Trophy(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC))));
        }
        // Attached after the loop so every trophy entry is already queued when registration runs.
        ITEMS.register(modBus);
        modBus.addListener(Trophies::creativeTab);
        DorlazoContent.LOG.info("Dorlazo trophies registered: {}", String.join(", ", IDS));
    }

    private static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().equals(CreativeModeTabs.TOOLS_AND_UTILITIES)) {
            // Registries are populated by the time tabs are built, so get() resolves each handle
            // here.
            REGISTERED.forEach(item -> event.accept(item.get()));
        }
    }

    /** Trophy item with a permanent foil glint and a translated tooltip. */
    private static final class Trophy extends Item {
        Trophy(Properties p) { super(p); }

        @Override
        public boolean isFoil(ItemStack stack) { return true; }

        @Override
        public void appendHoverText(ItemStack stack,
                                   Item.TooltipContext context,
                                   List<Component> tooltip, net.minecraft.world.item.TooltipFlag flag) {
            // Tooltip key is the item's description id plus ".tooltip", e.g.
            // item.dorlazo_content.trophy_red.tooltip, so each trophy needs its own lang entry.
            tooltip.add(Component.translatable(getDescriptionId() + ".tooltip")
                    .withStyle(net.minecraft.ChatFormatting.GRAY));
        }
    }
}
