/*
 * Integer ids for bindable variables: _all is 0 and workoutModel is 1.
 */
package com.ixtedor.drabelor;

public class BR {
  public static final int _all = 0;

  public static final int workoutModel = 1;
}
