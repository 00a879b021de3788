/*
 * The ddq/every/url answer, whose data is a single LinkBean.
 */
package com.tormero.shoppingguide.model.response;

import com.tormero.shoppingguide.model.LinkBean;

public class ResponseEveryRushIntentData extends ApiResponse<LinkBean> {
}
