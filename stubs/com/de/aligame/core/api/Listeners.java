// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the app run, takes no payment.
package com.de.aligame.core.api;

public class Listeners {

    public interface IInitListener {
        void onInitFinish();

        void onInitError(String errorMsg);
    }

    public interface IPayListener {
        void onSuccess(String title, int price);

        void onCancel(String title, int price);

        void onError(String title, int price, String errMsg);
    }
}
