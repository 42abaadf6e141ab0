/*
 * Callbacks reporting a request's failure, timeout, or parsed result bean.
 */
package com.by56.app.ui.address;

public interface IBaseView {
    public void onFailure();
    public void onTimeOut();
    <T> void onSuccess(T bean);
}
