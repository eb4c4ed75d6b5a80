/*
 * Contract for views that get an error message string.
 */
package com.wellatro.android.world.base;

public interface BaseView {
    void error(String s);

}
