/*
 * Holds one integer view id in a public, non-final static field.
 */
package app.ids;

public abstract class ViewIds {
    public static int view_tree_view_model_store_owner = 0x7f0a06c2;
}
