/*
 * Adds a device's settings to Result: four int values (securityFence, frequency_location, profile
 * and sos_dial_cycle_times) and the track_enable flag. Unset ints read 0 and the flag reads false.
 */
package com.telvafen.ihuanxiao.bean;

public class DeviceSetInfo extends Result{

    private int securityFence;
    private boolean track_enable;
    private int frequency_location;
    private int profile;

    public int getSos_dial_cycle_times() {
        return sos_dial_cycle_times;
    }

    public void setSos_dial_cycle_times(int sos_dial_cycle_times) {
        this.sos_dial_cycle_times = sos_dial_cycle_times;
    }

    /**
     * Declared after its accessors; the position has no effect, since the field has no
     * initializer.
     */
    private int sos_dial_cycle_times;
    public int getSecurityFence() {
        return securityFence;
    }

    public void setSecurityFence(int securityFence) {
        this.securityFence = securityFence;
    }

    /**
     * The only boolean here, read through an is-prefixed getter.
     */
    public boolean isTrack_enable() {
        return track_enable;
    }

    public void setTrack_enable(boolean track_enable) {
        this.track_enable = track_enable;
    }



    public int getFrequency_location() {
        return frequency_location;
    }

    public void setFrequency_location(int frequency_location) {
        this.frequency_location = frequency_location;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }
}
