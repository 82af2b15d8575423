// Stand-in for Minecraft, not the real class.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final Level level;
	protected UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	public double xo;
	public double yo;
	public double zo;
	public float yRot;
	private final Set<String> tags = new HashSet<>();
	private CompoundTag persistentData = new CompoundTag();
	protected Entity(Level level) { this.level = level; }
	public Level level() { return level; }
	public UUID getUUID() { return uuid; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	public double distanceToSqr(Vec3 to) {
		double dx = x - to.x;
		double dy = y - to.y;
		double dz = z - to.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public void setPos(double x, double y, double z) {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getViewYRot(float partialTick) { return yRot; }

	public Set<String> getTags() { return tags; }
	public boolean addTag(String tag) { return tags.add(tag); }

	public CompoundTag getPersistentData() { return persistentData; }

	/**
	 * Only NeoForge data and tags are written; Minecraft also saves position, motion, rotation,
	 * UUID and more, and its load reads them back.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.put("NeoForgeData", persistentData.copy());
		ListTag list = new ListTag();
		for (String t : tags) list.add(StringTag.valueOf(t));
		tag.put("Tags", list);
		return tag;
	}

	public void load(CompoundTag tag) {
		persistentData = tag.getCompound("NeoForgeData").copy();
		tags.clear();
		for (Tag t : tag.getList("Tags", Tag.TAG_STRING)) tags.add(t.getAsString());
	}
}
