// Stand-in for Catnip, not the real class.
package net.createmod.catnip.outliner;

public abstract class Outline {
	protected final OutlineParams params = new OutlineParams();
	public OutlineParams getParams() { return params; }

	public static class OutlineParams {
		private int color = 0xFFFFFF;

		public OutlineParams colored(int color) {
			this.color = color;
			return this;
		}

		public OutlineParams lineWidth(float width) {
			// The width is ignored; Catnip's outline stores it.
			return this;
		}

		public int getColor() { return color; }
	}
}
