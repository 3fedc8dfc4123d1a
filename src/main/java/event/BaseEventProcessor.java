/*
 * Abstract EventHandler subtype that adds no members of its own and serves only as a shared base
 * type.
 */
package event;

public abstract class BaseEventProcessor extends EventHandler {
}
