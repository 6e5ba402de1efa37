/*
 * Mirrors the JSON of the game/info answer, which Gson reads into private fields by their names.
 * Nested classes hold the game itself, its coupon source, the account state and the gift cards. It
 * has only getters, so values come solely from parsing, here or in BuyOrderActivity's JSON round
 * trip.
 */
package com.garrario.onegametrade.game.bean;

import java.util.List;

/**
 * A game's details. type: 2 for sale, 3 claim-and-draw-coupon, others free claim; free 1 costs no
 * integral. unkzinfo is the state of the account asked for.
 */
public class GameDetailsBean {
    /**
     * Field names must match the JSON keys, since Gson maps by name; renaming one leaves it at its
     * default without any error.
     */
    private int type;
    private int free;
    private String need_integral;
    private Gameinfo gameinfo;
    private Flinfo flinfo;
    private Unkzinfo unkzinfo;
    /**
     * Null when the answer has no card list; GameDetailsHelp2 checks for that before adding card
     * rows.
     */
    private List<Card> card;

    public int getType() {
        return type;
    }

    public int getFree() {
        return free;
    }

    public String getNeed_integral() {
        return need_integral;
    }

    public Gameinfo getGameinfo() {
        return gameinfo;
    }

    public Flinfo getFlinfo() {
        return flinfo;
    }

    public Unkzinfo getUnkzinfo() {
        return unkzinfo;
    }

    public List<Card> getCard() {
        return card;
    }

    /**
     * The game itself; GameDetailsHelp2 reads its name, details and video, and BuyOrderActivity
     * reads its name for the title.
     */
    public static class Gameinfo {
        private String plat_id;
        private String cid;
        private String gamename;
        private String details;
        /**
         * An empty or missing value means GameDetailsHelp2 shows no video.
         */
        private String video;
        private String download_url;
        private String xiazaitishi;

        public String getPlat_id() {
            return plat_id;
        }

        public String getCid() {
            return cid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getDetails() {
            return details;
        }

        public String getVideo() {
            return video;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getXiazaitishi() {
            return xiazaitishi;
        }
    }

    /** Where the game's platform coupons are listed. */
    public static class Flinfo {
        private String cid;

        public String getCid() {
            return cid;
        }
    }

    public static class Unkzinfo {
        private String status;

        public String getStatus() {
            return status;
        }
    }

    /** A gift card of the game. */
    public static class Card {
        /**
         * id and time go to OnClickListener.getCard(), name and time make the card's row, and info
         * goes to showCardInfo().
         */
        private String id;
        private String name;
        private String time;
        private String info;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getInfo() {
            return info;
        }
    }
}
