/*
 * Declares one step that turns an ErrorLogger into another ErrorLogger.
 */
package ad.event.transform;

public interface EventTransformer {

  ErrorLogger transform(ErrorLogger errorLogger);
}
