package com.tormero.shoppingguide.model;

/**
 * A link the server hands out, with its picture and text where it has them.
 */
public class LinkBean {

    private String image;
    private String text;
    private String url;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
