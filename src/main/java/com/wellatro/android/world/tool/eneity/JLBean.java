package com.wellatro.android.world.tool.eneity;

/**
 * One stage slot of the map: isreward 0 = claimed, 1 = reached and claimable, 2 = not reached;
 * value is the reward on a scale of 100,000,000.
 */
public class JLBean {

    public int isreward;
    public int value;

    public JLBean(int isreward, int value) {
        this.isreward = isreward;
        this.value = value;
    }

    public int getIsreward() {
        return isreward;
    }

    public void setIsreward(int isreward) {
        this.isreward = isreward;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
