/*
 * Holds one stop on the tour map drawn by CityMap: a name, a position, an icon resource and a
 * finish state, kept in public mutable fields with matching getters and setters.
 */
package com.wellatro.android.world.ui.tour;

public class CityInfo {

    public String cityName;
    /**
     * x and y are fractions of the view's size; CityMap multiplies them by its width and height,
     * so 0.5 lands midway.
     */
    public float  x;
    public float  y;
    public int    cityIcon;
    /**
     * CityMap links a stop to the previous one in lineColor for 1, in lineColors for 2, not at all
     * otherwise, and draws its icon only for 1.
     */
    public int    hasFinish;

    public CityInfo(String cityName, int hasFinish, float x, float y, int cityIcon) {
        this.cityName = cityName;
        this.x = x;
        this.y = y;
        this.cityIcon = cityIcon;
        this.hasFinish = hasFinish;
    }

    public int getCityIcon() {
        return cityIcon;
    }

    public String getCityName() {
        return cityName;
    }

    public int getHasFinish() {
        return hasFinish;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setCityIcon(int cityIcon) {
        this.cityIcon = cityIcon;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHasFinish(int hasFinish) {
        this.hasFinish = hasFinish;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

}
