// Stand-in for KJFrame 1.x (not served by any registry): only the members this app calls.
package org.kymjs.aframe.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.kymjs.aframe.ui.KJActivityManager;

/**
 * An activity that is registered with KJActivityManager while it lives.
 */
public abstract class KJFrameActivity extends Activity {

    /** Sets the layout; called from onCreate. */
    public abstract void setRootView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KJActivityManager.create().addActivity(this);
        setRootView();
    }

    @Override
    protected void onDestroy() {
        KJActivityManager.create().finishActivity(this);
        super.onDestroy();
    }

    /** Opens cls and finishes aty. */
    public void skipActivity(Activity aty, Class<?> cls) {
        showActivity(aty, cls);
        aty.finish();
    }

    public void skipActivity(Activity aty, Intent it) {
        showActivity(aty, it);
        aty.finish();
    }

    public void skipActivity(Activity aty, Class<?> cls, Bundle extras) {
        showActivity(aty, cls, extras);
        aty.finish();
    }

    public void showActivity(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }

    public void showActivity(Activity aty, Intent it) {
        aty.startActivity(it);
    }

    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        aty.startActivity(new Intent(aty, cls).putExtras(extras));
    }
}
