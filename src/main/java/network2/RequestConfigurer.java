/*
 * RequestBuilder whose configure step returns a RequestConfigurer, so a chain keeps the narrower
 * type.
 */
package network2;

public interface RequestConfigurer extends RequestBuilder {
    RequestConfigurer configure();
}
