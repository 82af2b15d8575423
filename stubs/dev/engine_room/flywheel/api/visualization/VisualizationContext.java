// Stand-in for Flywheel, not the real class.
package dev.engine_room.flywheel.api.visualization;

public interface VisualizationContext {
}
