/*
 * Eleven shapes with ordinals 0 to 10. Assets.markerShapes needs at least eleven regions, or
 * choosing one of the later shapes throws.
 */
package quatador.games.jetpack.stage.markers.shapes;

/**
 * Shapes a warning marker can take. The ordinal picks the region in Assets.markerShapes.
 */
public enum MarkerType {
    ARROW, ARROW_WITH_FEATHER, CROSS, DIAMOND, DOUBLE_ARROW, LEFT_RIGHT_ARROW,
    LOWER_WAVE_PATTERN, PULSE, STAR, TICK, UPPER_WAVE_PATTERN
}
