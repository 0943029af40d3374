package graphic.shape;

/** Style values the host merges over the previous style. */
public class ShapeSettings extends StyleMap {
}
