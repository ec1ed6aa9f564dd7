/*
 * Callback for an API call: success passes any object, failure a BaseResponse.
 */
package com.evtelin.yotaapps.api;

import com.evtelin.yotaapps.model.BaseResponse;

public interface ApiCompleteListener {

    void onComplected(Object baseResponse);
    void onFailed(BaseResponse baseResponse);

}
