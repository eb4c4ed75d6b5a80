package com.wellatro.android.world.tool.eneity;

import java.util.Observable;

/**
 * Tells the observers (MainActivity) that the game page must refresh its map, e.g. after a new
 * city was reached.
 */
public class H5Bean extends Observable {

    private static H5Bean h5Bean;
    public boolean change;

    public static H5Bean get() {
        if (h5Bean == null) {
            h5Bean = new H5Bean();
        }
        return h5Bean;
    }

    public boolean getChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
        setChanged();
        notifyObservers();
    }
}
