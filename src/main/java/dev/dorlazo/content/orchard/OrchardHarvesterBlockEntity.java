package dev.dorlazo.content.orchard;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * The harvester at work. While it turns it finds its orchard, keeps the orchard's chunks
 * loaded and harvests the ripe plants in it into its output, one plant per
 * {@link #WORK_PER_PLANT} of rotation; what it is doing goes to {@link OrchardData}.
 */
public class OrchardHarvesterBlockEntity extends KineticBlockEntity implements MenuProvider {

    /** Output slots: two rows of nine. */
    static final int SLOTS = 18;
    /** Rotation spent on one plant: speed summed over ticks, so at 32 RPM a plant every 16 ticks. */
    static final float WORK_PER_PLANT = 512;
    /** Plants are looked for from two blocks below the harvester to three above, as walls are. */
    private static final int BELOW = 2;
    private static final int ABOVE = 3;

    private final ItemStackHandler output = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            full = false;
            setChanged();
        }
    };
    private UUID owner;
    private String ownerName = "";
    private OrchardArea.Result area;
    private final List<BlockPos> plants = new ArrayList<>();
    private int cursor;
    private float work;
    private boolean full;
    /** The orchard's min x, min z, max x, max z; also known on the client, for the goggle outline. */
    private int[] box;

    public OrchardHarvesterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        setLazyTickRate(20);
    }

    /** The harvested produce; exposed as the block's item handler. */
    public ItemStackHandler output() {
        return output;
    }

    void setOwner(Player player) {
        owner = player.getUUID();
        ownerName = player.getGameProfile().getName();
        setChanged();
        if (level instanceof ServerLevel server) {
            record(server, "");
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level instanceof ServerLevel server) || getSpeed() == 0
                || area == null || area.state() != OrchardArea.State.OK) {
            return;
        }
        work += Math.abs(getSpeed());
        while (work >= WORK_PER_PLANT) {
            work -= WORK_PER_PLANT;
            if (!harvestNext(server)) {
                work = 0;
                break;
            }
        }
    }

    /** Looks at the orchard again, keeps or frees its chunks and records the status. */
    @Override
    public void lazyTick() {
        super.lazyTick();
        if (!(level instanceof ServerLevel server)) {
            return;
        }
        String status;
        if (getSpeed() == 0) {
            area = null;
            plants.clear();
            OrchardTickets.release(server, worldPosition, "it is not turning");
            status = "no rotation";
        } else {
            area = OrchardArea.detect(server, worldPosition);
            status = switch (area.state()) {
                case OK -> keep(server);
                case GAP -> {
                    plants.clear();
                    OrchardTickets.release(server, worldPosition, "its orchard has a gap");
                    yield "gap in the fence at " + area.gapX() + " " + area.gapZ();
                }
                case TOO_BIG -> {
                    plants.clear();
                    OrchardTickets.release(server, worldPosition, "its orchard is too big");
                    yield "orchard too big: fence it in within the 3x3 chunks around the harvester";
                }
                case WAITING -> "waiting for chunks to load";
            };
        }
        int[] bounds = area != null && area.state() == OrchardArea.State.OK
                ? new int[] {area.minX(), area.minZ(), area.maxX(), area.maxZ()} : null;
        if (!Arrays.equals(bounds, box)) {
            box = bounds;
            sendData();
        }
        record(server, status);
    }

    /** Counts the orchard's plants and keeps its chunks loaded; the status says what it does. */
    private String keep(ServerLevel server) {
        plants.clear();
        int y0 = worldPosition.getY();
        for (int i = 0; i < area.size(); i++) {
            for (int y = y0 - BELOW; y <= y0 + ABOVE; y++) {
                BlockPos pos = new BlockPos(area.x(i), y, area.z(i));
                if (Plants.kind(server.getBlockState(pos)) != Plants.NONE) {
                    plants.add(pos);
                }
            }
        }
        String refused = OrchardTickets.take(server, worldPosition, owner, area.chunks());
        if (refused != null) {
            OrchardTickets.release(server, worldPosition, refused);
        }
        String doing = full ? "output full" : "working";
        return refused == null ? doing : doing + ", not kept loaded: " + refused;
    }

    /** Harvests the next ripe plant from the cursor on; false if none was or the output is full. */
    private boolean harvestNext(ServerLevel server) {
        for (int n = 0; n < plants.size(); n++) {
            cursor = (cursor + 1) % plants.size();
            BlockPos pos = plants.get(cursor);
            BlockState state = server.getBlockState(pos);
            byte kind = Plants.kind(state);
            if (kind == Plants.NONE || !Plants.ripe(kind, state, server, pos)) {
                continue;
            }
            boolean[] noRoom = {false};
            List<ItemStack> drops = Plants.harvest(kind, state, server, pos, this::fits, noRoom);
            if (noRoom[0]) {
                full = true;
                return false;
            }
            if (drops != null) {
                drops.forEach(stack -> insert(output, stack.copy()));
                return true;
            }
        }
        return false;
    }

    /** Whether the whole yield goes in the output, tried on a copy of it. */
    private boolean fits(List<ItemStack> drops) {
        ItemStackHandler copy = new ItemStackHandler(SLOTS);
        for (int i = 0; i < SLOTS; i++) {
            copy.setStackInSlot(i, output.getStackInSlot(i).copy());
        }
        for (ItemStack stack : drops) {
            if (!insert(copy, stack.copy()).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static ItemStack insert(ItemStackHandler into, ItemStack stack) {
        for (int i = 0; i < into.getSlots() && !stack.isEmpty(); i++) {
            stack = into.insertItem(i, stack, false);
        }
        return stack;
    }

    private void record(ServerLevel server, String status) {
        OrchardData.get(server.getServer()).put(GlobalPos.of(server.dimension(), worldPosition),
                new OrchardData.Info(owner, ownerName, status, OrchardTickets.chunks(server, worldPosition), plants.size()));
    }

    /** Drops what is in the output, when the harvester is removed. */
    void dropOutput() {
        for (int i = 0; i < SLOTS; i++) {
            Block.popResource(level, worldPosition, output.getStackInSlot(i));
        }
    }

    /** The orchard's box for the goggle outline, or null without an orchard. */
    public AABB outline() {
        if (box == null) {
            return null;
        }
        int y0 = worldPosition.getY();
        return new AABB(box[0], y0 - BELOW, box[1], box[2] + 1, y0 + ABOVE + 1, box[3] + 1);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.dorlazo_content.orchard_harvester");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new OrchardMenu(containerId, inventory, this);
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        if (clientPacket) {
            if (box != null) {
                tag.putIntArray("Box", box);
            }
            return;
        }
        if (owner != null) {
            tag.putUUID("Owner", owner);
        }
        tag.putString("OwnerName", ownerName);
        tag.put("Output", output.serializeNBT(registries));
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        if (clientPacket) {
            box = tag.contains("Box") ? tag.getIntArray("Box") : null;
            return;
        }
        owner = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
        ownerName = tag.getString("OwnerName");
        output.deserializeNBT(registries, tag.getCompound("Output"));
    }
}
