// Stand-in for Catnip, not the real class.
package net.createmod.catnip.outliner;

import java.util.*;
import net.minecraft.world.phys.AABB;

/** Outlines shown in the world, one per slot; showing a slot again replaces its shape. Drawing is not rebuilt. */
public class Outliner {
	private static final Outliner INSTANCE = new Outliner();
	private final Map<Object, Outline> outlines = new HashMap<>();
	public static Outliner getInstance() { return INSTANCE; }

	public Outline.OutlineParams showAABB(Object slot, AABB bb) {
		Outline outline = outlines.get(slot);
		if (outline instanceof AABBOutline box) {
			box.setBounds(bb);
		} else {
			outline = new AABBOutline(bb);
			outlines.put(slot, outline);
		}
		return outline.getParams();
	}

	public Map<Object, Outline> getOutlines() { return outlines; }
}
