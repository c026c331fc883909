package app.core.common.data.api;

/**
 * Marks the screen that hosts a selectable list of T.
 */
public interface ItemSelectListener<T> {
}
