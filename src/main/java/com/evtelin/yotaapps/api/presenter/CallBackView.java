/*
 * Callbacks a screen implements so a presenter can toggle progress, show results and show error
 * messages.
 */
package com.evtelin.yotaapps.api.presenter;

import com.evtelin.yotaapps.model.BaseResponse;

public interface CallBackView {

    void showProgress();

    void showData(Object model);

    void showMessage(BaseResponse<Object> response);

    void hideProgress();

    void refreshData(Object model);
}
