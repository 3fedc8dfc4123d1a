/*
 * Holds two non-final static ints, each above every LayoutIds value.
 */
package app.res;

public abstract class NavigationIds {
    public static int global = 2131755008;
    public static int main = 2131755009;
}
