package com.qw.coldplay.other.evevt_mark;

/**
 * One tracking event for EventMarkManger. Only eventKey is always set; the other fields stay
 * null unless the event group needs them.
 */
public class EventMarkModel {
    private String eventKey;
    private String url;
    private String buttonName;
    private String type;

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
