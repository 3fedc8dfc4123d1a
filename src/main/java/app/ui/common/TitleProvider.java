/*
 * Supplies a title string through its one getter, getTitle.
 */
package app.ui.common;

public interface TitleProvider {

    String getTitle();
}
