/*
 * A trigger action carrying a longitude, latitude, view rate and title as nullable Doubles and a
 * String. Its type field is filled by the TriggerAction constructor from this class. createExample
 * returns a filled-in sample instance.
 */
package com.braletor.mall.model.dto.multi.action;

/**
 * 在地图上定位
 */
public class MapLocateTriggerAction extends TriggerAction {

    private Double longitude;
    private Double latitude;
    private Double viewRate;
    private String title;

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getViewRate() {
        return viewRate;
    }

    public void setViewRate(Double viewRate) {
        this.viewRate = viewRate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * All four fields are set, and the type is already set by the superclass constructor, so the
     * example serialises complete. Longitude is passed before latitude.
     */
    public static MapLocateTriggerAction createExample(){
        MapLocateTriggerAction mapLocate = new MapLocateTriggerAction();
        mapLocate.setLongitude(112.98626d);
        mapLocate.setLatitude(28.25591d);
        mapLocate.setViewRate(1d);
        mapLocate.setTitle("长沙");
        return mapLocate;
    }
}
