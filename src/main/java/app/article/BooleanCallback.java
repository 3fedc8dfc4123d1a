/*
 * Declares a single-method callback that receives one primitive boolean value.
 */
package app.article;

public interface BooleanCallback {
    void accept(boolean val);
}
