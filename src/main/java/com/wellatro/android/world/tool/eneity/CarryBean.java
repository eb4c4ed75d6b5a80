package com.wellatro.android.world.tool.eneity;

import java.util.List;

/**
 * The withdrawal items. first is the price of the item offered for a first withdrawal; prices are
 * in fen.
 */
public class CarryBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String first;
        public List<ListBean> list;

        public String getFirst() {
            return first;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * sinfas is not sent by the server: the screen sets it on the item the user picked.
         */
        public static class ListBean {
            public String id;
            public String price;
            public String name;
            public boolean sinfas;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public boolean getSinfas() {
                return sinfas;
            }

            public void setSinfas(boolean sinfas) {
                this.sinfas = sinfas;
            }
        }
    }
}
