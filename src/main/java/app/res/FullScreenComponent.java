package app.res;

import jj.a_2;

/**
 * The bare a_2 is jj.a_2 through the import, the same interface the other components name in full.
 */
public abstract class FullScreenComponent implements cj.d_2, gj.c_2.c_3, a_2 {
}
