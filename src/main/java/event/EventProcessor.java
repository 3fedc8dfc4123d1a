/*
 * Maps one Event to a resulting Event; implementations may block, so interruption and execution
 * failures surface as checked exceptions.
 */
package event;

import com.adobe.marketing.mobile.Event;

import java.util.concurrent.ExecutionException;

public interface EventProcessor {
    Event process(Event event) throws InterruptedException, ExecutionException;
}
