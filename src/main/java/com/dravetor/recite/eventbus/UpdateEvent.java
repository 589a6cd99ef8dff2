package com.dravetor.recite.eventbus;

/**
 * Event carrying only a status code string: "1" user changed, "2" messages read, "10" go to the
 * challenges, and the EventBusCode values.
 */
public class UpdateEvent {

    /**
     * Set only in the constructor; no setter changes it afterwards.
     */
    private String status;

    public UpdateEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
