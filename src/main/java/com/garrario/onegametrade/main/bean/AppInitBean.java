/*
 * Holds the app/init answer that SplashPersenter requests as result 3. Gson fills each field by
 * its exact name, so renaming a field breaks the mapping. All values stay strings, and a key
 * missing from the answer leaves its getter returning null.
 */
package com.garrario.onegametrade.main.bean;

public class AppInitBean {
    private String lb_sort;
    private String pingbifufei;
    private String status;
    private String dakaitanchuang;
    private SpList sp_list;

    public String getLb_sort() {
        return lb_sort;
    }

    public String getPingbifufei() {
        return pingbifufei;
    }

    public String getStatus() {
        return status;
    }

    public String getDakaitanchuang() {
        return dakaitanchuang;
    }

    public SpList getSp_list() {
        return sp_list;
    }

    /**
     * The splash image and where a tap on it jumps: type "1" an H5 page (url, title), "2" a
     * game's details (cid).
     */
    public static class SpList {
        /**
         * MMkvUtils keeps this nested object on its own under the "sp" key, apart from the rest of
         * the answer.
         */
        private String pic;
        private String type;
        private String url;
        private String title;
        private String cid;

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCid() {
            return cid;
        }
    }
}
