/*
 * Fills three styleable attribute arrays and their index constants once, in a static initializer,
 * for reading navigation XML attributes from a TypedArray.
 */
package nav;

public abstract class NavResourceIds
{
    public static int[] ActivityNavigator;
    public static int ActivityNavigator_action;
    public static int ActivityNavigator_android_name;
    public static int ActivityNavigator_data;
    public static int ActivityNavigator_dataPattern;
    public static int ActivityNavigator_targetPackage;
    public static int[] NavHost;
    public static int NavHost_navGraph;
    public static int[] NavInclude;
    public static int NavInclude_graph;

    static
    {
        // Each index constant below must equal its attribute's position in this array; moving an
        // entry without updating its index reads a different attribute.
        int[] attrs = {16842755, 2130968578, 2130969168, 2130969169, 2130970212};
        ActivityNavigator = attrs;
        // indices into the ActivityNavigator attribute array
        ActivityNavigator_android_name = 0;
        ActivityNavigator_action = 1;
        ActivityNavigator_data = 2;
        ActivityNavigator_dataPattern = 3;
        ActivityNavigator_targetPackage = 4;
        // These are one-attribute arrays, so their only valid index is 0.
        NavHost = new int[]{2130969824};
        NavHost_navGraph = 0;
        NavInclude = new int[]{2130969401};
        NavInclude_graph = 0;
    }
}
