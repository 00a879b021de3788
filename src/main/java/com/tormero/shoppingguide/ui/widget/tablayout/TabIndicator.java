package com.tormero.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * A tab's title and key; current marks the session that is running now.
 */
public class TabIndicator implements Serializable {

    private String title;
    private String key;
    private boolean current;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public boolean isCurrent() {
        return current;
    }
}
