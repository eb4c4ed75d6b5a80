/*
 * Holds a list of AdItem entries; it stays null until a caller assigns one.
 */
package ad.account;

import java.util.ArrayList;

public class AdEntityList {
    public ArrayList<AdItem> adEntities;

    public AdEntityList() {
        adEntities = null;
    }
}
