/*
 * Callback type that WithdrawAdapter takes in its constructor and keeps in selectListener.
 */
package app.core.common.data.api;

/**
 * The screen that hosts a selectable list of T: told when an option is selected.
 */
public interface ItemSelectListener<T> {
    void onNormalSelected();
}
