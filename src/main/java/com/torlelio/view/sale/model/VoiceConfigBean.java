/*
 * Plain bean holding four nullable Integer settings: speed, pitch, volume and person. Each setter
 * stores its argument as given, with no range check, so a caller must check values itself and
 * treat null as unset.
 */
package com.torlelio.view.sale.model;

public class VoiceConfigBean {

    private Integer speed;
    private Integer pitch;
    private Integer volume;
    private Integer person;

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }


    public Integer getPitch() {
        return pitch;
    }

    public void setPitch(Integer pitch) {
        this.pitch = pitch;
    }


    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }


    public Integer getPerson() {
        return person;
    }

    public void setPerson(Integer person) {
        this.person = person;
    }

}
