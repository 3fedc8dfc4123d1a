package app.res;

import hj.a_2;

/**
 * Here a_2.a_3 resolves through the import to hj.a_2.a_3, while jj.a_2 is written out in full.
 */
public abstract class SharedComponent implements cj.b_2, a_2.a_3, hj.b_2.d_2, jj.a_2 {
}
