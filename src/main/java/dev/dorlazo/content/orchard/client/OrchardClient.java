/*
 * Wires up the client-side look of the orchard harvester. On the mod bus, init registers a block
 * entity renderer that draws the harvester as a shaft, binds the orchard menu type to
 * OrchardScreen, and builds a Flywheel visualizer for the rotating shaft during client setup. On
 * the game bus, a listener runs after every client tick and draws the harvester's area outline
 * while the player looks at one wearing goggles. init expects the mod event bus; only the tick
 * listener goes on NeoForge.EVENT_BUS.
 */
package dev.dorlazo.content.orchard.client;

import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import dev.dorlazo.content.orchard.Orchard;
import dev.dorlazo.content.orchard.OrchardHarvesterBlockEntity;
import dev.dorlazo.content.orchard.OrchardMenu;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class OrchardClient {

    private OrchardClient() {}

    public static void init(IEventBus modBus) {
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
                event.registerBlockEntityRenderer(Orchard.BLOCK_ENTITY.get(), ShaftRenderer::new));

        modBus.addListener((RegisterMenuScreensEvent event) ->
                event.register(Orchard.MENU.get(),
                        (OrchardMenu menu, Inventory inv, net.minecraft.network.chat.Component title) ->
                                new OrchardScreen(menu, inv, title)));

        // Visualization (Flywheel) for the spinning shaft.
        modBus.addListener((net.neoforged.fml.event.lifecycle.FMLClientSetupEvent event) -> {
            // Client setup handlers can run off the main thread, so building the visualizer is
            // deferred with enqueueWork.
            event.enqueueWork(() -> {
                // skipVanillaRender returns false for every block entity, so the ShaftRenderer
                // registered above is not suppressed by this visual.
                dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer
                        .builder(Orchard.BLOCK_ENTITY.get())
                        .factory(com.simibubi.create.content.kinetics.base.SingleAxisRotatingVisual::shaft)
                        .skipVanillaRender(be -> false)
                        .apply();
            });
        });

        // Goggle-mode outline of the harvest AABB.
        NeoForge.EVENT_BUS.addListener((net.neoforged.neoforge.client.event.ClientTickEvent.Post event) -> outline());
    }

    /**
     * Each guard returns early, so nothing is drawn unless a player and level exist, the crosshair
     * is on a harvester's block, and goggles are worn.
     */
    private static void outline() {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        if (!(mc.hitResult instanceof net.minecraft.world.phys.BlockHitResult hit)) return;
        if (hit.getType() != net.minecraft.world.phys.HitResult.Type.BLOCK) return;
        if (!(mc.level.getBlockEntity(hit.getBlockPos()) instanceof OrchardHarvesterBlockEntity be)) return;
        if (!com.simibubi.create.content.equipment.goggles.GogglesItem.isWearingGoggles(mc.player)) return;
        // A null box from the block entity means no outline this tick.
        net.minecraft.world.phys.AABB box = be.outline();
        if (box != null) {
            // The key is built from the packed block position, so each harvester has its own slot,
            // which every tick's call refreshes.
            net.createmod.catnip.outliner.Outliner.getInstance()
                    .showAABB("dorlazo_orchard_" + be.getBlockPos().asLong(), box)
                    .colored(0x8BD35A)
                    .lineWidth(1f / 16f);
        }
    }

    /** Renders the orchard harvester block as a generic shaft. */
    private static final class ShaftRenderer extends KineticBlockEntityRenderer<OrchardHarvesterBlockEntity> {

        ShaftRenderer(BlockEntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        protected BlockState getRenderedBlockState(OrchardHarvesterBlockEntity be) {
            // Swaps in a shaft block state on the entity's rotation axis, so the kinetic renderer
            // spins a shaft model rather than the harvester's own model.
            return shaft(getRotationAxisOf(be));
        }
    }
}
