package com.wellatro.android.world.tool.eneity;

/**
 * One friend's avatar (a link without a scheme) in the travel tab's row.
 */
public class ReleAdapterBase {

    public String pic;

    public ReleAdapterBase(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }
}
