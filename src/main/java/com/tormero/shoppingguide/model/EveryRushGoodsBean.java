/*
 * Holds one rush goods as read from the server, plus three fields the device fills in after
 * parsing.
 */
package com.tormero.shoppingguide.model;

/**
 * A goods of the rush lists. countTime (seconds), countTag and rushRoundTag are worked out on the
 * device.
 */
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String sale_price;
    private String item_sold_num;
    private String start_time;
    /**
     * The server's clock, sent with the goods; start_time is measured against it to get countTime.
     */
    private long server_time;
    /**
     * DdqListPresenterImpl fills this with TimeUtil's timestamp of start_time minus server_time.
     */
    private long countTime;
    private int countTag;
    /**
     * DdqListPresenterImpl fills this with the five characters of start_time that end three before
     * its end; for a start ending in 20:30:00 that is 20:30.
     */
    private String rushRoundTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }
}
