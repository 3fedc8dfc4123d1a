/*
 * Turns a navigation argument type name into a NavType, first trying a desugared j$ name for names
 * that start with "java".
 */
package nav;

import androidx.navigation.NavType;

public abstract class JavaClassResolver
{
    public static NavType loadClass(NavType.Companion companion, String type, String packageName)
    {
        if (type != null && type.startsWith("java"))
        {
            // try the desugared j$ name first, falling back to the original name
            try
            {
                // For example, "java.time.Instant" becomes "j$.time.Instant", because substring(4)
                // drops the leading "java".
                return companion.fromArgType("j$" + type.substring(4), packageName);
            }
            catch (RuntimeException e)
            {
                // Only a missing class falls back to the plain name; any other runtime failure is
                // rethrown as it is.
                if (e.getCause() instanceof ClassNotFoundException)
                {
                    return companion.fromArgType(type, packageName);
                }
                throw e;
            }
        }
        // A null type and any name not starting with "java" go straight to fromArgType.
        return companion.fromArgType(type, packageName);
    }
}
