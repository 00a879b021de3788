/*
 * One banner of a DDQ session: the picture it shows and the link a tap opens.
 */
package com.tormero.shoppingguide.model;

public class DdqBannerBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
