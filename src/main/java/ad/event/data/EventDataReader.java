/*
 * Static accessors that read entries out of the map held by an AdSessionHandler. Each public get
 * method delegates to a matching read method, and each read method looks up one fixed key. A value
 * is returned only when it has the expected type; a missing key and a value of another type both
 * yield null. The "data" entry goes through datareader.MapReader.readTypedMap instead of a plain
 * instanceof check. No state is kept between calls.
 */
package ad.event.data;

import java.util.Map;

public abstract class EventDataReader {
  
  /**
   * Retrieves the "data" entry of messageId.getMap() as a typed map.
   */
  public static final Map getData(AdSessionHandler messageId) {
    return readData(messageId);
  }
  
  /**
   * Safely retrieves messageId.getMap().get("id").
   */
  public static final String getId(AdSessionHandler messageId) {
    return readId(messageId);
  }
  
  /**
   * Safely retrieves messageId.getMap().get("eventdata").
   */
  public static final Map getEventData(AdSessionHandler messageId) {
    return readEventData(messageId);
  }
  
  /**
   * Safely retrieves messageId.getMap().get("eventdataaction").
   */
  public static final String getEventDataAction(AdSessionHandler messageId) {
    return readEventDataAction(messageId);
  }
  
  /**
   * Safely retrieves messageId.getMap().get("source").
   */
  public static final String getSource(AdSessionHandler messageId) {
    return readSource(messageId);
  }
  
  /**
   * Safely retrieves messageId.getMap().get("type").
   */
  public static final String getType(AdSessionHandler messageId) {
    return readType(messageId);
  }
  
  /**
   * Safely retrieves messageId.getMap().get("schema").
   */
  public static final String getSchema(AdSessionHandler messageId) {
    return readSchema(messageId);
  }
  
  /**
   * Unlike the other readers, the type check is left to MapReader.readTypedMap, called with
   * Object.class, the session map, the key and a null last argument.
   */
  public static final Map readData(AdSessionHandler messageId) {
    return datareader.MapReader.readTypedMap(java.lang.Object.class, messageId.getMap(), "data", null);
  }
  
  public static final String readId(AdSessionHandler messageId) {
    // getMap() is called without a null check, so both messageId and its map must be non-null. A
    // non-String value such as the number 5 gives null, not "5".
    Object obj = messageId.getMap().get("id");
    return obj instanceof String ? (String) obj : null;
  }
  
  public static final Map readEventData(AdSessionHandler messageId) {
    Object obj = messageId.getMap().get("eventdata");
    // Any Map implementation passes through unchanged, and its keys and values are not checked.
    return obj instanceof Map ? (Map) obj : null;
  }
  
  public static final String readEventDataAction(AdSessionHandler messageId) {
    Object obj = messageId.getMap().get("eventdataaction");
    return obj instanceof String ? (String) obj : null;
  }
  
  public static final String readSource(AdSessionHandler messageId) {
    Object obj = messageId.getMap().get("source");
    return obj instanceof String ? (String) obj : null;
  }
  
  public static final String readType(AdSessionHandler messageId) {
    Object obj = messageId.getMap().get("type");
    return obj instanceof String ? (String) obj : null;
  }
  
  public static final String readSchema(AdSessionHandler messageId) {
    Object obj = messageId.getMap().get("schema");
    return obj instanceof String ? (String) obj : null;
  }
}
